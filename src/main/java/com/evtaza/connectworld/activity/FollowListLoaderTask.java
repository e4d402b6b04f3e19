package com.evtaza.connectworld.activity;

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
                appendPage(activity, activity.followList,
                        activity.followDao.getFollowPage(String.valueOf(page)));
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

    private static <E> void appendPage(final NewUserFollowActivity activity,
            final java.util.Collection<E> target, final java.util.Collection<? extends E> rows) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                target.addAll(rows);
                new FollowListRefreshTask(activity).run();
            }
        });
    }
}
