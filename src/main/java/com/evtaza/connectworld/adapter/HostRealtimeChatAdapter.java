/*
 * Renders a live room's chat list as three row kinds chosen from each item's type string: chat
 * messages, incoming call requests and a last-call summary. Chat rows build a sender line from
 * label_live_chat, colour the sender's name, swap a "[level]" placeholder for a level drawable
 * through addIconSpan, and pick a background from host, mention and private flags. Call rows show
 * the caller and wire CallAcceptClickListener with the bound position. Chat rows wire
 * ChatNameClickListener and ChatUserClickListener. The level and currentHolder fields are scratch
 * state that each chat bind overwrites and reads back later in the same bind.
 */
package com.evtaza.connectworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.gift.ui.CenteredImageSpan;
import com.evtaza.connectworld.listener.CallActionListener;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.utility.ContextUtilsKt;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;

import java.util.List;

public class HostRealtimeChatAdapter extends RecyclerView.Adapter {

    /**
     * Every method indexes into this list by position, and every item's type must be non-null
     * because getItemViewType and the chat branches call equals on it.
     */
    public final List<RealtimeChatModel> chatItems;
    public final AppUtils imageLoader;

    /**
     * Used to read the logged-in "user_id", which the chat branches compare with the host id and
     * the sender id.
     */
    public AppPreferences preferences;
    /**
     * Holds the level label of the chat row being bound, either the model's level or "Lv0". Each
     * branch compares it with "Lv0" to decide whether to strip the "[level]" placeholder or
     * replace it with an icon.
     */
    public String level;
    public final Context context;

    public final Activity activity;
    public final ChatItemClickListener clickListener;
    public final CallActionListener listener;
    /**
     * Set to the holder at the start of each chat-row bind, and read again at the end of
     * onBindViewHolder to attach the click listeners.
     */
    public ChatViewHolder currentHolder;

    public HostRealtimeChatAdapter(Context context, List<RealtimeChatModel> chatItems, CallActionListener listener, ChatItemClickListener clickListener, Activity activity) {
        this.context = context;
        this.chatItems = chatItems;
        this.listener = listener;
        this.clickListener = clickListener;
        this.activity = activity;
        imageLoader = new AppUtils();
        preferences = AppPreferences.getInstance(this.activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Type "12" is a call item, "13" a last call summary, everything else a chat message
        if (chatItems.get(position).getType().equals("12")) {
            // A value other than 0 and 2 reaches the final else in onCreateViewHolder, so a 1
            // inflates the call layout.
            return 1;

        }else  if (chatItems.get(position).getType().equals("13")) {
            return 2;

        } else {
            return 0;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // Inflate the chat message layout
            View chatView = inflater.inflate(R.layout.realtime_chat_item_layout, parent, false);
            return new ChatViewHolder(chatView);
        }else  if (viewType == 2) {
            // Inflate the last call summary layout
            View lastCallView = inflater.inflate(R.layout.realtime_last_call_item_layout, parent, false);
            return new LastCallViewHolder(lastCallView);
        }else {
            // Inflate the call layout
            View callView = inflater.inflate(R.layout.realtime_chat_call_item_layout, parent, false);
            return new CallViewHolder(callView);
        }
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    /**
     * Wraps text in an HTML font tag that Html.fromHtml renders. For example, colorize("Admin",
     * "#f4c11f") gives "<font color='#f4c11f'>Admin</font>".
     */
    public final String colorize(String msg, String color) {
        return "<font color='" + color + "'>" + msg + "</font>";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder does not go back to the recycled pool for another position. This matters
        // because several branches below set views to GONE and never make them visible again.
        holder.setIsRecyclable(false);
        RealtimeChatModel model = chatItems.get(position);
        activity.getWindowManager().getDefaultDisplay();
        // Prefix of the shown message, so a message "hello" becomes content1 ": hello".
        String msg = ": ";
        String content;
        if (holder.getItemViewType() == 0) {
            currentHolder = (ChatViewHolder) holder;
            currentHolder.menuView.setVisibility(View.GONE);
            int width = currentHolder.levelLayout.getMeasuredWidth();
            int height = currentHolder.levelLayout.getMeasuredHeight();

            if (model != null) {
                String name = model.getName();
                String content1 = msg + model.getMessage();

                // The model's level is kept only when available_diamonds is present and the level
                // is non-null and not "Lv0". For example, "Lv5" with diamonds set stays "Lv5", and
                // "Lv5" with null diamonds becomes "Lv0".
                if (model.getAvailable_diamonds() != null && model.getLevel() != null && !model.getLevel().equals("Lv0")) {
                    level = model.getLevel();
                } else {
                    level = "Lv0";
                }

                // The text is set before the fallback on the next line, so the model's level still
                // shows even when levelDrawableMap has no drawable for it. Resetting level to
                // "Lv0" then stops any icon span from being attempted.
                currentHolder.levelText.setText(Html.fromHtml(level));
                if (AppConstants.levelDrawableMap == null || AppConstants.levelDrawableMap.get(level) == null) level = "Lv0";

                currentHolder.chatImage.setVisibility(View.VISIBLE);
                // The bubble image differs depending on whether the logged-in user is the room's
                // host.
                if (preferences.getStringValue("user_id").equals(model.getHost_id())) {
                    currentHolder.chatImage.setBackgroundResource(R.drawable.streak_own);
                } else {
                    currentHolder.chatImage.setBackgroundResource(R.drawable.streak_opponent);
                }

                // Background precedence is a host's public message that is not type "103", then a
                // mention, then a private chat, then the default. A host's private message
                // therefore gets the private background.
                if(model.isHost()&&!model.getType().equals("103")&&model.getPrivateChat()==0){
                    currentHolder.container.setBackgroundResource(R.drawable.realtime_host_chat_bg);
                }else if (model.isMentioned()) {
                    currentHolder.container.setBackgroundResource(R.drawable.realtime_mention_chat_bg);
                } else if (model.getPrivateChat() != 0) {
                    currentHolder.container.setBackgroundResource(R.drawable.private_chat_bg);
                } else {
                    currentHolder.container.setBackgroundResource(R.drawable.realtime_chat_bg);
                }

                // Gift messages: a count of 3 and a gift named "Rose" give " send 3 Rose to ",
                // followed by the recipient's name in the name colour.
                if (model.getType().equals("Gift") || model.getType().equals("2")) {
                    content = " send " + model.getGift().getCount() + " " + model.getGift().getName() + " to ";
                    String content3 = model.getGift().getToName();
                    SpannableStringBuilder creatednameSpannable = new SpannableStringBuilder();

                    // The formatted string holds the name and may hold a "[level]" placeholder. At
                    // "Lv0" the placeholder is removed so no raw tag is shown.
                    String finalMessage = activity.getResources().getString(R.string.label_live_chat, name);
                    if (this.level.equals("Lv0")) {
                        finalMessage = finalMessage.replace("[level]", "");
                    }

                    SpannableString spannableTextView = new SpannableString(finalMessage);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.realtime_chat_name));
                    // Only the first occurrence of the name inside the formatted string is
                    // coloured.
                    int startIndex = finalMessage.indexOf(name);
                    int endIndex = startIndex + name.length();
                    spannableTextView.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The span covers content.length(), so the trailing space stays outside the
                    // white span.
                    SpannableString spannableTextedittext = new SpannableString(content + " ");
                    ForegroundColorSpan foregroundColorSpanedittext = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.white));
                    spannableTextedittext.setSpan(foregroundColorSpanedittext, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    creatednameSpannable.append(spannableTextedittext);

                    SpannableString spannedComments2 = new SpannableString(content3);
                    ForegroundColorSpan recipientColorSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.realtime_chat_name));
                    spannedComments2.setSpan(recipientColorSpan, 0, content3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    creatednameSpannable.append(spannedComments2);

                    // The icon is only attempted when the placeholder was kept, and the drawable
                    // comes from levelDrawableMap, which was checked earlier for this level.
                    if (!this.level.equals("Lv0")) {
                        addIconSpan(spannableTextView, finalMessage, "[level]", AppConstants.levelDrawableMap.get(level));
                    }

                    currentHolder.nameText.setText(spannableTextView);
                    currentHolder.contentText.setText(creatednameSpannable);

                } else if (model.getName().equals("Admin")) {
                    name=colorize(model.getName(),"#f4c11f");
                    content=colorize(msg + model.getMessage(),"#f4c11f");

                    currentHolder.levelLayout.setVisibility(View.GONE);
                    currentHolder.reportButton.setVisibility(View.GONE);
                    currentHolder.nameText.setText(Html.fromHtml(name+content));
                    currentHolder.chatImage.setVisibility(View.GONE);
                    currentHolder.contentText.setVisibility(View.GONE);
                } else if (model.getType().equalsIgnoreCase("14")) {
                    currentHolder.reportButton.setVisibility(View.VISIBLE);
                    currentHolder.chatImage.setVisibility(View.VISIBLE);
                    String finalMessage;
                    finalMessage = activity.getResources().getString(R.string.label_live_chat, name);

                    if (this.level.equals("Lv0"))
                        finalMessage = finalMessage.replace("[level]", "");

                    SpannableString spannableTextView = new SpannableString(finalMessage);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.realtime_chat_name));
                    int startIndex = finalMessage.indexOf(name);
                    int endIndex = startIndex + name.length();
                    spannableTextView.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableString spannableTextView2 = new SpannableString(content1);
                    ForegroundColorSpan contentColorSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.white));
                    spannableTextView2.setSpan(contentColorSpan, 0, content1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (!this.level.equals("Lv0"))
                        addIconSpan(spannableTextView, finalMessage, "[level]", AppConstants.levelDrawableMap.get(level));

                    // A type "14" message without "[diamond]" gets no diamond icon.
                    addIconSpan(spannableTextView2, content1, "[diamond]", R.drawable.ic_diamond);
                    currentHolder.nameText.setText(spannableTextView);
                    currentHolder.contentText.setText(spannableTextView2);
                } else if (model.getType().equals("103")) {
                    currentHolder.reportButton.setVisibility(View.GONE);
                    currentHolder.contentText.setVisibility(View.GONE);
                    String finalMessage = activity.getResources().getString(R.string.muted_to_others, name);
                    SpannableString spannableTextView = new SpannableString(finalMessage);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.realtime_chat_name));
                    int startIndex = finalMessage.indexOf(name);
                    int endIndex = startIndex + name.length();
                    spannableTextView.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    currentHolder.nameText.setText(spannableTextView);
                } else {
                    // The report button is hidden for type "10", for the "Try to End the Call"
                    // message and for the user's own messages, and shown for everything else.
                    if (model.getType().equalsIgnoreCase("10") || model.getMessage().equals("Try to End the Call") || model.getUser_id().equals(preferences.getStringValue("user_id"))) {
                        currentHolder.reportButton.setVisibility(View.GONE);
                    } else {
                        currentHolder.reportButton.setVisibility(View.VISIBLE);
                    }
                    currentHolder.chatImage.setVisibility(View.VISIBLE);
                    String finalMessage;
                    finalMessage = activity.getResources().getString(R.string.label_live_chat, name);

                    if (this.level.equals("Lv0"))
                    {
                        finalMessage = finalMessage.replace("[level]", "");
                    }

                    SpannableString spannableTextView = new SpannableString(finalMessage);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.activity.getResources().getColor(R.color.realtime_chat_name));
                    int startIndex = finalMessage.indexOf(name);
                    int endIndex = startIndex + name.length();
                    spannableTextView.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (!this.level.equals("Lv0"))
                        addIconSpan(spannableTextView, finalMessage, "[level]", AppConstants.levelDrawableMap.get(level));

                    currentHolder.nameText.setText(spannableTextView);
                    // Ordinary messages show their content as plain text, with no colour or icon
                    // spans.
                    currentHolder.contentText.setText(content1);
                }
            }

        } else if (holder.getItemViewType() == 2) {
            // Bind the last call summary
            LastCallViewHolder lastCallViewHolder = (LastCallViewHolder) holder;
            if (model != null) {
                String userName = model.getLastCallUserName();
                String profileImageUrl = model.getLastCallUserProfile();
                String duration = model.getLastCallDuration();
                String beans = model.getLastCallDiamondSpent();
                String gift = model.getLastCallReceivedGift();
                String card = model.getLastCallCard();

                lastCallViewHolder.userNameText.setText(userName);
                imageLoader.loadRoundImage(context, lastCallViewHolder.profileImage, profileImageUrl);

                // Integer.parseInt throws on a null or non-numeric duration, so the last-call
                // duration must be a decimal integer string.
                lastCallViewHolder.durationText.setText(context.getString(R.string.last_call_duration, Utils.formatDuration(Integer.parseInt(duration))));
                lastCallViewHolder.beansText.setText(context.getString(R.string.last_call_beans, beans));
                lastCallViewHolder.giftText.setText(context.getString(R.string.last_call_gift, gift));
                lastCallViewHolder.cardText.setText(context.getString(R.string.last_call_cards, card));
            }

        } else if (holder instanceof CallViewHolder) {
            // Bind the call item
            CallViewHolder callViewHolder = (CallViewHolder) holder;
            // Reached for view type 1. Its content is read from getCallDetailsModel, and a row
            // without call details is left unbound.
            CallDetailsModel callDetailsModel = chatItems.get(position).getCallDetailsModel();
            if (callDetailsModel != null) {
                imageLoader.loadRoundImage(context, callViewHolder.userImage, callDetailsModel.getFrom_user_profile());

                callViewHolder.userNameText.setText(""+callDetailsModel.getFrom_user_name());
                callViewHolder.coinCountText.setText("Diamond : "+callDetailsModel.getFrom_user_diamond_count());

                // The listener gets the position as it was at bind time, together with the call
                // details.
                callViewHolder.attendButton.setOnClickListener(new CallAcceptClickListener(this, callDetailsModel, position));
                // A missed call replaces the attend icon and swaps the diamond count text for
                // "Missed Call" in red.
                if(model.isMissedCall()) {
                    callViewHolder.attendButton.setImageResource(R.drawable.missed_call);
                    callViewHolder.coinCountText.setText("Missed Call");
                    callViewHolder.coinCountText.setTextColor(Color.RED);
                }
            }
        }

        // Listeners are attached after all branches have filled currentHolder. Names are clickable
        // only when a clickListener was given and the row is neither Admin nor type "103", while
        // the report button always gets a listener, even when it is hidden.
        if (holder.getItemViewType() == 0) {
            if (!model.getName().equals("Admin") && !model.getType().equals("103") && clickListener != null)
            {
                currentHolder.nameText.setOnClickListener(new ChatNameClickListener(this, model));
            }
            currentHolder.reportButton.setOnClickListener(new ChatUserClickListener(this, model));
        }
    }

    // Replaces the placeholder text with the drawable, scaled to a height of 12sp
    public final void addIconSpan(SpannableString ss, String msg, String textRepresentation, int drawableRes) {
        // Only the first occurrence of the placeholder is covered. If it is absent, start is -1
        // and no span is added.
        int start = msg.indexOf(textRepresentation);
        if (start < 0) return;

        Drawable diamondDrawable = activity.getResources().getDrawable(drawableRes);
        int drawableWidth = diamondDrawable.getIntrinsicWidth();
        int drawableHeight = diamondDrawable.getIntrinsicHeight();
        int desiredPx = ContextUtilsKt.spToPx(activity, 12.0F);
        // Keeps the drawable's aspect ratio at the target height. For example, a 48 by 32 drawable
        // with a desiredPx of 36 gets a width of 36 / 32 * 48 = 54.
        int width = (int) ((1.0 * desiredPx) / (drawableHeight * 1.0) * drawableWidth);
        diamondDrawable.setBounds(0, 0, width, desiredPx);
        // The span covers exactly the placeholder's characters, so the placeholder text is drawn
        // as the image in its place.
        ss.setSpan(new CenteredImageSpan(diamondDrawable, ImageSpan.ALIGN_BASELINE), start, start + textRepresentation.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Optional callback, and when it is null, chat names get no click listener.
     */
    public interface ChatItemClickListener {
        void onChatUserItemClick(RealtimeChatModel model, boolean b);
    }

    /**
     * Not static, so each holder keeps a reference to the adapter.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameText, contentText, levelText;
        public ConstraintLayout container;
        public LinearLayoutCompat levelLayout;
        public AppCompatImageView chatImage, reportButton;
        public View menuView;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.chatName);
            contentText = itemView.findViewById(R.id.chatContent);
            container = itemView.findViewById(R.id.messageConstraint);
            levelLayout = itemView.findViewById(R.id.levelLinear);
            LinearLayout levelLeft = itemView.findViewById(R.id.tag_llt);
            levelText = itemView.findViewById(R.id.chatLevel);
            AppCompatImageView starView = itemView.findViewById(R.id.chatStar);
            chatImage = itemView.findViewById(R.id.chat_img);
            reportButton = itemView.findViewById(R.id.chatreport);
            menuView=itemView.findViewById(R.id.menuView);
        }

    }

    /**
     * Holds the views of the last-call summary row: name, round profile image, and the duration,
     * beans, gift and card lines.
     */
    public class LastCallViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView userNameText;
        public final de.hdodenhof.circleimageview.CircleImageView profileImage;
        public final AppCompatTextView durationText, beansText, giftText, cardText;

        public LastCallViewHolder(View itemView) {
            super(itemView);
            userNameText = itemView.findViewById(R.id.lastCallUserName);
            profileImage = itemView.findViewById(R.id.lastCallUserImg);
            durationText = itemView.findViewById(R.id.chatDuration);
            beansText = itemView.findViewById(R.id.chatBeans);
            giftText = itemView.findViewById(R.id.chatGift);
            cardText = itemView.findViewById(R.id.chatCard);
        }
    }

    /**
     * Holds the views of an incoming call row, whose attend button gets the accept listener during
     * binding.
     */
    public class CallViewHolder extends RecyclerView.ViewHolder {

        public final de.hdodenhof.circleimageview.CircleImageView userImage;
        public final AppCompatTextView userNameText;
        public final AppCompatTextView coinCountText;
        public final AppCompatImageView attendButton;


        public CallViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.callUserImg);
            userNameText = itemView.findViewById(R.id.callUserName);
            coinCountText = itemView.findViewById(R.id.callUserCoinCount);
            attendButton = itemView.findViewById(R.id.callUserAttenBtn);
            ConstraintLayout missedCallConstraint=itemView.findViewById(R.id.missedCallConstraint);
        }
    }
}
