/* Stand-in for audio-record-view's AttachmentOptionsListener (not served by Maven Central): told
 * which attachment option the user tapped. */
package com.varunjohn1990.audio_record_view;

public interface AttachmentOptionsListener {
    void onClick(AttachmentOption option);
}
