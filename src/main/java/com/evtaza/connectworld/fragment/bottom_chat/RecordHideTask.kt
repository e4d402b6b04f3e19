package com.evtaza.connectworld.fragment.bottom_chat

class RecordHideTask(private val fragment: BottomChatRoomFragment) : Runnable {
    /**
     * Runnable form of audioRecordView.a() for posting; throws if audioRecordView is null.
     */
    override fun run() {
        fragment.audioRecordView!!.a()
    }
}
