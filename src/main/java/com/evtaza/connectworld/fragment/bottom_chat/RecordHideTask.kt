package com.evtaza.connectworld.fragment.bottom_chat

class RecordHideTask(private val fragment: BottomChatRoomFragment) : Runnable {
    /**
     * Runnable form of audioRecordView.hideAttachmentOptionView() for posting; throws if audioRecordView is null.
     */
    override fun run() {
        fragment.audioRecordView!!.hideAttachmentOptionView()
    }
}
