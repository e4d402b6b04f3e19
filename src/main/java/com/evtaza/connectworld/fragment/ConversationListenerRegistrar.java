/*
 * Registers one realtime status listener for each of the chat user list fragment's conversations.
 * For each entry it stores the conversation in conversationMap under its user id. It then points
 * databaseRef at the root of the live-details database and attaches a UserStatusListener to that
 * user's child node, recording the listener in listenerMap.
 */
package com.evtaza.connectworld.fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

    public final class ConversationListenerRegistrar implements Runnable {

    public final ChatUserListFragment fragment;

        public ConversationListenerRegistrar(ChatUserListFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public final void run() {
        if (fragment.conversations != null && fragment.conversations.size() > 0) {
            for (UserEntity conversation : fragment.conversations) {
                fragment.conversationMap.put(conversation.userId, conversation);
                fragment.databaseRef = FirebaseDatabase.getInstance(AppConstants.liveDetailsDatabaseUrl).getReference();
                UserStatusListener listener = new UserStatusListener(fragment, conversation);
                try {
                    // The listenerMap check keeps repeated runs from attaching a second listener
                    // for a user who is already watched. Any exception is reported to Crashlytics
                    // and the loop goes on to the next conversation.
                    if (!fragment.listenerMap.containsKey(conversation.userId)) {
                        fragment.listenerMap.put(conversation.userId, listener);
                        fragment.databaseRef.child(conversation.userId).addValueEventListener(listener);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }
}
