/*
 * Home search screen with six tabs backed by a ViewPager2, a coin balance badge, a trophy shortcut
 * and a row of story owners. onCreateView builds the tabs and adapter pages in matching order and
 * wires tab selection and page swipes to drive each other. onResume re-requests the coin balance
 * and the home stories on every resume. The static AppConstants.isStreamingEnabled flag links
 * lifecycle and tab selection: onDestroy sets it, and the next first tab selection clears it and
 * may jump to a tab index stored in AppConstants.userGender. A forever-observer on the activity's
 * payment-verify LiveData is registered in onCreateView and removed in onDestroyView.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.activity.SearchActivity;
import com.evtaza.connectworld.activity.StoryViewerActivityOne;
import com.evtaza.connectworld.adapter.ChatTabsAdapter;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.base.PaymentSuccessObserver;
import com.evtaza.connectworld.dialogfragment.BlockAlertDialogFragment;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.model.AvailableChest;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchTabFragment extends BaseFragment implements View.OnClickListener {
    public TabLayout tabLayout;
    public ViewPager2 pager;
    public ChatTabsAdapter pagerAdapter;
    public AppCompatTextView tabText;
    public ConstraintLayout coinContainer;
    public AppCompatTextView coinsText;
    public ProgressBar coinProgress;
    public AppCompatImageView coinImage;
    public AppCompatImageView trophyImage;
    public BlockAlertDialogFragment blockedDialog;
    public CardView searchCard;
    /** One name per story owner, from API.HomeStory. */
    public LinearLayout storyRow;
    /**
     * Read from preferences in onCreateView; showAvailableChest picks the badge by it, and the
     * default "0" falls into the diamond branch.
     */
    public String userType = "0";
    /**
     * Index of the tab last chosen by onTabSelected; it also selects the pager page.
     */
    public int selectedTab = 0;
    public String rankUrl = "";
    private PaymentSuccessObserver paymentObserver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, parent, false);

        Utils.setStatusBarTransparent(activity);
        firebaseHelper = new AppUtils();
        tabLayout = rootView.findViewById(R.id.tabLayout);
        pager = rootView.findViewById(R.id.pager);

        coinContainer = rootView.findViewById(R.id.homeAddCoinConstraints);
        coinsText = rootView.findViewById(R.id.homeTotalCoins);
        coinImage = rootView.findViewById(R.id.homeCoinImg);
        coinProgress = rootView.findViewById(R.id.homeCoinProgress);
        searchCard = rootView.findViewById(R.id.searchCard);
        LinearLayoutCompat constraintLayout=rootView.findViewById(R.id.searchLyt);
        trophyImage = rootView.findViewById(R.id.img_trophy);
        storyRow = rootView.findViewById(R.id.storyRow);

        // Rank page address built from the stored user_id and user_type, each defaulting to "0"
        // when absent.
        rankUrl="https://app.example/socialmedia/mob_app/rank/index.php?user_id="+sharedPrefs.getString("user_id","0")+"&user_type="+sharedPrefs.getString("user_type","0");

        // Tabs are added unselected; their order must match the fragmentList and titleList order
        // below, since tab i, page i and getTabView(i) all share the index.
        tabLayout.addTab(tabLayout.newTab().setText("Discover"),false);
        tabLayout.addTab(tabLayout.newTab().setText("Popular"),false);
        tabLayout.addTab(tabLayout.newTab().setText("Follow"),false);
        tabLayout.addTab(tabLayout.newTab().setText("Language"),false);
        tabLayout.addTab(tabLayout.newTab().setText("Recent"),false);
        tabLayout.addTab(tabLayout.newTab().setText("Card"),false);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        analytics = FirebaseAnalytics.getInstance(activity);
        userType = sharedPrefs.getString("user_type", "0");


        trophyImage.setOnClickListener(new SearchTabRankListClickListener(this));
        coinContainer.setOnClickListener(this);
        searchCard.setOnClickListener(this);
        // observeForever is not tied to the fragment lifecycle, so the observer is kept in
        // paymentObserver and must be removed in onDestroyView or it outlives the view.
        if (isAdded()) {
            BaseCallActivity callActivity = (BaseCallActivity) activity;
            paymentObserver = new PaymentSuccessObserver(callActivity);
            callActivity.commonViewModel.getMutableVerifyModel().observeForever(paymentObserver);
        }
        if (pager != null) {

            // The adapter's count comes from the six tabs already added, so this has to follow the
            // addTab calls.
            pagerAdapter = new ChatTabsAdapter(getActivity(), getActivity(), tabLayout.getTabCount());

            pagerAdapter.fragmentList.add(new NewLiveFragment());
            pagerAdapter.titleList.add("Discover");
            pagerAdapter.fragmentList.add(new PopularTabsFragment());
            pagerAdapter.titleList.add("Popular");
            pagerAdapter.fragmentList.add(new FollowTabsFragment());
            pagerAdapter.titleList.add("Follow");
            pagerAdapter.fragmentList.add(new RecommendedFragment());
            pagerAdapter.titleList.add("Language");
            pagerAdapter.fragmentList.add(new RecentFeedFragment());
            pagerAdapter.titleList.add("Recent");
            pagerAdapter.fragmentList.add(new CardFragment());
            pagerAdapter.titleList.add("Card");
            // With saving disabled the pager does not restore its own page; the visible page comes
            // only from the tab-selection logic below.
            pager.setSaveEnabled(false);
            pager.setAdapter(pagerAdapter);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                // Custom views are set here because updateTabStyle and onTabSelected read each
                // tab's custom view and would fail on a tab without one.
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab is first reset to the unselected style; only the tab at selectedTab is
                // then restyled as selected.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    updateTabStyle(i);
                }
                // The first selection after creation may restore a previously stored tab index
                if (AppConstants.isStreamingEnabled) {
                    // Cleared at once, so only one selection per flag reset consults userGender.
                    // Example: with userGender "2", selecting tab 0 gives selectedTab 2, the pager
                    // moves to page 2, and onPageSelected then selects the Follow tab, which
                    // passes through here again with the flag false.
                    AppConstants.isStreamingEnabled = false;
                    if (tab.getPosition() == 0) {
                        if (!"".equals(AppConstants.userGender)) {
                            // userGender must hold a numeric index within the six tabs, since it
                            // is parsed and then used with getTabAt.
                            selectedTab = Integer.parseInt(AppConstants.userGender);

                        }
                    } else {
                        selectedTab = tab.getPosition();
                    }
                } else {
                    selectedTab = tab.getPosition();
                }
                int userGenderFilter = selectedTab;
                // Styles the tab at selectedTab, which can differ from the tab that was tapped
                // when a stored index was restored.
                tabText = tabLayout.getTabAt(userGenderFilter).getCustomView().findViewById(R.id.tab_textView);
                tabText.setTextAppearance(getActivity(), R.style.CustomTablayout_selected_item);
                // The typeface is loaded from assets on each selection, as updateTabStyle also
                // does per tab.
                Typeface myTypeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/arial_black.ttf");
                tabText.setTypeface(myTypeFace);
                pager.setCurrentItem(selectedTab);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; selecting the tab runs onTabSelected,
                // which sets the pager back to this same page.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Initial pass so every tab starts in the unselected style before any selection happens.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            updateTabStyle(i);
        }
        helper.configureViewPager(pager);

        return rootView;
    }

    /**
     * Applies the unselected appearance and light font to one tab; as a side effect tabText is
     * left pointing at that tab's text view.
     */
    public final void updateTabStyle(int position) {
        TabLayout.Tab tabChild = tabLayout.getTabAt(position);
        View tabView = tabChild.getCustomView();
        tabText = tabView.findViewById(R.id.tab_textView);
        tabText.setTextAppearance(getActivity(), R.style.CustomTablayout_unselected_item);
        Typeface myTypeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/arial_light.ttf");
        tabText.setTypeface(myTypeFace);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.homeAddCoinConstraints:
                // Disabling the container and posting EnableViewRunnable 700 ms later on the main
                // looper stops rapid repeat taps from opening several dialogs.
                coinContainer.setEnabled(false);
                coinContainer.setClickable(false);
                new Handler(Looper.getMainLooper()).postDelayed(new EnableViewRunnable(this), 700);
                // Utils.infoDialog is static and shared, so a new dialog is built only when the
                // current one is not attached.
                if(!Utils.infoDialog.isAdded()) {
                    Utils.infoDialog = new DiamondPlanDialog();
                    Utils.infoDialog.planListener = coinListener;
                    // The show is skipped once state is saved, since a fragment transaction after
                    // that point throws, and also when a "Low Coin" fragment is already present.
                    if(!getChildFragmentManager().isStateSaved() && !Utils.infoDialog.isVisible() && getChildFragmentManager().findFragmentByTag("Low Coin") == null)
                        Utils.infoDialog.show(getChildFragmentManager(), "Low Coin");
                }
                break;
            // Last case of the switch, so the missing break changes nothing.
            case R.id.searchCard:
                Intent intent=new Intent(activity,SearchActivity.class);
                startActivity(intent);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The badge shows a spinner and empty text until CoinBalanceCallback handles the reply,
        // which is requested again on every resume.
        coinProgress.setVisibility(View.VISIBLE);
        coinsText.setText("");
        logUserEvent(analytics, sharedPrefs.getValue("user_id"), "api_user_available_coin.php");
        // The API instance is rebuilt from the secondary Retrofit client on each resume and shared
        // by both requests below.
        api = ApiClient.getRetrofitSecondary().create(API.class);
        api.getAvailableDiamond(sharedPrefs.getString("user_id", "0"), sharedPrefs.getString("user_type", "0"),
                sharedPrefs.getString("device_token", "0")).enqueue(new CoinBalanceCallback(this));
        // The stories are kept as "story_data", which StoryViewerActivityOne reads, and each owner
        // gets a name in the story row that opens the viewer at that owner's position.
        api.HomeStory().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A reply without a body leaves the previously stored story data and the existing
                // row untouched.
                if (response.body() == null) {
                    return;
                }
                sharedPrefs.saveValue("story_data", response.body().toString());
                // The row is emptied first so repeated resumes do not add duplicate names.
                storyRow.removeAllViews();
                JsonArray owners = response.body().getAsJsonObject().getAsJsonArray("user_story");
                // getAsJsonArray gives null when "user_story" is missing, and the null check then
                // leaves the row empty.
                for (int i = 0; owners != null && i < owners.size(); i++) {
                    TextView owner = new TextView(activity);
                    owner.setText(owners.get(i).getAsJsonObject().get("user_name").getAsString());
                    owner.setPadding(24, 8, 24, 8);
                    // A copy of i is needed because the lambda can only capture an effectively
                    // final value.
                    int position = i;
                    owner.setOnClickListener(v -> startActivity(new Intent(activity, StoryViewerActivityOne.class).putExtra("position", position)));
                    storyRow.addView(owner);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On failure the row and stored story data keep whatever the last successful reply
                // put there.
                logApiFailure("TAG", t);
            }
        });

    }

    public void showBlockedDialog(String blockedPlaceHolder) {
        blockedDialog = new BlockAlertDialogFragment(getResources().getString(R.string.user_blocked), "blocked");
        blockedDialog.show(getChildFragmentManager(), "alert");
        // The placeholder is saved under the "BLOCKED" preference key after the dialog is shown.
        sharedPrefs.putString("BLOCKED", blockedPlaceHolder);
    }

    public void showAvailableChest(AvailableChest myBean) {
        // userType "1" shows cards and "2" shows beans; any other value, including the default
        // "0", shows diamonds.
        if (userType.equals("1")) {
            coinImage.setImageResource(R.drawable.icon_card);
            coinsText.setText(myBean.getAvailable_chest().getCards());


        } else if (userType.equals("2")) {
            coinImage.setImageResource(R.drawable.ic_new_profile_bean);
            coinsText.setText(myBean.getAvailable_chest().getBean());

        } else {
            coinImage.setImageResource(R.drawable.ic_diamond);
            coinsText.setText(myBean.getAvailable_chest().getDiamond());

        }
    }

    /**
     * Static, so every instance shares it; newInstance overwrites it, the last call wins, and
     * onClick hands it to each new DiamondPlanDialog.
     */
    public static DiamondPlanDialog.PlanSelectListener coinListener;

    public static SearchTabFragment newInstance(DiamondPlanDialog.PlanSelectListener listener) {
        SearchTabFragment fragment = new SearchTabFragment();
        coinListener = listener;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-arms the flag so the next instance's first tab selection consults userGender again.
        AppConstants.isStreamingEnabled = true;
    }


    @Override
    public void onDestroyView() {
        // Handler() binds to the current thread's looper, so ClearAdapterRunnable runs after this
        // method and super.onDestroyView have returned.
        new Handler().post(new ClearAdapterRunnable(this));
        if (paymentObserver != null) {
            ((BaseCallActivity) activity).commonViewModel.getMutableVerifyModel().removeObserver(paymentObserver);
            paymentObserver = null;
        }
        super.onDestroyView();

    }
}
