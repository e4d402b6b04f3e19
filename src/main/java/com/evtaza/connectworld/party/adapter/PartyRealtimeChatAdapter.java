/*
 * Shows a party room's live chat in a RecyclerView, picking one of two row layouts per
 * PartyMessage. getItemViewType maps message type "17" to view type 1, which onCreateViewHolder
 * inflates as an InviteViewHolder; every other type maps to 0 and a ChatViewHolder.
 * onBindViewHolder then styles each row by message type, level, gender, mention and host flags,
 * and wires its buttons to the shared ConfirmListener. The list is kept by reference, so callers
 * should change it through addItem and removeItem, which send the matching insert and remove
 * notifications.
 */
package com.evtaza.connectworld.party.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.gift.ui.CenteredImageSpan;
import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.listener.ConfirmListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;
import com.evtaza.connectworld.party.model.PartyMessage;
import com.evtaza.connectworld.party.utils.PartyUtils;
import com.evtaza.connectworld.utility.ContextUtilsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * casts it according to its view type.
 */
public class PartyRealtimeChatAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy; changes made outside addItem and removeItem need their
     * own notify calls.
     */
    public final List<PartyMessage> items;
    public final Activity activity;
    public ConfirmListener listener;
    public PartyUtils imageUtils;
    public AppPreferences prefs;

    /**
     * Level label of the chat row being bound. Every chat-row bind sets it before reading it, so a
     * value from an earlier row never leaks into the next.
     */
    public String currentLevel;


    /**
     * Builds its own PartyUtils for images and level icons, and an AppPreferences that is later
     * read for the current user's id in type "22" rows.
     */
    public PartyRealtimeChatAdapter(List<PartyMessage> items, ConfirmListener listener, Activity activity, boolean status) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        imageUtils = new PartyUtils();
        prefs = new AppPreferences(activity);
    }


    /**
     * Appends at the end and notifies only that last position, so the other rows are not rebound.
     */
    public void addItem(PartyMessage chatItem) {
        items.add(chatItem);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for type "17" messages and 0 for every other type. onCreateViewHolder and
     * onBindViewHolder both branch on these two values.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).type.equals("17")) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {
            View view = inflater.inflate(R.layout.realtime_party_invite_item_layout, parent, false);

            return new InviteViewHolder(view);
        }

        View view = inflater.inflate(R.layout.party_realtime_chat_item_layout, parent, false);

        return new ChatViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PartyMessage model = items.get(i);
        // A null entry is skipped, so the recycled row keeps whatever it was last bound with.
        if (model != null) {
            if (holder.getItemViewType() == 1) {
                InviteViewHolder inviteViewHolder = (InviteViewHolder) holder;

                // Invite rows take all their text from applicantsModel. Concatenating with ""
                // turns a null field into the text "null" instead of throwing.
                PartyInviteUser applicantsModel = items.get(i).applicantsModel;

                inviteViewHolder.nameText.setText("" + applicantsModel.user_name);
                inviteViewHolder.levelText.setText("" + applicantsModel.level);
                inviteViewHolder.locationText.setText("" + applicantsModel.location);
                imageUtils.loadCircleImage(activity, inviteViewHolder.profileImage, applicantsModel.user_image);

                // Both buttons hand the whole message to the listener, which decides what
                // accepting or declining does.
                inviteViewHolder.declineButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        listener.declineInvite(model);
                    }
                });
                inviteViewHolder.inviteButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The log only records whether invitationEndTime is still later than now;
                        // acceptInvite is called in either case.
                        Log.e("Check_Audio12dsfghdfgh", "InviteAcceptBtn IF : " + model.applicantsModel.invitationEndTime + " CurrentTime : " + System.currentTimeMillis() + " CASE : " + (model.applicantsModel.invitationEndTime > System.currentTimeMillis()));

                        listener.acceptInvite(model);
                    }
                });

            } else {
                ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
                // A non-null level, including "Lv0", is copied into currentLevel. The icon is
                // chosen by gender: exactly "male" gets the male set, and any other value, null
                // included, gets the female set. A null level leaves the icon from the recycled
                // row untouched and shows "Lv0".
                if (model.level != null) {
                    if (!"Lv0".equals(model.level)) {
                        currentLevel = model.level;
                    } else {
                        currentLevel = "Lv0";
                    }
                    if ("male".equals(model.gender)) {
                        chatViewHolder.levelImage.setImageResource(imageUtils.getMaleLevelImage(model.level));
                    } else {
                        chatViewHolder.levelImage.setImageResource(imageUtils.getFemaleLevelImage(model.level));
                    }
                } else {
                    currentLevel = "Lv0";
                }
                String user_name = model.user_name;
                // Text that follows the name: message "hi" becomes ": hi". Only the type "14"
                // branch uses it.
                String mesage = ": " + model.message;
                chatViewHolder.nameText.setText("" + user_name);
                chatViewHolder.levelText.setText(currentLevel);

                // A mention takes priority over the host flag; all other rows get the default
                // background.
                if (model.isMentioned) {
                    chatViewHolder.messageLayout.setBackgroundResource(R.drawable.realtime_mention_chat_bg);
                } else if (model.isHost) {
                    chatViewHolder.messageLayout.setBackgroundResource(R.drawable.realtime_host_chat_bg);
                } else {
                    chatViewHolder.messageLayout.setBackgroundResource(R.drawable.realtime_chat_bg);
                }
                Log.e("Check_LuckyGift", "Adapter Type : " + model.type + " Message : " + model.message);

                // Type "2" rows put the whole sentence into nameText. label_live_user_chat is
                // filled with the user name and a phrase such as " send 3 Rose to  Ann" (count,
                // gift name, then the recipient after two spaces). Any "[level]" placeholder is
                // removed only when the level is Lv0.
                if ("2".equals(model.type)) {
                    String message = " send " + model.gift.getCount() + " " + model.gift.getName() + " to ";
                    String target = model.gift.getToName();

                    String text = activity.getResources().getString(R.string.label_live_user_chat,
                            user_name, message + " " + target);
                    if (currentLevel.equals("Lv0")) {
                        text = text.replace("[level]", "");
                    }
                    // Each span starts at the first indexOf match of its substring. setSpan
                    // rejects a start of -1, so the name, the phrase and the target must all
                    // appear in the formatted text. The name and target get realtime_chat_name and
                    // the phrase gets white.
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.realtime_chat_name)),
                            text.indexOf(user_name),
                            text.indexOf(user_name) + user_name.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.white)),
                            text.indexOf(message),
                            text.indexOf(message) + message.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.realtime_chat_name)),
                            text.indexOf(target),
                            text.indexOf(target) + target.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    chatViewHolder.nameText.setText(spannable);
                    // The message and level views are hidden because the combined sentence already
                    // sits in nameText.
                    chatViewHolder.messageText.setVisibility(View.GONE);
                    chatViewHolder.levelLayout.setVisibility(View.GONE);
                } else {

                    // Type "14" always strips "[level]" and shows the report button. The name is
                    // colored realtime_chat_name and ": message" white.
                    if ("14".equalsIgnoreCase(model.type)) {
                        chatViewHolder.reportButton.setVisibility(View.VISIBLE);
                        String text = activity.getResources().getString(R.string.label_live_user_chat,
                                user_name, mesage).replace("[level]", "");

                        SpannableString spannable = new SpannableString(text);
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.realtime_chat_name)),
                                text.indexOf(user_name),
                                text.indexOf(user_name) + user_name.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.white)),
                                text.indexOf(mesage),
                                text.indexOf(mesage) + mesage.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        // The first "[diamond]" is covered with an ic_diamond image span; if the
                        // text has none, indexStart is -1 and setSpan throws. The drawable is
                        // scaled to 12sp tall while keeping its aspect ratio. For example, with a
                        // 48x32 px drawable and 12sp equal to 36 px, the width becomes 36/32*48 =
                        // 54 px.
                        int indexStart = text.indexOf("[diamond]");
                        Drawable roomDrawable =  activity.getResources().getDrawable(R.drawable.ic_diamond);
                        int bitmapWidth = roomDrawable.getIntrinsicWidth();
                        int bitmapHeight = roomDrawable.getIntrinsicHeight();
                        int newImageHeight = ContextUtilsKt.spToPx(activity, 12.0F);  // desired view height
                        int newImageWidth = (int) (((newImageHeight * 1.0) / (bitmapHeight * 1.0)) * bitmapWidth);  // maintain w/h ratio
                        roomDrawable.setBounds(0, 0, newImageWidth, newImageHeight);
                        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(roomDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
                        spannable.setSpan(centeredImageSpan, indexStart, indexStart + "[diamond]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        chatViewHolder.nameText.setText(spannable);
                        chatViewHolder.messageText.setVisibility(View.GONE);
                        chatViewHolder.levelLayout.setVisibility(View.GONE);
                    } else if ("Admin".equals(model.user_name)) {
                        String string = wrapWithColor(Html.escapeHtml(model.user_name), "#f4c11f");
                        String messageHtml = wrapWithColor(Html.escapeHtml(": " + model.message), "#f4c11f");

                        chatViewHolder.levelLayout.setVisibility(View.GONE);
                        chatViewHolder.reportButton.setVisibility(View.GONE);
                        chatViewHolder.messageText.setVisibility(View.GONE);
                        chatViewHolder.nameText.setText(Html.fromHtml(string + messageHtml));
                    } else if ("22".equalsIgnoreCase(model.type)) {
                        // For type "22", the text depends on whether the row's user_id equals the
                        // stored "user_id". The current user sees muted_by_host after their name;
                        // everyone else sees muted_to_others formatted with the name.
                        if (model.user_id.equals(prefs.getStringValue("user_id"))) {
                            String message = activity.getString(R.string.muted_by_host);

                            String string = wrapWithColor(Html.escapeHtml(model.user_name), "#f4c11f");
                            String messageHtml = wrapWithColor(Html.escapeHtml(": " + message), "#ffffff");

                            chatViewHolder.nameText.setText(Html.fromHtml(string + messageHtml));
                        } else {
                            String text = activity.getResources().getString(R.string.muted_to_others, user_name);
                            SpannableString spannable = new SpannableString(text);
                            Log.e("Check_OnlineCall", "Adapter Name : " + text + " name : " + user_name);
                            // Catches the exception setSpan throws when the name is not found in
                            // the formatted text, leaving the text uncolored.
                            try {
                                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.realtime_chat_name)),
                                        text.indexOf(user_name),
                                        text.indexOf(user_name) + user_name.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            chatViewHolder.nameText.setText(spannable);
                        }

                        chatViewHolder.messageText.setVisibility(View.GONE);
                    } else {

                        // Plain chat rows show the message in its own view and show the report
                        // button. The level badge appears only when the message carries a level.
                        chatViewHolder.messageText.setText("" + model.message);
                        chatViewHolder.reportButton.setVisibility(View.VISIBLE);
                        chatViewHolder.messageText.setVisibility(View.VISIBLE);

                        if (model.level != null) {
                            chatViewHolder.levelLayout.setVisibility(View.VISIBLE);
                        } else {
                            chatViewHolder.levelLayout.setVisibility(View.GONE);
                        }

                    }
                }

                // A row click calls openPendingTab for type "17" and openProfile for any type
                // other than "Admin".
                chatViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if ("17".equals(model.type)) {
                            listener.openPendingTab();
                        } else if (!"Admin".equals(model.type)) {

                            listener.openProfile(model);

                        }

                    }
                });

                // Report passes only the sender's user_id to the listener. Whether the button is
                // visible is decided by the branches above.
                chatViewHolder.reportButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        listener.reportAbuse(model.user_id);
                    }
                });
            }
        }
    }

    /**
     * Builds a font tag for Html.fromHtml. For example, wrapWithColor("Ann", "#f4c11f") gives
     * <font color='#f4c11f'>Ann</font>. Callers escape the message first so it cannot add tags of
     * its own.
     */
    public final String wrapWithColor(String message, String colorCode) {
        return "<font color='" + colorCode + "'>" + message + "</font>";
    }


    /**
     * Uses PartyMessage.equals and returns -1 when the message is absent; removeItem ignores -1,
     * so the result can be passed straight to it.
     */
    public int indexOfItem(PartyMessage chatItem) {
        return items.indexOf(chatItem);
    }


    /**
     * After a removal every later row moves up by one, so the rows from pos to the end are
     * rebound. For example, with 10 items, removing pos 3 leaves 9 items and rebinds the 6 rows at
     * positions 3 to 8.
     */
    public void removeItem(int pos) {
        if (pos != -1) {
            items.remove(pos);

            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, getItemCount() - pos);
        }

    }

    /**
     * Views of the invite layout, filled by onBindViewHolder from applicantsModel.
     */
    public class InviteViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public AppCompatTextView nameText, levelText, locationText;
        public AppCompatImageView declineButton, inviteButton;

        public InviteViewHolder(View view) {
            super(view);
            profileImage = view.findViewById(R.id.inviteProfileImg);
            nameText = view.findViewById(R.id.inviteProfileName);
            levelText = view.findViewById(R.id.profileLevelTxt);
            AppCompatImageView levelImage = view.findViewById(R.id.profileLevelImg);
            CircleImageView locationImage = view.findViewById(R.id.profileLocationImg);
            locationText = view.findViewById(R.id.profileLocationTxt);
            declineButton = view.findViewById(R.id.declineBtn);
            inviteButton = view.findViewById(R.id.inviteBtn);

        }
    }

    /**
     * Views of the chat layout. Bind code changes the visibility of levelLayout, messageText and
     * reportButton depending on the message type.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout levelLayout, messageLayout;
        public AppCompatImageView levelImage;
        public AppCompatImageView reportButton;
        public AppCompatTextView nameText, levelText, messageText;

        public ChatViewHolder(View view) {
            super(view);
            levelImage = view.findViewById(R.id.chatLevelImg);
            levelText = view.findViewById(R.id.chatLevelTxt);
            nameText = view.findViewById(R.id.chatName);
            messageText = view.findViewById(R.id.chatMessage);
            reportButton = view.findViewById(R.id.chatReportBtn);
            levelLayout = view.findViewById(R.id.levelConstraint);
            messageLayout = view.findViewById(R.id.messageConstraint);

        }
    }
}
