/*
 * Reacts to swipes in the party-room pager. When a new page is selected, it tracks swipe depth in
 * pageKeys and leaves the room on the page being left. A backward swipe redraws the cached party
 * for that position; a forward swipe starts SwipeUpRoomListTask, whose result
 * PartyUserDataObserver applies to pagerFragment. All state lives on PartyViewPagerActivity:
 * pageIndex holds the last selected position, and currentPosition and pagerFragment tell the
 * observer where the fetched room goes. The autoScroll, initialLoad and isPaused flags decide
 * which branches run.
 */
package com.evtaza.connectworld.party.activity;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.viewmodel.SwipeUpRoomListTask;

public class PartyPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PartyViewPagerActivity activity;

    public PartyPageChangeListener(PartyViewPagerActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // isPaused is set when the first selection ends the initial load; the next scroll callback
        // clears it and makes sure initialLoad stays false.
        if (activity.isPaused) {
            activity.isPaused = false;
            activity.initialLoad = false;
        }

    }

    @Override
    public void onPageSelected(int position) {

        Log.e("Check_JK", "PartyViewActivity init onPageSelected position : " + position + " PageSize : " + activity.pageKeys);

        // While autoScroll is true the selection is ignored completely, so pageKeys and pageIndex
        // keep their old values.
        if (!activity.autoScroll) {

            // pageKeys gains one key per forward swipe and loses it on a backward swipe. For
            // example, from pageIndex 2, selecting 3 adds "3" and selecting 1 removes "2".
            if (position > activity.pageIndex) {
                activity.pageKeys.add(String.valueOf(activity.pageIndex + 1));
            } else {
                activity.pageKeys.remove(String.valueOf(activity.pageIndex));
            }

            if (activity.pagerAdapter != null) {
                activity.pagerAdapter.notifyDataSetChanged();
            }


            // Every page swiped through stays alive offscreen; pageKeys must not be empty here,
            // because ViewPager2 rejects a limit of 0.
            activity.binding.viewPager.setOffscreenPageLimit(activity.pageKeys.size());


            if (activity.pagerAdapter != null) {
                try {
                    //Setting position and pick fragment
                    activity.currentPosition = position;
                    activity.pagerFragment = activity.pagerAdapter.fragments.get(position);

                    Log.e("Check_JK111", "PartyViewActivity selectedPage position : " + position + " previousPosition : " + activity.pageIndex + " Case : " + (position < activity.pageIndex));
                    // Backward swipe: from pageIndex 3 to position 2, the room on fragment 3 is
                    // left and fragment 2 is redrawn from partyModels.get(2), with no fetch.
                    if (position < activity.pageIndex) {
                        activity.pendingPosition = position;
                        PartyViewFragment previousModel = activity.pagerAdapter.getFragment(activity.pageIndex);
                        Log.e("Check_JKCheck", "NEXT");
                        Log.e("Check_JK", "PartyViewActivity selectedPage First IF");
                        // If no fragment exists at the old index, the NullPointerException is
                        // caught below, and pageIndex is not updated.
                        previousModel.leavePartyRoom();
                        //Reuse the party already loaded for this position
                        Log.e("Check_JK", "PartyViewActivity selectedPage IF position : " + position + " previousModel.get(position) : " + activity.partyModels.get(position));
                        // The redraw happens only if a party was cached for this position, by
                        // PartyHostInfoRunnable for 0 or by PartyUserDataObserver for others.
                        if (activity.partyModels.get(position) != null) {
                            try {

                                //Main Object which sets all UI with Data
                                if (activity.pagerFragment != null) {
                                    activity.pagerFragment.updateView(activity,
                                            activity.partyModels.get(position),
                                            activity, false, activity);

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Log.e("Check_JK", "PartyViewActivity selectedPage ELSE position : " + position + " isLastData : " + activity.initialLoad);
                        // Forward swipe: on the first selection after launch, initialLoad is still
                        // true, so no room is left and nothing is fetched.
                        if (!activity.initialLoad) {

                            Log.e("Check_JKswap", "!isLastData");
                            // This is the page just left on a forward swipe; for example, moving
                            // to item 3 gives 2. Position 0 is forced to 0 instead of -1.
                            activity.pendingPosition = activity.binding.viewPager.getCurrentItem() - 1;
                            activity.binding.viewPager.getCurrentItem();
                            if (position == 0) {
                                activity.pendingPosition = 0;
                            }

                            PartyViewFragment previousModel = activity.pagerAdapter.getFragment(activity.pendingPosition);
                            try {

                                Log.e("Check_JK", "PartyViewActivity selectedPage First ELSE TRY");
                                // A failure while leaving the previous room is only logged, so the
                                // fetch for the new page still starts.
                                previousModel.leavePartyRoom();
                            } catch (Exception e) {
                                Log.e("Check_JK", "PartyViewActivity onPageSelected Error : " + e.getMessage());

                            }

                            //For Swipe UP
                            Log.e("Check_JK", "PartyViewActivity selectedPage position : " + position);
                            // Page 0 is never fetched here; its party comes from
                            // PartyHostInfoRunnable.
                            if (position != 0) {
                                // The last host id in roomTypeExtra and the new position are
                                // passed on; the result reaches PartyUserDataObserver, which
                                // writes it at currentPosition, set above.
                                new SwipeUpRoomListTask(activity.viewModel, activity.roomTypeExtra, position).execute();
                            }
                        }
                    }

                    //Setting data to pageIndex
                    activity.pageIndex = position;

                    //Make Initial Load false
                    if (activity.initialLoad) {
                        // The flag is consumed by onPageScrolled on the next scroll.
                        activity.isPaused = true;
                        activity.initialLoad = false;
                    }
                } catch (NullPointerException e) {
                    // Any NullPointerException is reported to Crashlytics and swallowed, skipping
                    // every later step in the try block, including the pageIndex update.
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.recordException(e);

                }
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("Log", "-------------------------------- >View Pager State :" + state);
    }
}
