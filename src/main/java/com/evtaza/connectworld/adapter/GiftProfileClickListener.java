/*
 * Opens the profile of the user who sent a gift in the rank list. On click it starts
 * NewUiProfileActivity from the GiftRankAdapter's context, passing the sender id, the prepared
 * UsersBean and a "gift" origin as extras.
 */
package com.evtaza.connectworld.adapter;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.EndUserGiftModel;

public class GiftProfileClickListener implements View.OnClickListener {
    public final GiftRankAdapter adapter;
    public final EndUserGiftModel.GiftModel gift;
    public final AllUserModeV1.UsersBean bean;

    public GiftProfileClickListener(GiftRankAdapter giftRankAdapter, EndUserGiftModel.GiftModel giftModel, AllUserModeV1.UsersBean usersBean) {
        this.adapter = giftRankAdapter;
        this.gift = giftModel;
        this.bean = usersBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(this.adapter.context,NewUiProfileActivity.class);
        // The id comes from the gift's sender field, not from the bean, so the two extras are
        // filled from different sources.
        intent.putExtra("user_id",gift.getFrom_user_id());
        intent.putExtra("model",bean);
        intent.putExtra("intent_from","gift");
        adapter.context.startActivity(intent);

    }
}
