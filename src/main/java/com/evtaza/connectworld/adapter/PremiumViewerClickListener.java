/*
 * Forwards a click on a premium viewer to the adapter's listener through onPremiumCick, passing
 * the chat model captured when the listener was built.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

public final class PremiumViewerClickListener implements View.OnClickListener {
    public final PremiumUserAdapter adapter;
    public final RealtimeChatModel chatModel;

    public PremiumViewerClickListener(PremiumUserAdapter inviteHost, RealtimeChatModel realtimeChatModel) {
        this.adapter = inviteHost;
        this.chatModel = realtimeChatModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onPremiumCick(this.chatModel);
    }
}
