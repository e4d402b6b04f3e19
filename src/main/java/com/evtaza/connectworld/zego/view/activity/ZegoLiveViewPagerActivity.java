/*
 * Shows a swipeable pager of live-stream pages and answers the callbacks of those pages, the
 * payment flows and the dialogs shown over them. onCreate binds the layout by hand and seeds the
 * adapter with two page keys. It then either calls init at once or first runs a settings task,
 * whose onSuccess, or onFailed on first launch, calls init. init hooks the page callback, pushes
 * the launching user to page 0 after 300 ms and observes the live view model. A forward swipe asks
 * that view model for another live user, the observer files the result in previousModel under the
 * selected page and draws it, and a backward swipe redraws the stored user.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.cashfree.pg.CFPaymentService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.databinding.ViewPagerLayoutBinding;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.dialogfragment.GetPhoneNoDialog;
import com.evtaza.connectworld.dialogfragment.NetworkDialogFragment;
import com.evtaza.connectworld.dialogfragment.PaymentDialogFragment;
import com.evtaza.connectworld.dialogfragment.PurchaseSuccessDialogFragment;
import com.evtaza.connectworld.dialogfragment.ScratchDialogFragment;
import com.evtaza.connectworld.dialogfragment.AgentBindDialogFragment;
import com.evtaza.connectworld.listener.DiamondPurchaseListener;
import com.evtaza.connectworld.listener.LiveNotificationListener;
import com.evtaza.connectworld.listener.ResultListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel;
import com.evtaza.connectworld.model.DiamondsPlanModel;
import com.evtaza.connectworld.model.MenuModel;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.zego.service.base.ZegoBaseActivity;
import com.evtaza.connectworld.zego.service.base.ZegoBaseFragment;
import com.evtaza.connectworld.zego.view.adapter.ZegoViewPagerAdapter;
import com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment;
import com.evtaza.connectworld.zego.view.listener.ViewPagerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces of its pages, dialogs, settings task and payment SDK, so each
 * of them calls back into this one activity. The dialog callbacks share the Utils dialog fields
 * and the isActivityStart flag.
 */
public class ZegoLiveViewPagerActivity extends ZegoBaseActivity implements ZegoBaseFragment.onSomeEventListener, LiveNotificationListener, NetworkDialogFragment.NetworkDialogListener, ResultListener, DiamondPurchaseListener, DiamondPlanDialog.PlanSelectListener, PaymentResultWithDataListener, PurchaseSuccessDialogFragment.SuccessListener, GetPhoneNoDialog.OnNextClickListener,ViewPagerController {

    private static final String TAG = ZegoLiveViewPagerActivity.class.getSimpleName();
    private ViewPagerLayoutBinding binding;
    /**
     * Public so pages can reach it. onDestroy sets it to null, which is why every use here checks
     * for null first.
     */
    public ZegoViewPagerAdapter myadapter;
    /**
     * Fragment of the page selected last, set by selectedPage. Until the first selection it is
     * null, so users that arrive earlier are only stored in previousModel.
     */
    private com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment fragment;
    /**
     * Keys handed to the adapter. addData seeds "0" and "1", and onPageSelected adds or removes
     * one key per swipe.
     */
    private final List<String> stringList = new ArrayList<>();
    /**
     * Maps a page index to the user shown on that page. Forward results and notification clicks
     * write to it, and backward swipes read it back.
     */
    public HashMap<Integer, AllUserModeV1.UsersBean> previousModel = new HashMap<>();
    /**
     * Offset passed to getLive. It is set to 1 when page 1 is selected going forward, raised by
     * one for each user in a successful response, and reset to 0 when the response status is
     * false. Example: at 1, a response with two users leaves it at 3.
     */
    private int currentPosition = 0;
    public AllUserModeV1.UsersBean model, apimodel;

    /**
     * Only the delayed runnable in init clears it, and that runnable exists only when the intent
     * carried a model, so without one every page selection is ignored. It also stays true if
     * updateView throws inside that runnable.
     */
    private boolean isFirstTime = true;
    /**
     * Last selected page. The live-data observer uses it as the previousModel key, so a response
     * is filed under whatever page is selected when it arrives.
     */
    private int position = 0;
    /**
     * Page whose channel was left on the latest selection.
     */
    private int currentItem = 0;
    /**
     * Page selected before the current one. Comparing against it tells forward swipes from
     * backward ones.
     */
    private int previousPosition = 0;
    /**
     * The chained assignment makes both flags start false. selectedPage turns a set isLastData
     * into isDataAvailable, and the next scroll event clears both.
     */
    private Boolean isLastData, isDataAvailable = isLastData = false;

    /**
     * User id sent with each getLive request. It starts as the launching model's id and then
     * becomes the id of the last user in each response.
     */
    private String current_Live_User_id;
    /**
     * Set by onLiveNotificationClick so the next selectedPage restores the stored user instead of
     * requesting a new one. selectedPage clears it.
     */
    private boolean isLiveNotificationClick = false;
    public float initialX;
    public float initialY;

    /**
     * Runs the 300 ms runnable from init. onDestroy removes all of its callbacks so that runnable
     * cannot fire after teardown.
     */
    private final Handler mHandler = new Handler();

    /**
     * True from onStart or onResume until onPause or onDestroy. Every dialog here is created and
     * shown only while it is true.
     */
    private boolean isActivityStart = false;
    private Runnable mRunnable;
    /**
     * Sign applied to each animated value: onAnimationStart sets 1 and onAnimationRepeat sets -1.
     */
    private int animFactor;
    public final int MAX_BUNDLE_SIZE = 300;
    public String subScriptionID = "milky";
    private NotificationManagerCompat notificationManager;
    private int notificationId;
    /**
     * Set by the first back press that reaches a page fragment. Nothing here resets it, so later
     * back presses and pauses are not forwarded again.
     */
    private boolean isAddedFragment =false;
    /**
     * Rebuilt for each live user in the observer, so it holds the menus of the last user parsed.
     */
    public ArrayList<MenuModel> menuModelArrayList = new ArrayList<MenuModel>();
    public MenuModel menuModel;
    /**
     * Must run after onCreate has set binding and myadapter, either straight from onCreate or
     * later from onSuccess or onFailed. It registers the page callback, schedules page 0 and
     * starts observing live data.
     */
    private void init() {
        previousModel = new HashMap<>();
        // Keeps two pages on each side alive before any swipe. onPageSelected later widens this to
        // the size of the key list.
        binding.viewPager.setOffscreenPageLimit(2);
        model = (AllUserModeV1.UsersBean) getIntent().getParcelableExtra("model");
        // Asks the pager's parents not to intercept its touch events.
        binding.viewPager.requestDisallowInterceptTouchEvent(true);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {

                Log.e("robinLog6", "-------------------------------- >View Pager State :" +state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
              // isDataAvailable is only set by selectedPage. The first scroll after that clears
              // both flags, so isLastData is false again by the next selection.
              if(isDataAvailable)
              {
                  isLastData = isDataAvailable = false;
              }
            }

            @Override
            public void onPageSelected(int position) {
                // Selections are ignored until the delayed runnable has pushed the launching user
                // to page 0.
                if (!isFirstTime) {

                    // A forward swipe appends the next index and the adapter grows by one page.
                    // For example, moving from page 1 to page 2 adds "2". A backward swipe removes
                    // that entry by its value, not by its index, so going back from page 2 to page
                    // 1 removes "2".
                    if (position > previousPosition) {
                        stringList.add(String.valueOf(previousPosition + 1));
                    } else {
                        if (stringList.size() > 0)
                            stringList.remove(String.valueOf(previousPosition));
                    }
                    // Lets the adapter pick up the changed key list before the offscreen limit and
                    // the selected page are updated.
                    if (myadapter != null)
                        myadapter.notifyDataSetChanged();
                    // The limit grows with the page list so pages already visited stay alive. The
                    // list never drops below one entry: it starts with "0" and "1", and removals
                    // only target previousPosition, which is at least "1" on a backward swipe, so
                    // "0" is never removed.
                    binding.viewPager.setOffscreenPageLimit(stringList.size());
                    // selectedPage needs the adapter to look up page fragments, so it is skipped
                    // once onDestroy has cleared myadapter.
                    if (myadapter != null) {
                        selectedPage(position);
                    }
                }
            }
        });


        if (model != null) {
            // Draws the launching user on page 0 once the pager has had 300 ms to create that
            // page. If getFragment(0) is still null, the user is only stored, but isFirstTime
            // still clears. The user's id becomes the one sent with the first getLive request.
            mRunnable = () -> {
                if (myadapter != null) {
                    com.evtaza.connectworld.zego.view.fragment.ZegoLiveViewPagerFragment fragment = myadapter.getFragment(0);
                    previousModel.put(0, model);
                    try {
                        if (fragment != null)
                            fragment.updateView(ZegoLiveViewPagerActivity.this, model, true, ZegoLiveViewPagerActivity.this,ZegoLiveViewPagerActivity.this);
                        isFirstTime = false;
                    } catch (Exception e) {
                        Log.w(TAG, "Error OutSide : " + e.getMessage());
                    }
                    current_Live_User_id = model.getUser_id();
                }
            };
            mHandler.postDelayed(mRunnable, 300);

        }


        getLiveData();

    }

    /**
     * Reached from the phone-number dialog's next button and directly from
     * onDiamondPurchaseSuccess. It closes the phone dialog, then shows a fresh purchase-success
     * dialog only when none is attached, the activity is started and the fragment manager has not
     * saved state, because showing after state is saved throws IllegalStateException.
     */
    @Override
    public void onClickListener() {
        if (Utils.phoneDialog.isAdded()) {
            Utils.phoneDialog.dismiss();
        }
        if (!Utils.rechargeDialog.isAdded() && isActivityStart) {
            Utils.rechargeDialog = new PurchaseSuccessDialogFragment();
            Utils.rechargeDialog.listener = this;
            if (!getSupportFragmentManager().isStateSaved()) {
                if (Utils.rechargeDialog.isVisible()) {

                } else {
                    Utils.rechargeDialog.show(getSupportFragmentManager(), TAG);
                }
            }
        }
    }

    /**
     * Builds the view binding by hand: it inflates the layout and checks that the loading view and
     * the pager exist before it configures the window and calls super.onCreate. i tracks the id
     * being checked, so a missing view raises a NullPointerException naming that id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        isAudience = true;
        View inflate = getLayoutInflater().inflate(R.layout.activity_zego_live_view_pager, null, false);
        int i = R.id.loading;
        SVGAImageView sVGAImageView = (SVGAImageView) inflate.findViewById(R.id.loading);
        if (sVGAImageView != null) {
            i = R.id.viewPager;
            ViewPager2 viewPager2 = (ViewPager2) inflate.findViewById(R.id.viewPager);
            if (viewPager2 != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                this.binding = new ViewPagerLayoutBinding(constraintLayout, sVGAImageView, viewPager2);
                // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                hideStatusBar(false);
                super.onCreate(savedInstanceState);
                setContentView(binding.rootLayout);
                // The two keys must exist before the adapter is built, so the pager opens with two
                // pages.
                addData();
                myadapter = new ZegoViewPagerAdapter(this, this, stringList);
                binding.viewPager.setAdapter(myadapter);
                utils.increaseTouchSlop(binding.viewPager);
                isLive = true;
                AppConstants.isChatEnabled = true;
                // Routes app-wide events to this activity until onDestroy clears it.
                AppConstants.appEventListener = this;
                intentWayFrom = getIntent().getStringExtra("intent_way_from");
                Context context = getApplicationContext();
                this.notificationManager = NotificationManagerCompat.from(context);
                // The extra key is used as spelled. With no extra the id is 0, and the
                // notification tagged "LIVE_0" is cancelled.
                notificationId = getIntent().getIntExtra("notificatioId", 0);
                notificationManager.cancel("LIVE_" + notificationId, notificationId);
                // "notify".equals handles a null intent_way_from without throwing. The settings
                // task runs when the screen was opened from a notification while no call is
                // active, or when AppConstants.inAppInitiateEvent is empty; init then runs from
                // onSuccess, or from onFailed on first launch. In every other case init runs at
                // once.
                if (("notify".equals(intentWayFrom)
                        && !intentWayFrom.isEmpty() && !AppConstants.isCallActive)
                        || AppConstants.inAppInitiateEvent.isEmpty()) {
                    new Utils.SettingsAsync(this, prefsHelper, mFirebaseAnalytics,
                            this, getAppVersion()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    init();

                }
                // Returning here skips the throw below, which is reached only when a required view
                // is missing.
                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * On each frame it multiplies the animated value by animFactor and passes the result to
     * fakeDragBy, starting a fake drag first if none is active.
     */
    private class ValueAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final ViewPager2 pager;
        private ValueAnimatorUpdateListener(ViewPager2 pager) {
            this.pager = pager;
        }
        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            int currentValue = animFactor * ((int) animation.getAnimatedValue());
            if (!pager.isFakeDragging()) {
                pager.beginFakeDrag();
            }
            pager.fakeDragBy(currentValue);
        }
    }

    /**
     * Brackets the fake drag: onAnimationStart sets the sign to 1, onAnimationRepeat flips it to
     * -1, and onAnimationEnd ends the drag so the pager settles on a page.
     */
    private class ValueAnimatorListenerAdapter extends AnimatorListenerAdapter {
        private final ViewPager2 pager;
        private ValueAnimatorListenerAdapter(ViewPager2 pager) {
            this.pager = pager;
        }
        @Override
        public void onAnimationStart(@NonNull Animator animation) {
            animFactor = 1;
        }
        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            pager.endFakeDrag();
        }
        @Override
        public void onAnimationRepeat(@NonNull Animator animation) {
            animFactor = -1;
        }
    }

    /**
     * One animator is reused by every animateViewPager call.
     */
    private ValueAnimator animator = new ValueAnimator();

    // Moves the pager by a fake drag driven by the animator's values
    private void animateViewPager(ViewPager2 viewPager,int v,int d) {
        // A call made while an animation is running is dropped, not queued.
        if(animator.isRunning())return;
        // Listeners from an earlier call are removed so each frame drives only one fake drag.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        // Values run from 0 to -v. With a sign of 1 the offsets are negative, which ViewPager2
        // drags toward the next page. v is in pixels and d in milliseconds.
        animator.setIntValues(0, -v);
        animator.setDuration(d);
        // No repeat, so the animation runs once for d milliseconds.
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimatorUpdateListener(viewPager));
        animator.addListener(new ValueAnimatorListenerAdapter(viewPager));
        animator.start();
    }

    /**
     * Seeds the keys "0" and "1" before the adapter is created.
     */
    private void addData() {
        for (int i = 0; i <= 1; i++) {
            stringList.add(String.valueOf(i));
        }
    }

    /**
     * Measures a bundle's size in bytes by writing it into a pooled Parcel and reading dataSize.
     * The finally block returns the parcel to the pool even if writing throws.
     */
    private long getBundleSize(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Observes the live view model without a lifecycle owner. On a true status, each entry of the
     * live array becomes a UsersBean that is filed under the selected page and drawn in the
     * selected fragment; with several entries each overwrites the one before. Example: on page 3
     * with currentPosition 1, two entries leave previousModel[3] as the second user and
     * currentPosition at 3. A false status falls back to the launching model, and a null value
     * shows a toast.
     */
    private void getLiveData() {
        liveViewModel.getMutableLiveData()
                .observeForever(jsonObject -> {
                    if (jsonObject != null) {
                        try {
                            if (jsonObject.getBoolean("status")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("live");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject liveUser = jsonArray.getJSONObject(i);
                                    // A fresh list for each user keeps one user's menus out of the
                                    // next.
                                    menuModelArrayList = new ArrayList<MenuModel>();
                                    if (liveUser.has("menu")) {
                                        // A missing or empty menu array leaves the list empty,
                                        // which selects the constructor without menus below.
                                        if (liveUser.getJSONArray("menu").length() > 0) {
                                            for (int j = 0; j < liveUser.getJSONArray("menu").length(); j++) {
                                             JSONObject menuObj = liveUser.getJSONArray("menu").getJSONObject(j);
                                             menuModel= new MenuModel(menuObj.getString("menu_id"),
                                                        menuObj.getString("menu_title"),
                                                        menuObj.getString("menu_description"),
                                                        menuObj.getString("diamond"),
                                                        menuObj.getString("duration"),
                                                        menuObj.getString("status"));
                                             menuModelArrayList.add(menuModel);
                                            }

                                        }
                                    }

                                    if(menuModelArrayList.size()>0){
                                        // Both constructors get the same fields with an empty
                                        // string in the eleventh slot; only this one also receives
                                        // the parsed menus. A missing key throws JSONException,
                                        // which ends the loop and keeps the entries already
                                        // applied.
                                        apimodel = new AllUserModeV1.UsersBean(liveUser.getString("user_id"), liveUser.getString("name"),
                                                liveUser.getString("profile_image"), liveUser.getString("age"), liveUser.getString("level"),
                                                liveUser.getString("device_token"), liveUser.getString("call_rate"), liveUser.getString("language"),
                                                liveUser.getString("location"), liveUser.getString("user_type"), "", liveUser.getString("rank"), liveUser.getString("channel")
                                                , liveUser.getString("tips_rank"),menuModelArrayList);
                                    }
                                    else {
                                        apimodel = new AllUserModeV1.UsersBean(liveUser.getString("user_id"), liveUser.getString("name"),
                                                liveUser.getString("profile_image"), liveUser.getString("age"), liveUser.getString("level"),
                                                liveUser.getString("device_token"), liveUser.getString("call_rate"), liveUser.getString("language"),
                                                liveUser.getString("location"), liveUser.getString("user_type"), "", liveUser.getString("rank"), liveUser.getString("channel")
                                                , liveUser.getString("tips_rank"));
                                    }

                                    // Becomes the id sent with the next getLive request.
                                    current_Live_User_id = liveUser.getString("user_id");
                                    previousModel.put(position, apimodel);
                                    if (fragment != null) {
                                        fragment.updateView(this, apimodel, true, this,this);
                                    }
                                    currentPosition += 1;
                                    isLastData = false;
                                }
                            } else {
                                // Without a launching model, a false status changes nothing.
                                if (model != null) {

                                    previousModel.put(position, model);
                                    if (fragment != null)
                                        fragment.updateView(this, model, true, this,this);
                                    current_Live_User_id = model.getUser_id();
                                    // Resets the offset so the next request starts from 0.
                                    currentPosition = 0;
                                    isLastData = false;
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "" + e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ZegoLiveViewPagerActivity.this, "No more data.!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Going back, or arriving from a notification click, leaves the channel of the page just left
     * and redraws the user stored for the new page. Going forward leaves the channel of the page
     * before the current item and requests the next live user, whose response is filed under this
     * page. Example: moving from page 2 to 3 sets currentItem to 2, page 2 leaves its channel and
     * getLive(currentPosition, current_Live_User_id) is called. A NullPointerException is sent to
     * Crashlytics and leaves previousPosition unchanged.
     */
    private void selectedPage(int position) {
        try {
            this.position = position;
            myadapter.CurrentPosition(position);
            // Kept in the field so the live-data observer draws into this page.
            fragment = myadapter.getFragment(position);
            if (position < previousPosition || isLiveNotificationClick) {
                currentItem = position;
                if (isLiveNotificationClick) {
                    isLiveNotificationClick = false;
                }

                ZegoLiveViewPagerFragment fragment1 = myadapter.getFragment(previousPosition);
                if (fragment1 != null) {
                    fragment1.leavechannel(false);
                }
                // A page with no stored user, or with a stored user whose id is empty, keeps
                // whatever its fragment already shows.
                if (previousModel.get(position) != null && !previousModel.get(position).getUser_id().isEmpty()) {
                    if (fragment != null) {
                        fragment.updateView(this, previousModel.get(position), true, this,this);
                    }
                }
            } else if (!isLastData) {
                // Takes the page before the pager's current item. Page 0 has no earlier page, so
                // it uses itself.
                currentItem = binding.viewPager.getCurrentItem() - 1;
                if (position == 0) {
                    currentItem = 0;
                }

                ZegoLiveViewPagerFragment fragment2 = myadapter.getFragment(currentItem);
                if (fragment2 != null) {
                    try {
                        fragment2.leavechannel(false);
                    } catch (Exception e) {
                        Log.e(TAG, "onPageSelected Error : " + e.getMessage());
                    }
                }
                // Selecting page 1 restarts the offset at 1, whatever earlier responses did.
                if (position == 1) {
                    currentPosition = position;
                }

                // Page 0 never triggers a request.
                if(position != 0)
                liveViewModel.getLive(currentPosition, current_Live_User_id);


            }

            // Recorded last so the next selection can compare against this one.
            previousPosition = position;
            if (isLastData) {
                isDataAvailable = true;
                isLastData = false;
            }

        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * RESULT_OK results are dispatched by request code. A cancelled result shows a toast only for
     * the web payment and CFPaymentService requests, and any other result code shows the msg extra
     * if one is present.
     */
    @Override
    public void onActivityResult(int i, int resultCode, @Nullable Intent intent) {
        String txStatus = "";
        String orderId = "";
        String txRef = "";
        super.onActivityResult(i, resultCode, intent);
        if (resultCode == RESULT_OK) {
            Bundle extras;
            switch (i) {
                case 1001: {
                    Toast.makeText(this, "App updated", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The web payment flow counts as successful whenever data comes back with
                // RESULT_OK.
                case PaymentDialogFragment.REQUEST_WEB_PAYMENT: {
                    if (intent != null) {
                        intent.getStringExtra("result");
                        Utils.paymentDialog.onInAppPurchaseSuccess();
                    }
                    break;
                }
                // The chooser result is forwarded even without data; the direct app result only
                // with data.
                case PaymentDialogFragment.REQUEST_UPI_CHOOSER:
                    Utils.paymentDialog.onActivityResult(i, resultCode, intent);
                    break;
                case PaymentDialogFragment.REQUEST_UPI_APP:
                    if (intent != null) {
                        Utils.paymentDialog.onActivityResult(i, resultCode, intent);
                    }
                    break;
                // Gathers txStatus, orderId and referenceId from the extras; Bundle.getString
                // returns null for keys holding other types, so those keys are skipped. An order
                // id equal to AppConstants.lastWarningMessage belongs to the scratch card flow,
                // and any other belongs to the payment dialog. A missing txStatus, or any status
                // other than SUCCESS or CANCELLED, does nothing.
                case CFPaymentService.REQ_CODE: {
                    extras = null;
                    if (intent != null) {
                        extras = intent.getExtras();
                    }
                    if (extras != null) {
                        for (String string : extras.keySet()) {
                            if (extras.getString(string) != null) {
                                if ("txStatus".equals(string)) {
                                    txStatus = extras.getString(string);
                                }
                                if ("orderId".equals(string)) {
                                    orderId = extras.getString(string);
                                }
                                if ("referenceId".equals(string)) {
                                    txRef = extras.getString(string);
                                }

                            }
                        }
                        if ("SUCCESS".equals(txStatus)) {
                            if (AppConstants.lastWarningMessage.equals(orderId)) {
                                Utils.scratchDialog.onPaymentCompleted(txRef, orderId);
                            } else {
                                Utils.paymentDialog.onPaymentCompleted(txRef, orderId);
                            }
                        } else if ("CANCELLED".equals(txStatus)) {
                            if (AppConstants.lastWarningMessage.equals(orderId)) {
                                Utils.scratchDialog.onPaymentError();
                            } else {
                                Utils.paymentDialog.onPaymentError(0, orderId);
                            }

                        }
                    }
                    break;
                }
                default:
                    if (intent != null) {
                        intent.getExtras();

                    }
            }
        } else if (resultCode == 0) {
            // A result code of 0 is RESULT_CANCELED.
            if (i == PaymentDialogFragment.REQUEST_WEB_PAYMENT) {
                Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
                Utils.paymentDialog.onPaymentError(0, "");
            } else if (i == CFPaymentService.REQ_CODE) {
                Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show();
            }
        } else if (intent != null) {
            // Failures while reading the extras are only logged.
            try {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String string = extras.getString("msg");
                    if (string != null) {
                        Toast.makeText(getApplicationContext(), "" + string, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "" + e.getMessage());
            }

        }
    }

    /**
     * Does not call super, so this method never closes the activity. The back press goes once to
     * the current page's fragment when that fragment is visible and attached.
     */
    @Override
    public void onBackPressed() {
        if (myadapter != null) {
            ZegoLiveViewPagerFragment fragment = myadapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment != null && fragment.isVisible() && fragment.isAdded() && !isAddedFragment) {
                isAddedFragment = true;
                fragment.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing myadapter first makes the page callback and the pending runnable skip their
        // work during teardown.
        myadapter = null;
        AppConstants.appEventListener = null;
        binding.viewPager.setAdapter(null);
        // Drops the pending page 0 runnable if the activity is destroyed within 300 ms of init.
        mHandler.removeCallbacksAndMessages(null);
        liveViewModel.getMutableLiveData().removeObservers(this);
        isActivityStart = false;
        super.onDestroy();
    }

    /**
     * Runs when the purchase-success dialog is dismissed: it clears the chat loading flag and
     * closes the payment dialog.
     */
    @Override
    public void onDismissSuccessDialog() {
        AppConstants.isLoadingChats = false;
        if (Utils.paymentDialog.isAdded()) {
            Utils.paymentDialog.dismiss();
        }
    }

    /**
     * Files the notified user under the next page and flags the jump, so selectedPage redraws that
     * stored user instead of requesting one. Example: on page 2 the user goes into
     * previousModel[3] and the pager moves to page 3.
     */
    @Override
    public void onLiveNotificationClick(AllUserModeV1.UsersBean model) {
        if (model != null && previousModel != null) {
            previousModel.put(previousPosition + 1, model);
            isLiveNotificationClick = true;
            binding.viewPager.setCurrentItem(previousPosition + 1);
        }
    }

    /**
     * Retry from the network dialog: runs the same settings task as onCreate.
     */
    @Override
    public void onNetwork() {
        new Utils.SettingsAsync(this, prefsHelper, mFirebaseAnalytics,
                this, getAppVersion()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing forwards a back press to the current page through onBackPressed, under the same
        // one-time guard, and then stops dialogs from opening.
        onBackPressed();
        isActivityStart = false;
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            // Cleared before parsing, so both the parsed path and the failed path leave it
            // cleared.
            AppConstants.isLoadingPayments = false;
            // The error string is parsed as JSON with error.reason. If parsing fails, the
            // exception is recorded and the payment dialog is still told about the error.
            JSONObject jObject = new JSONObject(s);
            Toast.makeText(this, "" + jObject.getJSONObject("error").getString("reason"), Toast.LENGTH_LONG).show();
            if (Utils.paymentDialog.isAdded()) {
                Utils.paymentDialog.onPaymentError(i, s);
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (Utils.paymentDialog.isAdded()) {
                Utils.paymentDialog.onPaymentError(i, s);
            }
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPayId, PaymentData paymentData) {
        // An order id equal to AppConstants.lastErrorMessage sends the success to the scratch card
        // dialog. Any other id, including null, sends it to the payment dialog.
        if (AppConstants.lastErrorMessage.equals(paymentData.getOrderId())) {
            Utils.scratchDialog.onPaymentSuccess(razorpayPayId, paymentData);
        } else {
            Utils.paymentDialog.onPaymentSuccess(razorpayPayId, paymentData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConstants.isLoadingChats = false;
        // Dialog callbacks may open dialogs again from here on.
        isActivityStart = true;

    }

    @Override
    public void onStart() {
        super.onStart();
        // The started flag is also set in onStart, so dialogs can open before the first resume.
        isActivityStart = true;
        Utils.trackSessionEvent("zlvp", prefsHelper);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the Glide loads made for this activity.
        Glide.with(this).onStop();
    }

    @Override
    public void onSuccess() {
        // Initializes the streaming engine before init can draw the first page.
        application().initZegoExpress(this);
        init();
    }

    /**
     * Opens a new scratch card dialog only when none is attached and the activity is started. If
     * state is already saved, the new instance is stored but not shown.
     */
    @Override
    public void onOpenScratchCard() {
        if (!Utils.scratchDialog.isAdded() && isActivityStart) {
            Utils.scratchDialog = new ScratchDialogFragment();
            Utils.scratchDialog.setListener(this);
            if (!getSupportFragmentManager().isStateSaved()) {
                if (Utils.scratchDialog.isVisible()) {

                } else {
                    Utils.scratchDialog.show(getSupportFragmentManager(), com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity.TAG);
                }
            }
        }
    }

    /**
     * Lets a page turn user swiping on or off; programmatic moves through setCurrentItem still
     * work.
     */
    @Override
    public void onSwipeEnable(boolean s) {
        binding.viewPager.setUserInputEnabled(s);
    }

    /**
     * Closes the live screen and its task, marking chat as disabled first.
     */
    @Override
    public void someEvent(Boolean b) {
        AppConstants.isChatEnabled = false;
        String url = AppConstants.baseUrl;
        finish();
        finishAndRemoveTask();
    }

    /**
     * Marks chats as loading even when no dialog opens, then builds a payment dialog for the
     * chosen plan. The tag lookup keeps a second payment dialog from opening when one is already
     * attached under PaymentDialogFragment.TAG.
     */
    @Override
    public void onPlanSelect(DiamondsPlanModel.planBean selectedPlan) {
        AppConstants.isLoadingChats = true;
        if (!Utils.paymentDialog.isAdded() && isActivityStart) {
            Utils.paymentDialog = new PaymentDialogFragment();
            Utils.paymentDialog.setSelectedPlan(selectedPlan);
            Utils.paymentDialog.setListener(this);
            Utils.paymentDialog.setLoading(false);
            if (!getSupportFragmentManager().isStateSaved()) {
                if (Utils.paymentDialog.isVisible()) {

                } else {
                    if (getSupportFragmentManager().findFragmentByTag(PaymentDialogFragment.TAG) == null) {
                        Utils.paymentDialog.show(getSupportFragmentManager(), PaymentDialogFragment.TAG);
                    }
                }
            }
            Utils.trackSessionEvent("Pzlv", prefsHelper);
        }
    }

    /**
     * The scratch card path clears scratch_card_user, shows the scratch success view and closes
     * the scratch dialog. Otherwise the phone dialog opens when it is not already attached,
     * purchase_mobile_number_get is false and the activity is started, and its next button leads
     * to onClickListener. In any other case onClickListener runs at once. The progress view is
     * hidden on both paths.
     */
    @Override
    public void onDiamondPurchaseSuccess(DiamondPurchaseSuccessModel model, boolean isScratchCard) {
        AppConstants.isLoadingPayments = false;
        if (isScratchCard) {
            prefsHelper.putBoolean("scratch_card_user", false);
            utils.showScratchSuccess(ZegoLiveViewPagerActivity.this, false);
            if(Utils.scratchDialog.isAdded())
                Utils.scratchDialog.dismiss();
        } else {
            if (!Utils.phoneDialog.isAdded() && !prefsHelper.getBoolean("purchase_mobile_number_get", false) && isActivityStart) {
                Utils.phoneDialog = new GetPhoneNoDialog();
                if (!getSupportFragmentManager().isStateSaved()) {
                    if (Utils.phoneDialog.isVisible()) {

                    } else {
                        Utils.phoneDialog.show(getSupportFragmentManager(), TAG);
                    }
                }
                // Set even when saved state kept the dialog from being shown.
                Utils.phoneDialog.setOnNextClickListener(this);

            } else {
                onClickListener();
            }

            if (Utils.infoDialog.isAdded()) {
                Utils.infoDialog.dismissAllowingStateLoss();
            }
        }
        hideProgress();
    }

    /**
     * Shows the dialog kept in Utils.ratingDialog under the tag "contact_admin", unless one is
     * already attached under that tag, and marks calls as loading.
     */
    @Override
    public void onDiamondPurchaseFailed() {
        AppConstants.isLoadingPayments = false;
        hideProgress();
        if (!Utils.ratingDialog.isAdded() && isActivityStart) {
            Utils.ratingDialog = new AgentBindDialogFragment();
            AppConstants.isLoadingCalls = true;
            if (!getSupportFragmentManager().isStateSaved()) {
                if (Utils.ratingDialog.isVisible() || getSupportFragmentManager().findFragmentByTag("contact_admin") != null) {

                } else {
                    Utils.ratingDialog.show(getSupportFragmentManager(), "contact_admin");
                }
            }
        }
    }

    /**
     * After the first launch, a failed settings load opens the network dialog, whose retry calls
     * onNetwork. On first launch the failure is ignored and init runs anyway.
     */
    @Override
    public void onFailed() {
        if (!AppConstants.isFirstLaunch) {
            if (!networkDialogFragment.isAdded() && isActivityStart) {
                networkDialogFragment = new NetworkDialogFragment();
                networkDialogFragment.setListener(this);
                if (!getSupportFragmentManager().isStateSaved()) {
                    if (networkDialogFragment.isVisible()) {

                    } else {
                        networkDialogFragment.show(getSupportFragmentManager(), "Network");
                    }
                }

            }
        } else {
            init();
        }
    }
}
