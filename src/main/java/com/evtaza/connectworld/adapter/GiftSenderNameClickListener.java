/*
 * Opens NewUiProfileActivity for the sender of a gift when the sender's name is clicked. It starts
 * the activity from the adapter's context and passes three extras: "user_id" (the gift's
 * from_user_id, not an id read from the user bean), "model" (the user bean) and "intent_from" set
 * to "gift".
 */
package com.evtaza.connectworld.adapter;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.EndUserGiftModel;

public class GiftSenderNameClickListener implements View.OnClickListener {
    public final GiftRankAdapter adapter;
    public final EndUserGiftModel.GiftModel gift;
    public final AllUserModeV1.UsersBean user;

    public GiftSenderNameClickListener(GiftRankAdapter adapter, EndUserGiftModel.GiftModel gift, AllUserModeV1.UsersBean user) {
        this.adapter = adapter;
        this.gift = gift;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewUiProfileActivity.class);
        intent.putExtra("user_id", this.gift.getFrom_user_id());
        intent.putExtra("model", this.user);
        intent.putExtra("intent_from", "gift");
        this.adapter.context.startActivity(intent);
    }
}
