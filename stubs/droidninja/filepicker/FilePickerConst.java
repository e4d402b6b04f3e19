/* Stand-in for FilePicker's FilePickerConst (droidninja.filepicker, not served by Maven Central):
 * the intent keys, the media picker type and the span kinds the app uses. */
package droidninja.filepicker;

public final class FilePickerConst {
    /** Intent extra with the selected Uris, both into and out of FilePickerActivity. */
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
    public static final String EXTRA_PICKER_TYPE = "EXTRA_PICKER_TYPE";
    public static final int MEDIA_PICKER = 17;

    public enum SPAN_TYPE {
        FOLDER_SPAN,
        DETAIL_SPAN
    }

    private FilePickerConst() {
    }
}
