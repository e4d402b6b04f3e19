/* Stand-in for FilePicker's FilePickerActivity (droidninja.filepicker, not served by Maven
 * Central): opens the system picker (ACTION_GET_CONTENT) for images, videos too when
 * PickerManager.showVideos is set, and returns the chosen Uris as an ArrayList<Uri> in the extra
 * FilePickerConst.KEY_SELECTED_MEDIA ("SELECTED_PHOTOS") with RESULT_OK, or RESULT_CANCELED when
 * nothing is chosen. GIFs are left out unless PickerManager.showGif, images over
 * PickerManager.imageFileSize MB are left out, and at most PickerManager.maxCount items return.
 * It has to be declared in the app's manifest. */
package droidninja.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PickerManager.theme != 0) {
            setTheme(PickerManager.theme);
        }
        super.onCreate(savedInstanceState);
        if (PickerManager.title != null) {
            setTitle(PickerManager.title);
        }
        setRequestedOrientation(PickerManager.orientation);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (PickerManager.showImages && PickerManager.showVideos) {
                pick.setType("*/*");
                pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                pick.setType(PickerManager.showVideos ? "video/*" : "image/*");
            }
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PickerManager.maxCount != 1);
            startActivityForResult(Intent.createChooser(pick, PickerManager.title), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    add(picked, clip.getItemAt(i).getUri());
                }
            } else {
                add(picked, data.getData());
            }
        }
        PickerManager.mediaFiles.clear();
        PickerManager.mediaFiles.addAll(picked);
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA, picked);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private void add(ArrayList<Uri> picked, Uri uri) {
        if (uri == null || picked.contains(uri)) {
            return;
        }
        if (PickerManager.maxCount > 0 && picked.size() >= PickerManager.maxCount) {
            return;
        }
        String type = getContentResolver().getType(uri);
        if (!PickerManager.showGif && "image/gif".equals(type)) {
            return;
        }
        if (type != null && type.startsWith("image/") && sizeOf(uri) > PickerManager.imageFileSize * 1024L * 1024L) {
            return;
        }
        picked.add(uri);
    }

    /** The size the provider reports, or -1 when it does not say. */
    private long sizeOf(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            // A provider that cannot answer leaves the size unknown.
        }
        return -1;
    }
}
