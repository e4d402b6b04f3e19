/*
 * Shows the app version and routes taps on the settings rows by view id, putting a yes/no dialog
 * in front of logout and account deletion. While the screen is started it is subscribed on
 * EventBus, so each chat message that arrives then raises the banner on the main thread and plays
 * the message sound. A shared daemon Timer hands SettingZoomOutTask to the banner five seconds
 * later. onDestroy cancels that timer and stops the sound.
 */
package com.evtaza.connectworld.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.NotificationModelResponse;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.SoundPlayer;
import com.milky.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Timer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The account settings: privacy policy and terms (PrivacyActivity), log out (LogoutClickListener)
 * and delete account (SettingConfirmClickListener), each of the last two after a confirmation.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    public Context context;
    /** The new-message banner. */
    public LinearLayout zoomView;
    /**
     * The same player is started by a message and stopped in onDestroy, so destroying the screen
     * silences a sound that is still playing.
     */
    public final SoundPlayer messageSound = new SoundPlayer(R.raw.web_message, false);
    /**
     * Created on the first message and reused, so every message adds a task to it; two messages
     * two seconds apart queue tasks due five and seven seconds after the first.
     */
    private Timer zoomTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        zoomView = findViewById(R.id.settingMessageBanner);
        findViewById(R.id.settingBackBtn).setOnClickListener(this);
        findViewById(R.id.settingPrivacyTxt).setOnClickListener(this);
        findViewById(R.id.settingTermsTxt).setOnClickListener(this);
        findViewById(R.id.settingLogoutTxt).setOnClickListener(this);
        findViewById(R.id.settingDeleteTxt).setOnClickListener(this);
        // Starts empty so the version label is still filled when the package lookup throws.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.settingVersionTxt)).setText(getString(R.string.setting_version, "" + version));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.settingBackBtn) {
            onBackPressed();
        } else if (id == R.id.settingPrivacyTxt) {
            startActivity(new Intent(this, PrivacyActivity.class).putExtra("URL", AppConstants.privacyPolicyUrl));
        } else if (id == R.id.settingTermsTxt) {
            startActivity(new Intent(this, PrivacyActivity.class).putExtra("URL", AppConstants.termsConditionUrl));
        } else if (id == R.id.settingLogoutTxt) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.setting_logout_confirm)
                    .setPositiveButton(R.string.setting_yes, new LogoutClickListener(this))
                    .setNegativeButton(R.string.setting_no, NoOpDialogClickListener.instance)
                    .show();
        } else if (id == R.id.settingDeleteTxt) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.setting_delete_confirm)
                    .setPositiveButton(R.string.setting_yes, new SettingConfirmClickListener(this))
                    .setNegativeButton(R.string.setting_no, NoOpDialogClickListener.instance)
                    .show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when a subscriber already registered is registered again, so onStart
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop means a message that arrives while the screen is hidden raises
        // no banner and plays no sound here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops any hide task that is still pending, so none runs against a destroyed
        // screen.
        if (zoomTimer != null) {
            zoomTimer.cancel();
            zoomTimer = null;
        }
        // Stops a message sound that may still be playing.
        startStopOutGoingCall(false);
    }

    /** A chat message arrived: the banner shows for 5 seconds with the message sound. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationModelResponse model) {
        zoomView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        zoomView.setVisibility(View.VISIBLE);
        ((TextView) zoomView.findViewById(R.id.tvName)).setText(model.getName());
        ((TextView) zoomView.findViewById(R.id.tvMessage)).setText(HtmlCompat.fromHtml(model.getMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        new AppUtils().loadRoundImage(this, (CircleImageView) zoomView.findViewById(R.id.ivAvatar), model.getProfilePic());
        // The sound plays again for each message, even while the banner is already showing.
        startStopOutGoingCall(true);
        if (zoomTimer == null) {
            // A daemon timer thread does not keep the process alive by itself.
            zoomTimer = new Timer(true);
        }
        // The delay is measured from this message, not from the first one.
        zoomTimer.schedule(new SettingZoomOutTask(this), 5000L);
    }

    public void startStopOutGoingCall(boolean start) {
        // The flag picks the action: true plays the message sound, false stops it.
        if (start) {
            messageSound.play(this);
        } else {
            messageSound.stop();
        }
    }
}
