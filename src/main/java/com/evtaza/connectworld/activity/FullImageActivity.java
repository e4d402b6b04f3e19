/*
 * Loads the url extra with Glide into a full-screen ImageView and hides the progress bar once the
 * request ends, whether the picture loaded or failed.
 */
package com.evtaza.connectworld.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.milky.lite.R;

/**
 * Shows one picture (extra "url", a profile picture) over the whole screen; the close button
 * finishes. Without a url there is nothing to show and the screen closes.
 */
public class FullImageActivity extends AppCompatActivity {
    public ImageView imageView;
    public ProgressBar progressBar;
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        imageView = findViewById(R.id.fullImageView);
        progressBar = findViewById(R.id.fullImageProgress);
        findViewById(R.id.fullImageCloseBtn).setOnClickListener(new FullImageCloseListener(this));
        url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. The return
        // after finish keeps Glide from being asked to load nothing.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, R.string.response_is_null, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its normal failure handling on the
                // target; this listener only hides the spinner.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // False here as well, so Glide still puts the drawable into imageView itself.
                return false;
            }
        }).into(imageView);
    }
}
