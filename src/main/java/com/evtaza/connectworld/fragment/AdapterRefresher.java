/*
 * Runnable that makes the chat user list fragment's adapter redraw all of its rows when it runs.
 */
package com.evtaza.connectworld.fragment;

    public final class AdapterRefresher implements Runnable {
        public final ChatUserListFragment fragment;

        public AdapterRefresher(ChatUserListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            fragment.adapter.notifyDataSetChanged();
        }
    }
