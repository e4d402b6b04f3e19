package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

import java.util.List;

/**
 * Loads the given follow list page from the local database. Posts a refresh to the UI thread
 * when the page exists; otherwise marks the last page and shows the empty view if nothing was
 * loaded.
 */
public final class FollowListLoaderTask implements Runnable {
    public final NewUserFollowActivity activity;
    public final int page;

    public FollowListLoaderTask(NewUserFollowActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run() {
        if (!activity.isLastPage) {
            // Pages are keyed by the page number as a string; for example, page 3 is looked up as
            // "3".
            if (activity.followDao.hasFollowPage(String.valueOf(page))) {
                final List<UserEntity> rows = activity.followDao.getFollowPage(String.valueOf(page));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.followList.addAll(rows);
                        new FollowListRefreshTask(activity).run();
                    }
                });
            } else {
                // The first missing page ends paging, and later runs return at once.
                activity.isLastPage = true;
                // The empty view shows only if no earlier page added rows.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.followList.size() == 0) {
                            new ShowFollowEmptyTask(activity).run();
                        }
                    }
                });
            }
        }
    }
}
