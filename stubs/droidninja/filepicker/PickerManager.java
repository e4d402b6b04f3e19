/* Stand-in for FilePicker's PickerManager (droidninja.filepicker, not served by Maven Central):
 * the shared picker settings that the app fills in before it starts FilePickerActivity, and the
 * media picked last. The folder and grid settings (spans, folder view, select-all, camera) only
 * shaped the original picker's own screens, which the system picker replaces here. */
package droidninja.filepicker;

import android.content.pm.ActivityInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class PickerManager {
    /** Media picked in the last run of the picker. */
    public static final ArrayList<Uri> mediaFiles = new ArrayList<>();
    public static final ArrayList<Uri> docFiles = new ArrayList<>();
    public static final ArrayList<String> fileTypes = new ArrayList<>();
    /** Most items the picker returns; -1 for no limit. */
    public static int maxCount = -1;
    public static int theme;
    public static String title;
    /** Largest image, in MB, the picker returns. */
    public static int imageFileSize = Integer.MAX_VALUE;
    public static final HashMap<FilePickerConst.SPAN_TYPE, Integer> spanTypes = new HashMap<>();
    public static boolean showImages = true;
    public static boolean showVideos;
    public static boolean showGif;
    public static boolean enableCamera = true;
    public static boolean showFolderView = true;
    public static boolean enableSelectAll;
    public static int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private PickerManager() {
    }
}
