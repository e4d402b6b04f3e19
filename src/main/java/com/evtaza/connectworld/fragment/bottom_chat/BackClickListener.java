/*
 * Click listener for the strangers list's back button: a tap moves up one destination on that
 * fragment's NavController through navigateUp.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class BackClickListener implements View.OnClickListener {
    public final StrangersChatListFragment fragment;

    public BackClickListener(StrangersChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
