/*
 * Tries three sources in order and returns the first that works, with no state kept between calls.
 * column runs a one-column content query, used for both the DATA path and the display name. It
 * turns a missing row, a missing column, a null value or a runtime error into null, so getPath
 * simply falls through to the next source.
 */
package com.evtaza.connectworld.videotrimandcompression;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file path of a picked or recorded media Uri: a file Uri's own path, the media store's file
 * when it names one that can be read, or else a copy of the content in the app's cache.
 */
public final class VideoPathResolver {
    private static final String TAG = "VideoPathResolver";

    private VideoPathResolver() {
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String data = column(context, uri, MediaStore.MediaColumns.DATA);
        // A DATA path is taken only when that file can be read directly; otherwise the content
        // itself is copied.
        if (data != null && new File(data).canRead()) {
            return data;
        }
        String name = column(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            // Without a display name the copy is named from the clock, such as "media_" followed
            // by the current milliseconds.
            name = "media_" + System.currentTimeMillis();
        }
        // Characters outside letters, digits, dot, underscore and hyphen become underscores, so
        // "my clip (1).mp4" is stored as "my_clip__1_.mp4". A later copy with the same name
        // overwrites the earlier one.
        File copy = new File(context.getCacheDir(), name.replaceAll("[^A-Za-z0-9._-]", "_"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream may return null instead of throwing; the caller then gets null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            // Any I/O or permission failure also yields null, so callers must handle a null path.
            Log.e(TAG, "copy " + uri + ": " + e.getMessage());
            return null;
        }
        return copy.getAbsolutePath();
    }

    private static String column(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "query " + uri + ": " + e.getMessage());
        }
        return null;
    }
}
