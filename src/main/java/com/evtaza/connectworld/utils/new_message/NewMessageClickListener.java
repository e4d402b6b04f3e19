/*
 * Forwards a tap on the new-message bar to the NewMessageListener held by its layout;
 * setNewMessage must have run before the first tap.
 */
package com.evtaza.connectworld.utils.new_message;

import android.view.View;

public final class NewMessageClickListener implements View.OnClickListener {

    public final NewMessageLayout layout;
    public NewMessageClickListener(NewMessageLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.listener.onNewMessageClick();
    }
}
