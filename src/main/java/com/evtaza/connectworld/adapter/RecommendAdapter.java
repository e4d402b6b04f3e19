/*
 * Binds the discover feed. Each V1DiscoverModel.LiveData becomes a user card, except the position
 * equal to AppConstants.maxRetries, which becomes a banner carousel. The constructor copies banner
 * details from AppPreferences into parallel url, redirect and index arrays, and the banner bind
 * hands these to ViewPagerCarouselView. All binding happens in the payload-aware onBindViewHolder.
 * An empty payload list does a full bind, with the card hidden behind a shimmer until Glide
 * reports on the profile image. A first payload of "fbstatus" only refreshes the status views.
 * Taps go to small listener classes that hold this adapter and the entry, for example
 * LiveCallClickListener, which calls the ActionListener.
 */
package com.evtaza.connectworld.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.SettingsModel;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.viewpagercarousel.ViewPagerCarouselView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<V1DiscoverModel.LiveData> liveList;
    public final AppPreferences session;
    public final Activity activity;
    /**
     * Host callbacks, read through this public field by listener classes such as
     * LiveCallClickListener.
     */
    public final ActionListener listener;
    public boolean isSelf = false;
    public FragmentManager fragmentManager=null;
    public AppUtils helper;
    /**
     * Passed unchanged to initData on every banner bind.
     */
    public long bannerDelay=8000;
    public List<SettingsModel.BannerDetails> banners=new ArrayList<>();
    /**
     * Parallel arrays: slot i holds a banner's image URL, its redirect URL and its index into
     * banners.
     */
    public String[] bannerUrls;
    public String[] bannerRedirects;
    public int[] bannerIndexes;
    public RecommendAdapter(List<V1DiscoverModel.LiveData> liveList, AppPreferences session, Activity activity, ActionListener listener) {
        this.liveList = liveList;
        this.session = session;
        this.activity = activity;
        this.listener = listener;
        Object curr=Utils.callDataListener;
        if(banners.size()>0)
            banners.clear();
        // Without banner details all three arrays stay null, and the banner bind then skips
        // initData.
        if(session.getBannerDetails()!=null) {
            banners.addAll(session.getBannerDetails());
            // The arrays are two slots longer than the banner list. With 3 banners, the urls
            // become [b0, b1, b2, b0, b1] and the indexes [0, 1, 2, 0, 1].
            bannerUrls= new String[banners.size()+2];
            bannerRedirects=new String[banners.size()+2];
            bannerIndexes= new int[banners.size()+2];
            for(int i=0;i<banners.size();i++)
            {
                bannerUrls[i] = banners.get(i).getUrl();
                bannerRedirects[i] = banners.get(i).getRedirect_url();
                bannerIndexes[i]=i;
            }
            // The two extra slots repeat the first two banners only when there are at least two.
            // With a single banner, they keep their defaults (null and 0).
            if(banners.size()>1)
            {
                bannerUrls[banners.size()] = banners.get(0).getUrl();
                bannerRedirects[banners.size()] = banners.get(0).getRedirect_url();
                bannerUrls[banners.size()+1] = banners.get(1).getUrl();
                bannerRedirects[banners.size()+1] = banners.get(1).getRedirect_url();
                bannerIndexes[banners.size()]=0;
                bannerIndexes[banners.size()+1]=1;
            }

        }


    }
    public interface ActionListener {
        void onDetailsClick(UsersDetailsModelV1.UserDetailBean item);
        void onMessageClick(AllUserModeV1.UsersBean item);
        void onCallUser(String userId, String deviceToken, V1DiscoverModel.LiveData liveData);
        void onFollowClick(AllUserModeV1.UsersBean item);
        void onAvatarClick(AllUserModeV1.UsersBean item);
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameText, statusText, callRateText,onlineColorText;
        public final AppCompatImageView userImage, reportButton, callButton, chatButton;
        public final CardView mainCard;
        public final LottieAnimationView gameFrame;
        public final ShimmerFrameLayout shimmerLayout;
        /**
         * The status text's colors as they come from the layout. They are captured at creation so
         * a bind can restore them after another bind has set the text black for status "0".
         */
        private final ColorStateList statusTextColors;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.recommandUserNameTxt);
            statusText = itemView.findViewById(R.id.recommandUserStatusTxt);
            callRateText = itemView.findViewById(R.id.recommandUserCallRateTxt);
            onlineColorText = itemView.findViewById(R.id.recommandUserOnlineColorTxt);
            userImage = itemView.findViewById(R.id.recommandUserImg);
            reportButton = itemView.findViewById(R.id.recommandUserReportImg);
            callButton = itemView.findViewById(R.id.recommandCallImg);
            chatButton = itemView.findViewById(R.id.recommandChatImg);
            gameFrame=itemView.findViewById(R.id.gameframe);
            mainCard = itemView.findViewById(R.id.mainCardView);
            shimmerLayout = itemView.findViewById(R.id.recommandedShimmerLayout);
            statusTextColors = statusText.getTextColors();
        }
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same entry gets a different id after it moves.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        helper=new AppUtils();
        // Type 0 is a user card. Any other type is the banner holder created in
        // onCreateViewHolder.
        if(holder.getItemViewType()==0) {
            RecommendViewHolder vh = (RecommendViewHolder) holder;
            V1DiscoverModel.LiveData entry = liveList.get(position);
            if (entry != null) {
                if (payloads.isEmpty()) {
            // isSelf is a single adapter-wide field. The payload branch below works this out again
            // for its own entry.
            isSelf = session.getStringValue("user_id").equals(entry.getUser_id());
                    // The card stays hidden behind the shimmer until the image request finishes.
                    // The name, call rate and status texts are also filled in only then.
                    vh.mainCard.setVisibility(View.INVISIBLE);
                    vh.shimmerLayout.setVisibility(View.VISIBLE);
                    // Status "5" or "6" shows the call button and hides chat. For any other
                    // status, chat and the status text are hidden only on the current user's own
                    // card, and the call button is hidden.
                    if (entry.getStatus().equalsIgnoreCase("5") || entry.getStatus().equalsIgnoreCase("6")) {
                        vh.callButton.setVisibility(View.VISIBLE);
                        vh.chatButton.setVisibility(View.GONE);
                    } else {
                        if (isSelf) {
                            vh.statusText.setVisibility(View.GONE);
                            vh.chatButton.setVisibility(View.GONE);

                        } else {
                            vh.statusText.setVisibility(View.VISIBLE);
                            vh.chatButton.setVisibility(View.VISIBLE);

                        }
                        vh.callButton.setVisibility(View.GONE);
                    }

                    vh.chatButton.setOnClickListener(new DiscoverDetailClickListener(this, entry));
                    // The placeholder is a shimmer drawable from Utils. It shows inside the image
                    // view while the request is pending.
                    Glide.with(vh.userImage.getContext())
                            .load(entry.getProfie_image())
                            .placeholder(Utils.createShimmer())
                            .listener(new RequestListener<Drawable>() {
                                // Runs once the profile image is ready, and also when it fails.
                                // It reveals the card and fills in the texts.
                                @Override
                                public boolean onResourceReady(Drawable outcome, Object o, Target<Drawable> outcomeTarget,
                                                  DataSource dataSource, boolean b) {
                                    vh.mainCard.setVisibility(View.VISIBLE);
                                    vh.shimmerLayout.setVisibility(View.INVISIBLE);

                                    vh.nameText.setText(entry.getUser_name());
                                    vh.callRateText.setText(vh.userImage.getContext()
                                            .getString(R.string.call_rate, entry.getCall_rate()));

                                    // A call rate of 0 or less, for example "0", gets the
                                    // free-video icon. Any positive rate gets the phone icon.
                                    if (Integer.parseInt(entry.getCall_rate()) <= 0) {
                                        try {
                                            Integer.parseInt(session.getStringValue("cards"));
                                        } catch (NumberFormatException ignored) {
                                        }
                                        vh.callButton.setImageResource(R.drawable.video_icon_free);

                                    } else
                                        vh.callButton.setImageResource(R.drawable.video_icon_phone);

                                    // A status other than "0" shows status_details with the
                                    // layout's original text colors, a red background and a green
                                    // dot. Status "0" shows last_call in black on light gray with
                                    // a red-pink dot.
                                    if (!entry.getStatus().equals("0")) {
                                        vh.statusText.setText(entry.getStatus_details());
                                        vh.statusText.setTextColor(vh.statusTextColors);
                                        vh.statusText.setBackgroundTintList(ColorStateList
                                                .valueOf(vh.statusText.getContext().getResources().getColor(R.color.red)));
                                        vh.onlineColorText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#18ff00")));
                                    } else {
                                        vh.statusText.setText(entry.getLast_call());
                                        vh.statusText.setTextColor(vh.statusText.getContext().getResources().getColor(R.color.black));
                                        vh.statusText.setBackgroundTintList(ColorStateList
                                                .valueOf(vh.statusText.getContext().getResources().getColor(R.color.gray_lightest)));
                                        vh.onlineColorText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DE4D60")));

                                    }
                                    // Returning false lets Glide put the drawable into the image
                                    // view itself.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // The drawable and data source are passed as null. The reveal
                                    // code never reads them, so a failed load still shows the card
                                    // and its texts.
                                    onResourceReady(null, model, target, null, isFirstResource);
                                    return false;
                                }
                            }).into(vh.userImage);

                    // A host in a live or a PK (status "5" / "6") is handled by
                    // DiscoverLiveHostClickListener; any other card opens the profile.
                    vh.userImage.setOnClickListener(entry.getStatus().equals("5") || entry.getStatus().equals("6")
                            ? new DiscoverLiveHostClickListener(this, entry) : new RecommendViewHolderClick(this, entry));

                    vh.callButton.setOnClickListener(new DiscoverUserClickListener(this, entry));

                    // The report icon is wired to LiveCallClickListener, so a tap on it reaches
                    // ActionListener.onCallUser.
                    vh.reportButton.setOnClickListener(new LiveCallClickListener(this, entry));
                    // The current user's own card loses the call and report buttons, overriding
                    // the call button visibility set above.
                    if (helper.isCurrentUser(holder.itemView.getContext(), entry.getUser_id())) {
                        vh.callButton.setVisibility(View.GONE);
                        vh.reportButton.setVisibility(View.GONE);
                    } else {
                        vh.reportButton.setVisibility(View.VISIBLE);
                    }
                  // Only when the session flag is "enable" does the channel decide the layout:
                  // channel "0" shows the status text, and any other channel shows the game
                  // animation in its place.
                  if("enable".equals(session.getStringValue("is_lucky_game")))
                  {
                      if("0".equals(entry.getChannel()))
                      {
                          vh.gameFrame.setVisibility(View.GONE);
                          vh.statusText.setVisibility(View.VISIBLE);
                      }
                      else
                      {
                          vh.gameFrame.setVisibility(View.VISIBLE);
                          vh.statusText.setVisibility(View.GONE);
                      }
                  }
                }
                else {
                    // Only the first payload is checked. Any payload other than "fbstatus" leaves
                    // the card exactly as it was.
                    if (payloads.get(0).toString().equalsIgnoreCase("fbstatus")) {
                        // LIVE, PK or ONLINE, compared case-insensitively, show the call button
                        // and hide chat. Other values follow the same own-card rule as the full
                        // bind.
                        if (entry.getFbStatus().equalsIgnoreCase("LIVE") || entry.getFbStatus().equalsIgnoreCase("PK")
                                || entry.getFbStatus().equalsIgnoreCase("ONLINE")) {
                            vh.callButton.setVisibility(View.VISIBLE);
                            vh.chatButton.setVisibility(View.GONE);
                        } else {
                            if (session.getStringValue("user_id").equals(entry.getUser_id())) {
                                vh.statusText.setVisibility(View.GONE);
                                vh.chatButton.setVisibility(View.GONE);

                            } else {
                                vh.statusText.setVisibility(View.VISIBLE);
                                vh.chatButton.setVisibility(View.VISIBLE);

                            }
                            vh.callButton.setVisibility(View.GONE);
                        }

                        // After a status refresh, the image tap always goes to
                        // LiveDataClickListener, whatever the status, and the dot is always tinted
                        // green.
                        vh.userImage.setOnClickListener(new LiveDataClickListener(this, entry));
                        vh.statusText.setText(entry.getFbStatus());
                        vh.statusText.setBackgroundTintList(ColorStateList
                                .valueOf(vh.statusText.getContext().getResources().getColor(R.color.red)));
                        vh.onlineColorText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#18ff00")));
                    }
                }
            }
        }
        else{
            BannerViewHolder vh = (BannerViewHolder) holder;
            // stop any pending auto-scroll before the carousel is set up again
            ViewPagerCarouselView carousel = vh.carousel;
            Handler autoScrollHandler = carousel.autoScrollHandler;
            if (autoScrollHandler != null) {
                autoScrollHandler.removeCallbacksAndMessages(null);
                carousel.autoScrollHandler = null;
            }
            vh.carousel.setVisibility(View.VISIBLE);
            // The carousel is filled only when there is an activity and banner data. The activity
            // must be an AppCompatActivity for the cast to succeed.
            if(activity!=null && bannerIndexes!=null) {
                fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
                vh.carousel.initData(fragmentManager, bannerIndexes, bannerDelay, bannerUrls, bannerRedirects, 1);
                vh.carousel.pageIndicatorContainer.setVisibility(View.VISIBLE);
            }
            vh.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {

                }
            });
        }
    }

    /**
     * RecyclerView calls the three-argument overload above, which does all the binding and does
     * not call this one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Exactly one position, AppConstants.maxRetries, is the banner. It still takes one slot of
        // liveList, since getItemCount returns liveList.size().
        if(position == AppConstants.maxRetries)
            return 1;
        else
            return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the user card layout, and any other type inflates the banner
        // layout.
        if(viewType==0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recommanded_layout, parent, false);
            return new RecommendViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_layout, parent, false);
            return new BannerViewHolder(view);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder{

        public ViewPagerCarouselView carousel;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            carousel=itemView.findViewById(R.id.carousel_view);
        }
    }
}
