/*
 * Shows one banner page of the carousel: it loads an image from a URL with Glide into an
 * ImageView, and keeps a shimmer placeholder running until the image is ready. Both URLs come from
 * the fragment arguments that CarouselAdapter sets when its mode is not 0. Tapping the page opens
 * WebViewActivity on the redirect URL.
 */
package com.evtaza.connectworld.viewpagercarousel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.milky.lite.R;
import com.evtaza.connectworld.activity.WebViewActivity;
import com.evtaza.connectworld.base.BaseFragment;

public class BannerFragment extends BaseFragment {
    public ImageView bannerImage;
    public String imageUrl, redirectUrl;
    public ShimmerFrameLayout shimmerLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_carousel_fragment, parent, false);
        bannerImage = (AppCompatImageView) view.findViewById(R.id.iv_carousel_image);
        TextView coinsTextView = (TextView) view.findViewById(R.id.tv_coins);
        TextView captionTextView = (TextView) view.findViewById(R.id.tv_diamonds);
        shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.chatShimmerLayout);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        // getArguments() must not be null here; CarouselAdapter always sets a Bundle. Missing keys
        // fall back to fixed default URLs, and the image_resource_id entry is not read.
        imageUrl = getArguments().getString("url_value",
                "https://cdn.example/banner/rank_list_banner.png");
        redirectUrl = getArguments().getString("redirect_url",
                "https://app.example/socialmedia/mob_app/rank/index.php");

        // The listener only toggles the shimmer. Both callbacks return false, so Glide still does
        // its default handling: it shows the image, or its failure handling when loading fails.
        Glide.with(activity).load(imageUrl).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // On failure the shimmer is left running, so the placeholder stays in place of a
                // missing banner.
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Drawable drawable = (Drawable) resource;
                // An empty URL keeps the shimmer running even when a resource arrives; any other
                // URL hides and stops it once the image is ready.
                if (imageUrl.equals("")) {
                    shimmerLayout.setVisibility(View.VISIBLE);
                    shimmerLayout.startShimmer();
                } else {
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                }
                return false;
            }
        }).into(bannerImage);

        // The click is set on the whole page view, so a tap anywhere on the banner passes
        // redirectUrl to WebViewActivity under the "weburl" extra.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(activity, WebViewActivity.class);
                intent.putExtra("weburl",redirectUrl);
                intent.putExtra("title","Rank List");
                startActivity(intent);
            }
        });

        return view;
    }
}
