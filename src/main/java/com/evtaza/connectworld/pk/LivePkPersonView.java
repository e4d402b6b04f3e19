package com.evtaza.connectworld.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evtaza.connectworld.model.PKGiftedUserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A row of the top three gifters of one PK side, highest first. Seats without a gifter (no user
 * or zero gifts) are hidden. The left and right views differ only in the order of the seats.
 */
public abstract class LivePkPersonView extends LinearLayout {
    public static final int SEATS = 3;
    public final List<CircleImageView> seats = new ArrayList<>();
    public final List<PKGiftedUserModel> users = new ArrayList<>();

    LivePkPersonView(Context context, AttributeSet attrs, boolean rightToLeft) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(rightToLeft ? Gravity.END : Gravity.START);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < SEATS; i++) {
            CircleImageView seat = new CircleImageView(context);
            seat.setVisibility(View.GONE);
            seats.add(seat);
        }
        List<CircleImageView> order = new ArrayList<>(seats);
        if (rightToLeft) {
            Collections.reverse(order);
        }
        for (CircleImageView seat : order) {
            addView(seat, new LayoutParams(size, size));
        }
    }

    /** Shows the given gifters, in the order given (the screens sort them highest first), on the seats. */
    public void setUsers(List<PKGiftedUserModel> gifted) {
        users.clear();
        if (gifted != null) {
            for (PKGiftedUserModel user : gifted) {
                if (user != null && user.getTotalGift() > 0) {
                    users.add(user);
                }
            }
        }
        for (int i = 0; i < SEATS; i++) {
            CircleImageView seat = seats.get(i);
            if (i < users.size()) {
                seat.setVisibility(View.VISIBLE);
                String image = users.get(i).getUserImage();
                if (image != null && !image.isEmpty()) {
                    Glide.with(getContext()).load(image).into(seat);
                }
            } else {
                seat.setVisibility(View.GONE);
            }
        }
    }

    public void clear() {
        setUsers(null);
    }
}
