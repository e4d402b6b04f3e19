/*
 * Shows one coins page of the carousel: an icon, an amount and a caption line. All three are read
 * from the arguments that CarouselAdapter sets in mode 0. Values are read once in onCreateView and
 * written straight into the views.
 */
package com.evtaza.connectworld.viewpagercarousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milky.lite.R;

public class CoinsFragment extends Fragment {

    public int imageResId;

    public String coinsValue;

    public String captionValue;

    public ImageView iconView;

    public TextView coinsText;

    public TextView captionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_carousel_fragment, parent, false);
        iconView = (ImageView) view.findViewById(R.id.iv_carousel_image);
        coinsText = (TextView) view.findViewById(R.id.tv_coins);
        captionText = (TextView) view.findViewById(R.id.tv_diamonds);
        // Missing keys fall back to the diamond icon, the amount "0" and the caption "Diamonds".
        imageResId = getArguments().getInt("image_resource_id", R.drawable.ic_profile_diamond);
        coinsValue = getArguments().getString("coins_value", "0");
        captionValue = getArguments().getString("coins_caption", "Diamonds");
        iconView.setImageResource(imageResId);
        coinsText.setText(coinsValue);
        // The caption is wrapped as a label, so a caption of "Coins" shows as "Available Coins:".
        captionText.setText("Available " + captionValue + ":");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }
}
