/*
 * Binds live-stream discovery cards, each with a streamer's profile image, blurred copies of it
 * for thumbnail and background, a call animation or chat button chosen by live status, and action
 * buttons. Binding hands the holder, item and activity to helper classes: click listeners for
 * profile, follow, call, report and preview, a LiveUserCheckThread, and Glide targets that fill
 * the images. The single DiscoverItemListener is cast to LiveCardListener and
 * UserItemClickListener, so it must implement both or binding throws ClassCastException.
 */
package com.evtaza.connectworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.utils.log.SVGALogger;
import com.evtaza.connectworld.exoplayer.AvatarLoadListener;
import com.evtaza.connectworld.exoplayer.BackgroundTarget;
import com.evtaza.connectworld.exoplayer.BlockClickListener;
import com.evtaza.connectworld.exoplayer.CallClickListener;
import com.evtaza.connectworld.exoplayer.ChatUserViewHolder;
import com.evtaza.connectworld.exoplayer.LiveAsyncClickListener;
import com.evtaza.connectworld.exoplayer.LiveCallClickListener;
import com.evtaza.connectworld.exoplayer.LiveChatClickListener;
import com.evtaza.connectworld.exoplayer.LiveProfileClickListener;
import com.evtaza.connectworld.exoplayer.LiveUserCheckThread;
import com.evtaza.connectworld.listener.DiscoverItemListener;
import com.evtaza.connectworld.listener.LiveCardListener;
import com.evtaza.connectworld.listener.UserItemClickListener;
import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.blur.BlurTransformation;

import java.util.List;

public class LiveDiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final RequestManager glideManager;
    public final DiscoverItemListener listener;
    public final List<V1DiscoverModel.LiveData> liveDataList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_discover_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatUserViewHolder viewHolder = (ChatUserViewHolder) holder;
        Context context = holder.itemView.getContext();
        V1DiscoverModel.LiveData data = this.liveDataList.get(position);
        // The holder receives the adapter's shared Glide RequestManager on every bind.
        viewHolder.glideManager = this.glideManager;
        SVGALogger.INSTANCE.setLogEnabled(true);
        // The shared SVGA parser is initialised with the holder's context on each bind, before the
        // three SVGA views start animating.
        SVGAParser.Companion.shareParser().init(viewHolder.context);
        viewHolder.callBtnSvga.startAnimation();
        viewHolder.onlineSvga.startAnimation();
        viewHolder.previewLoadingSvga.startAnimation();
        // Status "5", "6" or details "live" show the live animation, otherwise the offline icon
        ImageView hiddenView;
        // Example: status "5" with any details shows callBtnSvga, while status "1" with details
        // "offline" shows chatBtnImg; status and details must both be non-null.
        if (!data.getStatus().equalsIgnoreCase("5") && !data.getStatus_details().equalsIgnoreCase("live")
                && !data.getStatus().equalsIgnoreCase("6")) {
            viewHolder.chatBtnImg.setVisibility(View.VISIBLE);
            hiddenView = viewHolder.callBtnSvga;
        } else {
            viewHolder.callBtnSvga.setVisibility(View.VISIBLE);
            hiddenView = viewHolder.chatBtnImg;
        }
        // Whichever of the two views was not made visible is hidden, so a
        // recycled card never shows both.
        hiddenView.setVisibility(View.GONE);
        viewHolder.chatBtnImg.setOnClickListener(new LiveChatClickListener(data, (LiveCardListener) this.listener));
        // A new LiveUserCheckThread is started on every bind, including each rebind of a recycled
        // holder.
        new LiveUserCheckThread(viewHolder, data, this.activity).start();
        // Animate the card while the first-time card guide flag is set
        if (viewHolder.sessionManager.getBoolean("card_guide_firsttime", Boolean.TRUE).booleanValue()) {
            View itemView = viewHolder.itemView;
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.app_card_anim));
            itemView.startAnimation(set);
        }
        LiveAsyncClickListener actionClickListener = new LiveAsyncClickListener(viewHolder, data, this.activity, context);
        LiveCallClickListener liveClickListener = new LiveCallClickListener(viewHolder, data, (LiveCardListener) this.listener);
        LiveProfileClickListener profileClickListener = new LiveProfileClickListener(viewHolder, data, (LiveCardListener) this.listener);
        // The preview listener needs only the item and the listener cast to UserItemClickListener,
        // not the holder.
        CallClickListener thirdActionClickListener = new CallClickListener(data, (UserItemClickListener) this.listener);
        BlockClickListener secondActionClickListener = new BlockClickListener(viewHolder, data, context);
        // INVISIBLE: the content keeps its layout space while the progress view shows
        // and the profile image request starts.
        viewHolder.mainConstraint.setVisibility(View.INVISIBLE);
        viewHolder.discoverShimmer.setVisibility(View.VISIBLE);
        // The card keeps its holder as a tag so code holding only the card view can reach the
        // holder. The avatar request that follows is center-cropped, disk-cached, preceded by a
        // thumbnail at 0.4 of the target size, and reports its outcome to AvatarLoadListener.
        viewHolder.cardView.setTag(viewHolder);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(data.getProfie_image()).centerCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)).thumbnail(0.4F)
                .placeholder(Utils.getPlaceholder()))
                .listener(new AvatarLoadListener(viewHolder, data, context, this.activity)).into(viewHolder.userImg);
        // The same image is loaded twice more with the same blur: once into the thumbnail view and
        // once into a BackgroundTarget built around the holder.
        Glide.with(context).load(data.getProfie_image())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(80, 3)))
                .into(viewHolder.thumbnailImg);
        RequestBuilder blurRequest = Glide.with(context).load(data.getProfie_image())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(80, 3)));
        BackgroundTarget backgroundTarget = new BackgroundTarget(viewHolder);
        blurRequest.into(backgroundTarget);
        // Listeners are reassigned on every bind, so a recycled holder acts on its current item.
        viewHolder.userImg.setOnClickListener(profileClickListener);
        viewHolder.followConstraint.setOnClickListener(actionClickListener);
        viewHolder.callBtnSvga.setOnClickListener(liveClickListener);
        viewHolder.userReportImg.setOnClickListener(secondActionClickListener);
        viewHolder.previewConstraint.setOnClickListener(thirdActionClickListener);
    }

    @Override
    public int getItemCount() {
        return this.liveDataList.size();
    }

    public LiveDiscoverAdapter(List<V1DiscoverModel.LiveData> liveDataList, RequestManager glideManager, DiscoverItemListener listener, Activity activity) {
        this.liveDataList = liveDataList;
        this.glideManager = glideManager;
        this.listener = listener;
        this.activity = activity;
    }
}
