/*
 * Lets the user pick or take a poster image, previews it and returns it to the caller. A tap on
 * the poster area, the gallery row or the camera row first asks, through PermissionMediator, for
 * the permissions that fit the Android version, with a separate callback object deciding what
 * happens once they are granted. onPermissionGranted opens the picker dialog and
 * onPermissionDenied points the user to Settings. The picked image comes back in onActivityResult,
 * where it is size-checked, stored in selectedFile, compressed by processSelectedFile and loaded
 * into the preview; submit then hands selectedFile back both as a result extra and as an EventBus
 * event.
 */
package com.evtaza.connectworld.party.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.callback.RequestCallback;
import com.evtaza.connectworld.ImageCompressor;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.base.PermissionResultForwarder;
import com.evtaza.connectworld.base.PermissionResultNotifier;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.databinding.ActivityCreatePosterBinding;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class CreatePosterActivity extends BaseCallActivity implements View.OnClickListener, PermissionListener {

    public ActivityCreatePosterBinding binding;
    /**
     * Set only after an image passes the size check in onActivityResult; submit refuses to finish
     * while it is still null.
     */
    public File selectedFile;

    /**
     * Request codes matched in onActivityResult; they must equal the codes used when the camera
     * and gallery screens are launched.
     */
    private static final int REQ_CODE_FROM_CAMERA = 104;
    private static final int REQ_CODE_FROM_GALLERY = 105;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the translucent status bar and makes it transparent with a full-screen layout
        // flag, so content draws behind the status bar.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        binding = ActivityCreatePosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only the three highlighted words get the accent colour; SPANNABLE makes the TextView
        // store the text as a Spannable.
        binding.tvDailogmsg.setText(Html.fromHtml(
                        "Please upload a <font color=\"#a20be9\">clear</font>" + " and " +
                                "<font color=\"#a20be9\">beautiful</font>" + " poster of " +
                                "<font color=\"#a20be9\">yourself</font>"),
                TextView.BufferType.SPANNABLE
        );

        // The preview starts with the image stored under the inReviewUrl preference, before the
        // user picks a new one.
        new AppUtils().loadImage(this, binding.imgPosterdisplay,
                prefs.getString("inReviewUrl"));


        binding.imgBackarrow.setOnClickListener(this);
        binding.galleryLinear.setOnClickListener(this);
        binding.cameraLinear.setOnClickListener(this);
        binding.rlPosterImg.setOnClickListener(this);
        binding.submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three permission sets are built on every click, the back arrow's included, and
        // chosen by SDK level: from Android 13 (TIRAMISU) photo access is READ_MEDIA_IMAGES, below
        // it the external storage read and write pair.
        String[] required_permissions;
        RequestCallback posterCallback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            required_permissions = new String[]{android.Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES};
            posterCallback = new PermissionResultNotifier(this);
        } else {
            required_permissions = new String[]{android.Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            posterCallback = new PermissionResultForwarder(this);
        }

        String[] gallery_perams;
        RequestCallback galleryCallback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gallery_perams = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            // The poster and gallery paths each use a different callback class per SDK level, so
            // what follows a grant can differ between the two branches.
            galleryCallback = new PickImagePermissionHandler(this);
        } else {
            gallery_perams = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            galleryCallback = new LegacyPickImagePermissionHandler(this);
        }
        String[] camera_perams;
        // Both branches ask for the same single CAMERA permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            camera_perams = new String[]{Manifest.permission.CAMERA};
        } else {
            camera_perams = new String[]{
                    Manifest.permission.CAMERA,
            };
        }

        switch (v.getId()) {
            // Any id not listed, which here includes the back arrow, closes the screen.
            default:
                finish();
                break;
            case R.id.rl_PosterImg:

                new PermissionMediator(this)
                        .permissions(required_permissions)
                        .request(posterCallback);

                break;
            case R.id.galleryLinear:
                new PermissionMediator(this)
                        .permissions(gallery_perams)
                        .request(galleryCallback);
                break;

            case R.id.cameraLinear:
                new PermissionMediator(this)
                        .permissions(camera_perams)
                        .request(new CameraPermissionListener(this));
                break;
            case R.id.submitBtn:
                // Without a picked file the screen stays open and only shows a toast.
                if (selectedFile != null) {
                    Intent intent = new Intent();
                    // The extra is the file's path string, since String.valueOf on a File gives
                    // its path.
                    intent.putExtra("fileUri", String.valueOf(selectedFile));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    // Subscribers registered for File events also get the file; finish only
                    // schedules the close, so this post still runs.
                    EventBus.getDefault().post(selectedFile);
                } else {
                    Toast.makeText(CreatePosterActivity.this, "Choose your image", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Compresses selectedFile in two stages: compressToCache runs only when compressInPlace
     * returns true, and hands its result to a PosterFileSetter for this activity. Any exception is
     * caught and recorded in Crashlytics instead of reaching the caller.
     */
    public final void processSelectedFile() {
        try {
            ImageCompressor imageCompressor = ImageCompressor.INSTANCE;
            if (imageCompressor.compressInPlace(selectedFile)) {
                imageCompressor.compressToCache(this, selectedFile, new PosterFileSetter(this));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks, meaning any result other than RESULT_OK, are ignored without
        // a message, as are unknown request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_FROM_GALLERY:
                    // Each missing piece, whether intent, URI or resolved path, stops the handling
                    // with a toast naming it.
                    if (data == null) {
                        Toast.makeText(this, "data is null", Toast.LENGTH_SHORT).show();
                        hideProgress();
                        return;
                    }
                    Uri uri = data.getData();

                    if (uri == null) {
                        Toast.makeText(this, "uri is null", Toast.LENGTH_SHORT).show();
                        hideProgress();
                        return;
                    }
                    // The URI is turned into a filesystem path so the size check and the
                    // compressor can work on a File.
                    String path = getRealPathFromUri(this, uri);
                    if (path == null) {
                        Toast.makeText(this, "path is null", Toast.LENGTH_SHORT).show();
                        hideProgress();
                        return;
                    }
                    File galleryFile = new File(path);

                    // The limit of 5000 is compared with what getFileSizeKb returns: 4800 passes,
                    // while 5001 shows the 5MB toast and leaves selectedFile as it was.
                    if (getFileSizeKb(galleryFile) <= 5000) {
                        selectedFile = galleryFile;
                        processSelectedFile();
                        showProgress(getString(R.string.please_wait));
                        // Hides the add placeholder so the loaded preview can be seen.
                        binding.imgPosteradd.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(selectedFile.getAbsolutePath())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        hideProgress();
                                        // Returning false lets Glide go on with its normal
                                        // handling of the target; the listener is there only to
                                        // hide the progress.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        hideProgress();
                                        return false;
                                    }
                                })
                                .into(binding.imgPosterdisplay);
                        hideProgress();
                    } else {
                        Toast.makeText(CreatePosterActivity.this, "Please Select file below 5MB", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQ_CODE_FROM_CAMERA:
                    // The camera result's intent is not used; the path comes from imageUri, which
                    // must already point at the captured image.
                    String imageFilePath = getRealPathFromUri(CreatePosterActivity.this, imageUri);
                    if (imageFilePath == null) {
                        Toast.makeText(this, "path is null", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File cameraFile = new File(imageFilePath);

                    if (getFileSizeKb(cameraFile) <= 5000) {
                        selectedFile = cameraFile;
                        processSelectedFile();
                        showProgress(getString(R.string.please_wait));
                        binding.imgPosteradd.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(selectedFile)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        hideProgress();
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        hideProgress();
                                        return false;
                                    }
                                })
                                .into(binding.imgPosterdisplay);
                    } else {
                        Toast.makeText(CreatePosterActivity.this, "Please Select file below 5MB", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

    }

    @Override
    public void onPermissionGranted() {
        showImagePickerDialog();
    }

    /**
     * Left empty, so a microphone grant triggers nothing on this screen.
     */
    @Override
    public void onMicPermissionGranted() {

    }

    @Override
    public void onPermissionDenied() {
        // Tells the user that both camera and photo access are needed and sends them to Settings
        // through the base activity's dialog.
        showGrantAccessDialog("In order to make party, " + getResources().getString(R.string.app_name) + " needs access to your Camera and Photos & videos. Go to Settings to enable");
    }
}
