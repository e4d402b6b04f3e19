/*
 * Only inflates activity_open_image; it reads no extras and holds no state.
 */
package com.evtaza.connectworld.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milky.lite.R;

public class OpenImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_image);

    }
}
