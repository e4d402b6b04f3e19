/* Stand-in for audio-record-view's AttachmentOption (com.varunjohn1990.audio_record_view, not
 * served by Maven Central): one entry of the attachment panel, an id the app switches on, a title
 * and an icon drawable. */
package com.varunjohn1990.audio_record_view;

public class AttachmentOption {
    public final int id;
    public final String title;
    public final int resourceImage;

    public AttachmentOption(int id, String title, int resourceImage) {
        this.id = id;
        this.title = title;
        this.resourceImage = resourceImage;
    }
}
