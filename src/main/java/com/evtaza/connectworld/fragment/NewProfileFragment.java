/*
 * Runs the signed-in user's profile screen. onCreateView inflates the layout, checks that each
 * required view exists, builds the binding, seeds a chat model from stored preferences, and starts
 * paging admin posts into a vertical list, while a horizontal list shows menu items. onResume asks
 * for the profile data again each time the screen comes back. onClick routes each tap by view id
 * either to an Intent, which is started after the switch, or to a dialog, a call request or a
 * view-model request. The listener callbacks further down carry results back, and EventBus events
 * retint the status icon between onStart and onDestroy.
 */
package com.evtaza.connectworld.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.AddMenuActivity;
import com.evtaza.connectworld.activity.ChatRoomActivity;
import com.evtaza.connectworld.activity.EditProfileActivity;
import com.evtaza.connectworld.activity.GiftReceivedActivity;
import com.evtaza.connectworld.activity.MediaPostActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.NewUserFollowActivity;
import com.evtaza.connectworld.activity.WebViewActivity;
import com.evtaza.connectworld.activity.WebViewTicketActivity;
import com.evtaza.connectworld.adapter.AdminPostAdapter;
import com.evtaza.connectworld.adapter.HostMenuAdapter;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.databinding.ProfileLayoutBinding;
import com.evtaza.connectworld.dialogfragment.AgentBindDialogFragment;
import com.evtaza.connectworld.dialogfragment.ApprovalDialogFragment;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.eventbus.LiveEventData;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.listener.VoidActionListener;
import com.evtaza.connectworld.model.AdminPostModel;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.MenuModel;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.model.UsersDetailsModelV1;
import com.evtaza.connectworld.model.profileList;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.loading.LoadingDialog;
import com.evtaza.connectworld.zego.view.activity.ZegoHostLiveActivity;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being a fragment, the class is the callback target for clicks, admin post rows, Zego
 * joins, a void action, chat conversation picks, permission results, agent binding actions and
 * menu rows, so each interface method below is reached by passing this to some other component.
 */
public class NewProfileFragment extends BaseFragment implements View.OnClickListener, AdminPostAdapter.AdminPostListener, ZegoListener, VoidActionListener, ChatConversationListener, PermissionListener, AgentBindDialogFragment.AgentBindListener, HostMenuAdapter.MenuListener {
    public static final int DEFAULT_INDEX;
    public ProfileLayoutBinding binding;
    public AppPreferences prefs;
    public AppUtils helper2;
    public AdminPostAdapter adminPostAdapter;
    /**
     * Scratch values for the paging check in the scroll listener: the child count, the adapter
     * item count and the first visible position, read from verticalLayoutManager on each scroll
     * while loadingBlogs is false.
     */
    public int visibleChildCount,totalItemCount,firstVisiblePosition;
    public LinearLayoutManager verticalLayoutManager;
    public LinearLayoutManager horizontalLayoutManager;
    /**
     * Set to getActivity() in onCreateView, separately from context, which onAttach fills.
     */
    public Context activity;
    /** The context the fragment is attached to (set in onAttach). */
    public Context context;
    /**
     * Read by onClick for the payout, rules, call history, transaction, salary and agent page
     * URLs; nothing shown here assigns it, so those taps need it filled first.
     */
    public profileList profile;
    public AgentBindDialogFragment dialog;
    /**
     * Created fresh and shown on each tap of the agent card, right after the manual agent check is
     * requested.
     */
    public LoadingDialog loadingDialog;
    /**
     * Snapshot of the user's stored values, built once in onCreateView and handed to the level
     * dialog; later preference changes do not reach it.
     */
    public RealtimeChatModel chatModel;
    public HostMenuAdapter menuAdapter;
    /**
     * The same list instance is given to AdminPostAdapter, so it is final and is only cleared,
     * never replaced, when paging restarts.
     */
    public final List<AdminPostModel> adminPosts = new ArrayList<>();
    /**
     * Zero-based page index sent with each admin post request; the scroll listener increments it
     * before each new request.
     */
    public int page=0;
    /**
     * Set only when the user starts a drag, and reset when a page load starts, so one drag can
     * trigger at most one load, and scrolls not begun by a drag do not load more.
     */
    public boolean userScrolled=false;
    /**
     * While true, the scroll listener skips the end-of-list check entirely.
     */
    public boolean loadingBlogs=false;
    /**
     * Backs HostMenuAdapter for the horizontal list; the adapter is given this list instance.
     */
    public ArrayList<MenuModel> menuList=new ArrayList<>();

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the root it returns is cast to
        // ConstraintLayout for the binding, so the layout's root element has to be a
        // ConstraintLayout or the cast fails with a ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.fragment_new_profile, null, false);
        // Holds the id being looked up; when a lookup fails, the break leaves it at the failing
        // id, which the error message after the block turns into a resource name.
        int i;
        // Each lookup is followed by a null check that breaks out of this labelled block, so the
        // first missing view skips the setup code and falls through to the throw at the end. For
        // example, if the layout had no agentCard view, the break happens while i equals
        // R.id.agentCard and the exception names that id.
        missing: {
            i = R.id.add_menu_img;
            AppCompatImageView addMenuImg = view.findViewById(i);
            if (addMenuImg == null) break missing;
            i = R.id.adminPostRecyclerView;
            RecyclerView adminPostRecyclerView = view.findViewById(i);
            if (adminPostRecyclerView == null) break missing;
            i = R.id.agentCard;
            CardView agentCard = view.findViewById(i);
            if (agentCard == null) break missing;
            i = R.id.agentImg;
            AppCompatImageView agentImg = view.findViewById(i);
            if (agentImg == null) break missing;
            i = R.id.agentLyt;
            ConstraintLayout agentLyt = view.findViewById(i);
            if (agentLyt == null) break missing;
            i = R.id.agentTxt;
            AppCompatTextView agentTxt = view.findViewById(i);
            if (agentTxt == null) break missing;
            i = R.id.appCompatTextView7;
            AppCompatTextView appCompatTextView7 = view.findViewById(i);
            if (appCompatTextView7 == null) break missing;
            i = R.id.beanscard;
            CardView beanscard = view.findViewById(i);
            if (beanscard == null) break missing;
            i = R.id.beanslyt;
            ConstraintLayout beanslyt = view.findViewById(i);
            if (beanslyt == null) break missing;
            i = R.id.beanslytmainlyt;
            ConstraintLayout beanslytmainlyt = view.findViewById(i);
            if (beanslytmainlyt == null) break missing;
            i = R.id.beanstxt;
            AppCompatTextView beanstxt = view.findViewById(i);
            if (beanstxt == null) break missing;
            i = R.id.calldurationcard;
            CardView calldurationcard = view.findViewById(i);
            if (calldurationcard == null) break missing;
            i = R.id.calldurationlyt;
            ConstraintLayout calldurationlyt = view.findViewById(i);
            if (calldurationlyt == null) break missing;
            i = R.id.calldurationtimetxt;
            AppCompatTextView calldurationtimetxt = view.findViewById(i);
            if (calldurationtimetxt == null) break missing;
            i = R.id.calldurationtxt;
            AppCompatTextView calldurationtxt = view.findViewById(i);
            if (calldurationtxt == null) break missing;
            i = R.id.callhistorycard;
            CardView callhistorycard = view.findViewById(i);
            if (callhistorycard == null) break missing;
            i = R.id.callhistoryimg;
            AppCompatImageView callhistoryimg = view.findViewById(i);
            if (callhistoryimg == null) break missing;
            i = R.id.callhistorylyt;
            ConstraintLayout callhistorylyt = view.findViewById(i);
            if (callhistorylyt == null) break missing;
            i = R.id.callhistorytxt;
            AppCompatTextView callhistorytxt = view.findViewById(i);
            if (callhistorytxt == null) break missing;
            i = R.id.card;
            ConstraintLayout cardLayout = view.findViewById(i);
            if (cardLayout == null) break missing;
            i = R.id.cardView;
            CardView cardView = view.findViewById(i);
            if (cardView == null) break missing;
            i = R.id.cardcounttxt;
            AppCompatTextView cardcounttxt = view.findViewById(i);
            if (cardcounttxt == null) break missing;
            i = R.id.cardlyt;
            ConstraintLayout cardlyt = view.findViewById(i);
            if (cardlyt == null) break missing;
            i = R.id.cardpayouttext;
            AppCompatTextView cardpayouttext = view.findViewById(i);
            if (cardpayouttext == null) break missing;
            i = R.id.cardtxt;
            AppCompatTextView cardtxt = view.findViewById(i);
            if (cardtxt == null) break missing;
            i = R.id.cardtxtcard;
            CardView cardtxtcard = view.findViewById(i);
            if (cardtxtcard == null) break missing;
            i = R.id.chatcard;
            CardView chatcard = view.findViewById(i);
            if (chatcard == null) break missing;
            i = R.id.chatimg;
            AppCompatImageView chatimg = view.findViewById(i);
            if (chatimg == null) break missing;
            i = R.id.chatlyt;
            ConstraintLayout chatlyt = view.findViewById(i);
            if (chatlyt == null) break missing;
            i = R.id.chatsupportcard;
            CardView chatsupportcard = view.findViewById(i);
            if (chatsupportcard == null) break missing;
            i = R.id.chatsupportimg;
            AppCompatImageView chatsupportimg = view.findViewById(i);
            if (chatsupportimg == null) break missing;
            i = R.id.chatsupportlyt;
            ConstraintLayout chatsupportlyt = view.findViewById(i);
            if (chatsupportlyt == null) break missing;
            i = R.id.chatsupporttxt;
            AppCompatTextView chatsupporttxt = view.findViewById(i);
            if (chatsupporttxt == null) break missing;
            i = R.id.chattxt;
            AppCompatTextView chattxt = view.findViewById(i);
            if (chattxt == null) break missing;
            i = R.id.completeprofilebtn;
            AppCompatTextView completeprofilebtn = view.findViewById(i);
            if (completeprofilebtn == null) break missing;
            i = R.id.counttxt;
            AppCompatTextView counttxt = view.findViewById(i);
            if (counttxt == null) break missing;
            i = R.id.dymondcard;
            CardView dymondcard = view.findViewById(i);
            if (dymondcard == null) break missing;
            i = R.id.dymondcounttxt;
            AppCompatTextView dymondcounttxt = view.findViewById(i);
            if (dymondcounttxt == null) break missing;
            i = R.id.dymondlyt;
            ConstraintLayout dymondlyt = view.findViewById(i);
            if (dymondlyt == null) break missing;
            i = R.id.dymondpayouttext;
            AppCompatTextView dymondpayouttext = view.findViewById(i);
            if (dymondpayouttext == null) break missing;
            i = R.id.dymondtxt;
            AppCompatTextView dymondtxt = view.findViewById(i);
            if (dymondtxt == null) break missing;
            i = R.id.earnedbean;
            ConstraintLayout earnedbean = view.findViewById(i);
            if (earnedbean == null) break missing;
            i = R.id.earnedbeancard;
            CardView earnedbeancard = view.findViewById(i);
            if (earnedbeancard == null) break missing;
            i = R.id.earnedbeancount;
            AppCompatTextView earnedbeancount = view.findViewById(i);
            if (earnedbeancount == null) break missing;
            i = R.id.earnedbeantxt;
            AppCompatTextView earnedbeantxt = view.findViewById(i);
            if (earnedbeantxt == null) break missing;
            i = R.id.edit;
            LinearLayoutCompat editLayout = view.findViewById(i);
            if (editLayout == null) break missing;
            i = R.id.followercard;
            CardView followercard = view.findViewById(i);
            if (followercard == null) break missing;
            i = R.id.followercounttxt;
            AppCompatTextView followercounttxt = view.findViewById(i);
            if (followercounttxt == null) break missing;
            i = R.id.followerlyt;
            ConstraintLayout followerlyt = view.findViewById(i);
            if (followerlyt == null) break missing;
            i = R.id.followersMainLyt;
            ConstraintLayout followersMainLyt = view.findViewById(i);
            if (followersMainLyt == null) break missing;
            i = R.id.followertxt;
            AppCompatTextView followertxt = view.findViewById(i);
            if (followertxt == null) break missing;
            i = R.id.followingcard;
            CardView followingcard = view.findViewById(i);
            if (followingcard == null) break missing;
            i = R.id.followingcounttxt;
            AppCompatTextView followingcounttxt = view.findViewById(i);
            if (followingcounttxt == null) break missing;
            i = R.id.followinglyt;
            ConstraintLayout followinglyt = view.findViewById(i);
            if (followinglyt == null) break missing;
            i = R.id.followingtxt;
            AppCompatTextView followingtxt = view.findViewById(i);
            if (followingtxt == null) break missing;
            i = R.id.game_img_rank;
            AppCompatImageView gameImgRank = view.findViewById(i);
            if (gameImgRank == null) break missing;
            i = R.id.game_rank_lyt;
            LinearLayoutCompat gameRankLyt = view.findViewById(i);
            if (gameRankLyt == null) break missing;
            i = R.id.game_tv_rank;
            AppCompatTextView gameTvRank = view.findViewById(i);
            if (gameTvRank == null) break missing;
            i = R.id.giftcard;
            CardView giftcard = view.findViewById(i);
            if (giftcard == null) break missing;
            i = R.id.giftcounttxt;
            AppCompatTextView giftcounttxt = view.findViewById(i);
            if (giftcounttxt == null) break missing;
            i = R.id.giftlyt;
            ConstraintLayout giftlyt = view.findViewById(i);
            if (giftlyt == null) break missing;
            i = R.id.gifttxt;
            AppCompatTextView gifttxt = view.findViewById(i);
            if (gifttxt == null) break missing;
            i = R.id.gotolivebtn;
            AppCompatTextView gotolivebtn = view.findViewById(i);
            if (gotolivebtn == null) break missing;
            i = R.id.horizontallyt;
            LinearLayoutCompat horizontallyt = view.findViewById(i);
            if (horizontallyt == null) break missing;
            i = R.id.horizontalmenulyt;
            LinearLayoutCompat horizontalmenulyt = view.findViewById(i);
            if (horizontalmenulyt == null) break missing;
            i = R.id.horizontaltimelyt;
            LinearLayoutCompat horizontaltimelyt = view.findViewById(i);
            if (horizontaltimelyt == null) break missing;
            i = R.id.horizontaluserotptionforuthlyt;
            LinearLayoutCompat horizontaluserotptionforuthlyt = view.findViewById(i);
            if (horizontaluserotptionforuthlyt == null) break missing;
            i = R.id.horizontaluserotptionlyt;
            LinearLayoutCompat horizontaluserotptionlyt = view.findViewById(i);
            if (horizontaluserotptionlyt == null) break missing;
            i = R.id.horizontaluserotptionsecondlyt;
            LinearLayoutCompat horizontaluserotptionsecondlyt = view.findViewById(i);
            if (horizontaluserotptionsecondlyt == null) break missing;
            i = R.id.horizontaluserotptionthirdlyt;
            LinearLayoutCompat horizontaluserotptionthirdlyt = view.findViewById(i);
            if (horizontaluserotptionthirdlyt == null) break missing;
            i = R.id.img_rank;
            AppCompatImageView imgRank = view.findViewById(i);
            if (imgRank == null) break missing;
            i = R.id.liveChatSupportCard;
            CardView liveChatSupportCard = view.findViewById(i);
            if (liveChatSupportCard == null) break missing;
            i = R.id.liveChatSupportLyt;
            ConstraintLayout liveChatSupportLyt = view.findViewById(i);
            if (liveChatSupportLyt == null) break missing;
            i = R.id.liveChatSupprotImg;
            AppCompatImageView liveChatSupprotImg = view.findViewById(i);
            if (liveChatSupprotImg == null) break missing;
            i = R.id.liveChatSupprotTxt;
            AppCompatTextView liveChatSupprotTxt = view.findViewById(i);
            if (liveChatSupprotTxt == null) break missing;
            i = R.id.livedurationcard;
            CardView livedurationcard = view.findViewById(i);
            if (livedurationcard == null) break missing;
            i = R.id.livedurationlyt;
            ConstraintLayout livedurationlyt = view.findViewById(i);
            if (livedurationlyt == null) break missing;
            i = R.id.livedurationtimetxt;
            AppCompatTextView livedurationtimetxt = view.findViewById(i);
            if (livedurationtimetxt == null) break missing;
            i = R.id.livedurationtxt;
            AppCompatTextView livedurationtxt = view.findViewById(i);
            if (livedurationtxt == null) break missing;
            i = R.id.mainprofilelyt;
            ConstraintLayout mainprofilelyt = view.findViewById(i);
            if (mainprofilelyt == null) break missing;
            i = R.id.menu_add_constrain;
            ConstraintLayout menuAddConstrain = view.findViewById(i);
            if (menuAddConstrain == null) break missing;
            i = R.id.menu_lyt;
            ConstraintLayout menuLyt = view.findViewById(i);
            if (menuLyt == null) break missing;
            i = R.id.menu_recycler;
            RecyclerView menuRecycler = view.findViewById(i);
            if (menuRecycler == null) break missing;
            i = R.id.myLevelCard;
            CardView myLevelCard = view.findViewById(i);
            if (myLevelCard == null) break missing;
            i = R.id.myLevelimg;
            AppCompatImageView myLevelimg = view.findViewById(i);
            if (myLevelimg == null) break missing;
            i = R.id.myLevellyt;
            ConstraintLayout myLevellyt = view.findViewById(i);
            if (myLevellyt == null) break missing;
            i = R.id.myLeveltxt;
            AppCompatTextView myLeveltxt = view.findViewById(i);
            if (myLeveltxt == null) break missing;
            i = R.id.myagentCard;
            CardView myagentCard = view.findViewById(i);
            if (myagentCard == null) break missing;
            i = R.id.myagentLyt;
            ConstraintLayout myagentLyt = view.findViewById(i);
            if (myagentLyt == null) break missing;
            i = R.id.myagentTxt;
            AppCompatTextView myagentTxt = view.findViewById(i);
            if (myagentTxt == null) break missing;
            i = R.id.myprofileImg;
            AppCompatImageView myprofileImg = view.findViewById(i);
            if (myprofileImg == null) break missing;
            i = R.id.newprofileShimmerLayout;
            ShimmerFrameLayout newprofileShimmerLayout = view.findViewById(i);
            if (newprofileShimmerLayout == null) break missing;
            i = R.id.notetxt;
            AppCompatTextView notetxt = view.findViewById(i);
            if (notetxt == null) break missing;
            i = R.id.payoutCard;
            CardView payoutCard = view.findViewById(i);
            if (payoutCard == null) break missing;
            i = R.id.payoutImg;
            AppCompatImageView payoutImg = view.findViewById(i);
            if (payoutImg == null) break missing;
            i = R.id.payoutLyt;
            ConstraintLayout payoutLyt = view.findViewById(i);
            if (payoutLyt == null) break missing;
            i = R.id.payoutTxt;
            AppCompatTextView payoutTxt = view.findViewById(i);
            if (payoutTxt == null) break missing;
            i = R.id.payouttext;
            AppCompatTextView payouttext = view.findViewById(i);
            if (payouttext == null) break missing;
            i = R.id.postbtn;
            AppCompatTextView postbtn = view.findViewById(i);
            if (postbtn == null) break missing;
            i = R.id.profile;
            CircleImageView profileImage = view.findViewById(i);
            if (profileImage == null) break missing;
            i = R.id.profilebio;
            AppCompatTextView profilebio = view.findViewById(i);
            if (profilebio == null) break missing;
            i = R.id.profilelyt;
            ConstraintLayout profilelyt = view.findViewById(i);
            if (profilelyt == null) break missing;
            i = R.id.profilename;
            AppCompatTextView profilename = view.findViewById(i);
            if (profilename == null) break missing;
            i = R.id.rank_lyt;
            LinearLayoutCompat rankLyt = view.findViewById(i);
            if (rankLyt == null) break missing;
            i = R.id.referExtraEarnCard;
            CardView referExtraEarnCard = view.findViewById(i);
            if (referExtraEarnCard == null) break missing;
            i = R.id.referExtraImg;
            AppCompatImageView referExtraImg = view.findViewById(i);
            if (referExtraImg == null) break missing;
            i = R.id.referExtraLyt;
            ConstraintLayout referExtraLyt = view.findViewById(i);
            if (referExtraLyt == null) break missing;
            i = R.id.referExtraTxt;
            AppCompatTextView referExtraTxt = view.findViewById(i);
            if (referExtraTxt == null) break missing;
            i = R.id.rulescard;
            CardView rulescard = view.findViewById(i);
            if (rulescard == null) break missing;
            i = R.id.rulesimg;
            AppCompatImageView rulesimg = view.findViewById(i);
            if (rulesimg == null) break missing;
            i = R.id.ruleslyt;
            ConstraintLayout ruleslyt = view.findViewById(i);
            if (ruleslyt == null) break missing;
            i = R.id.rulestxt;
            AppCompatTextView rulestxt = view.findViewById(i);
            if (rulestxt == null) break missing;
            i = R.id.salarycard;
            CardView salarycard = view.findViewById(i);
            if (salarycard == null) break missing;
            i = R.id.salaryimg;
            AppCompatImageView salaryimg = view.findViewById(i);
            if (salaryimg == null) break missing;
            i = R.id.salarylyt;
            ConstraintLayout salarylyt = view.findViewById(i);
            if (salarylyt == null) break missing;
            i = R.id.salarytxt;
            AppCompatTextView salarytxt = view.findViewById(i);
            if (salarytxt == null) break missing;
            i = R.id.seekendtimetxt;
            AppCompatTextView seekendtimetxt = view.findViewById(i);
            if (seekendtimetxt == null) break missing;
            i = R.id.seeklyt;
            ConstraintLayout seeklyt = view.findViewById(i);
            if (seeklyt == null) break missing;
            i = R.id.seekprogress;
            SeekBar seekprogress = view.findViewById(i);
            if (seekprogress == null) break missing;
            i = R.id.seekstarttimetxt;
            AppCompatTextView seekstarttimetxt = view.findViewById(i);
            if (seekstarttimetxt == null) break missing;
            i = R.id.settingDeleteBtn;
            AppCompatButton settingDeleteBtn = view.findViewById(i);
            if (settingDeleteBtn == null) break missing;
            i = R.id.settingLogOutBtn;
            AppCompatButton settingLogOutBtn = view.findViewById(i);
            if (settingLogOutBtn == null) break missing;
            i = R.id.settingUserID;
            AppCompatTextView settingUserID = view.findViewById(i);
            if (settingUserID == null) break missing;
            i = R.id.settingUserOnlineStatus;
            AppCompatImageView settingUserOnlineStatus = view.findViewById(i);
            if (settingUserOnlineStatus == null) break missing;
            i = R.id.targetcardview;
            CardView targetcardview = view.findViewById(i);
            if (targetcardview == null) break missing;
            i = R.id.targetimg;
            CircleImageView targetimg = view.findViewById(i);
            if (targetimg == null) break missing;
            i = R.id.targetlyt;
            ConstraintLayout targetlyt = view.findViewById(i);
            if (targetlyt == null) break missing;
            i = R.id.targettxtlyt;
            ConstraintLayout targettxtlyt = view.findViewById(i);
            if (targettxtlyt == null) break missing;
            i = R.id.timemainlyt;
            ConstraintLayout timemainlyt = view.findViewById(i);
            if (timemainlyt == null) break missing;
            i = R.id.transactioncard;
            CardView transactioncard = view.findViewById(i);
            if (transactioncard == null) break missing;
            i = R.id.transactionimg;
            AppCompatImageView transactionimg = view.findViewById(i);
            if (transactionimg == null) break missing;
            i = R.id.transactionlyt;
            ConstraintLayout transactionlyt = view.findViewById(i);
            if (transactionlyt == null) break missing;
            i = R.id.transactiontxt;
            AppCompatTextView transactiontxt = view.findViewById(i);
            if (transactiontxt == null) break missing;
            i = R.id.tv_rank;
            AppCompatTextView tvRank = view.findViewById(i);
            if (tvRank == null) break missing;
            i = R.id.userId;
            LinearLayoutCompat userIdLayout = view.findViewById(i);
            if (userIdLayout == null) break missing;
            i = R.id.useroptionfirstlyt;
            ConstraintLayout useroptionfirstlyt = view.findViewById(i);
            if (useroptionfirstlyt == null) break missing;
            i = R.id.useroptionfourthlyt;
            ConstraintLayout useroptionfourthlyt = view.findViewById(i);
            if (useroptionfourthlyt == null) break missing;
            i = R.id.useroptionsecondlyt;
            ConstraintLayout useroptionsecondlyt = view.findViewById(i);
            if (useroptionsecondlyt == null) break missing;
            i = R.id.useroptionthirdlyt;
            ConstraintLayout useroptionthirdlyt = view.findViewById(i);
            if (useroptionthirdlyt == null) break missing;

            // The views go into the binding constructor by position, so their order here has to
            // match that constructor's parameter list; the names of the binding fields used below
            // are not the same as these local names.
            binding = new ProfileLayoutBinding((ConstraintLayout) view,
                    addMenuImg, adminPostRecyclerView, agentCard, agentImg, agentLyt,
                    agentTxt, appCompatTextView7, beanscard, beanslyt, beanslytmainlyt,
                    beanstxt, calldurationcard, calldurationlyt, calldurationtimetxt, calldurationtxt,
                    callhistorycard, callhistoryimg, callhistorylyt, callhistorytxt,
                    cardLayout, cardView, cardcounttxt, cardlyt,
                    cardpayouttext, cardtxt, cardtxtcard, chatcard, chatimg,
                    chatlyt, chatsupportcard, chatsupportimg, chatsupportlyt,
                    chatsupporttxt, chattxt, completeprofilebtn, counttxt, dymondcard,
                    dymondcounttxt, dymondlyt, dymondpayouttext, dymondtxt,
                    earnedbean, earnedbeancard, giftcounttxt, earnedbeantxt,
                    editLayout, followercard, followercounttxt, followerlyt,
                    followersMainLyt, followertxt, followingcard, followingcounttxt,
                    followinglyt, followingtxt, gameImgRank, gameRankLyt,
                    gameTvRank, giftcard, earnedbeancount, giftlyt,
                    gifttxt, gotolivebtn, horizontallyt, horizontalmenulyt,
                    horizontaltimelyt, horizontaluserotptionforuthlyt, horizontaluserotptionlyt, horizontaluserotptionsecondlyt,
                    horizontaluserotptionthirdlyt, imgRank, liveChatSupportCard, liveChatSupportLyt,
                    liveChatSupprotImg, liveChatSupprotTxt, livedurationcard, livedurationlyt,
                    profilename, livedurationtxt, mainprofilelyt, menuAddConstrain,
                    menuLyt, menuRecycler, myLevelCard, myLevelimg,
                    myLevellyt, myLeveltxt, myagentCard, myagentLyt,
                    myagentTxt, myprofileImg, newprofileShimmerLayout, notetxt,
                    payoutCard, payoutImg, payoutLyt, payoutTxt,
                    payouttext, postbtn, profileImage, profilebio,
                    profilelyt, livedurationtimetxt, rankLyt, referExtraEarnCard,
                    referExtraImg, referExtraLyt, referExtraTxt, rulescard,
                    rulesimg, ruleslyt, rulestxt, salarycard,
                    salaryimg, salarylyt, salarytxt, seekendtimetxt,
                    seeklyt, seekprogress, seekstarttimetxt, settingDeleteBtn, settingLogOutBtn,
                    settingUserID, settingUserOnlineStatus, targetcardview, targetimg,
                    targetlyt, targettxtlyt, timemainlyt, transactioncard,
                    transactionimg, transactionlyt, transactiontxt, tvRank,
                    userIdLayout, useroptionfirstlyt, useroptionfourthlyt, useroptionsecondlyt,
                    useroptionthirdlyt);
            // Shimmer stays up, and content stays hidden, until the profile answers
            // (ProfileResponseCallback).
            newprofileShimmerLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);

            // onAttach runs before onCreateView, so context is already set when Utils is
            // initialized here.
            Utils.initialize(context);
            activity = getActivity();
            chatModel = new RealtimeChatModel();
            prefs = AppPreferences.getInstance(getActivity());
            helper2 = new AppUtils();
            // Each preference read has a fallback for a missing value: user id "0", name "User",
            // the default image URL, "0" diamonds, level "Lv0" and user type "0".
            chatModel.setUser_id(prefs.getValue("user_id", "0"));
            chatModel.setName(prefs.getValue("name", "User"));
            chatModel.setImage(prefs.getValue("profile_picture", AppConstants.defaultProfileImageUrl));
            chatModel.setAvailable_diamonds(prefs.getValue("diamond", "0"));
            // energy is stored as an int and turned into text here, so a stored 25 becomes "25".
            chatModel.setPurchased_diamonds(String.valueOf(prefs.getValue("energy", 0)));
            chatModel.setLevel(prefs.getValue("level", "Lv0"));
            chatModel.setUser_type(prefs.getValue("user_type", "0"));
            // The model is always marked as the host on this screen, whatever user_type says.
            chatModel.setHost(true);
            verticalLayoutManager = new LinearLayoutManager(getActivity());
            // Horizontal and not reversed, so menu items run left to right from index 0.
            horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            adminPostAdapter = new AdminPostAdapter(getActivity(), adminPosts, this);
            // The adapter gets the menu list, this fragment as its MenuListener (taps reach
            // onMenuSelected) and the tag "Profile".
            menuAdapter = new HostMenuAdapter(menuList, this,"Profile");
            binding.recyclerView.setLayoutManager(verticalLayoutManager);
            binding.recyclerView.setAdapter(adminPostAdapter);
            binding.secondRecyclerView.setLayoutManager(horizontalLayoutManager);
            binding.secondRecyclerView.setAdapter(menuAdapter);

            // The support observer is attached before the support data is requested; onResume
            // repeats the same pair on every resume.
            observeSupportModel();
            commonViewModel.getSupport();
            // The hint shows the stored user id through a formatted string resource.
            binding.hintText.setText(getString(R.string.female_userid, prefs.getStringValue("user_id")));
            // Every one of these views routes its tap to onClick, which switches on the view id; a
            // view whose id has no case there does nothing on tap.
            binding.detailsLayout.setOnClickListener(this);
            binding.footerSubtitle.setOnClickListener(this);
            binding.secondButton.setOnClickListener(this);
            binding.firstButton.setOnClickListener(this);
            binding.nameText.setOnClickListener(this);
            binding.badgeCount.setOnClickListener(this);
            binding.cardInfo.setOnClickListener(this);
            binding.cardAction.setOnClickListener(this);
            binding.cardFooter.setOnClickListener(this);
            binding.avatarImage.setOnClickListener(this);
            binding.cardMessage.setOnClickListener(this);
            binding.cardLeft.setOnClickListener(this);
            binding.cardMiddle.setOnClickListener(this);
            binding.cardFooterAlt.setOnClickListener(this);
            binding.cardShare.setOnClickListener(this);
            binding.badgeText.setOnClickListener(this);
            binding.captionText.setOnClickListener(this);
            binding.statusText.setOnClickListener(this);
            binding.cardRight.setOnClickListener(this);
            binding.cardTop.setOnClickListener(this);
            binding.cardBadge.setOnClickListener(this);
            binding.cardAvatar.setOnClickListener(this);
            binding.cardFollow.setOnClickListener(this);
            binding.cardShimmer.setOnClickListener(this);
            binding.cardExtra.setOnClickListener(this);
            binding.iconImage.setOnClickListener(this);

            binding.bottomBar.setOnTouchListener(new ReferrerTouchListener(this));
            // Both observers are tied to the view lifecycle, so LiveData drops them when the view
            // is destroyed and a recreated view adds fresh ones.
            commonViewModel.getMutableManualVerifyAgent().observe(getViewLifecycleOwner(), new ManualAgentVerifyObserver(this));
            commonViewModel.getMutableVerifyAgent().observe(getViewLifecycleOwner(), new AgentBindObserver(this));

            // Starts page 0 from an empty list; AdminPostCallback appends each page.
            adminPosts.clear();
            // Runs on the thread pool executor instead of AsyncTask's default serial one, so this
            // request does not wait behind other AsyncTasks.
            new AdminPostAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only a user drag arms the loader; flings and layout changes that follow do
                    // not set the flag themselves.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        userScrolled = true;
                    }

                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!loadingBlogs) {
                        visibleChildCount = verticalLayoutManager.getChildCount();
                        totalItemCount = verticalLayoutManager.getItemCount();
                        firstVisiblePosition = verticalLayoutManager.findFirstVisibleItemPosition();
                        // Load the next page once a user drag reaches the end of the list.
                        if (userScrolled && visibleChildCount + firstVisiblePosition == totalItemCount) {
                            // Cleared before the request starts, so further onScrolled calls from
                            // the same drag cannot start a second page load.
                            userScrolled = false;
                            page++;
                            new AdminPostAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }
            });
            // User type "2" hides the empty layout at creation; onResume makes the same check
            // again.
            if(prefs.getStringValue("user_type").equals("2")){
                binding.emptyLayout.setVisibility(View.GONE);
            }
            // The card is disabled while the stored diamond value is "0" or missing, since the
            // fallback is also "0"; any other string, even "00", enables it.
            binding.cardLeft.setEnabled(!prefs.getValue("diamond", "0").equals("0"));
            // Sets the initial tint from the global online status; later changes arrive through
            // onEventBusTrigger.
            applyUserStatusTint(AppConstants.onlineStatus);
            return binding.getRoot();
        }
        // Reached only through a break in the block above; getResourceName turns the failing id
        // into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * An inner class, so it reads page and prefs from this fragment at the moment doInBackground
     * runs, not when the task is created.
     */
    public class AdminPostAsync extends AsyncTask<String, Void, Object>   {
        @Override
        protected Object doInBackground(String... param) {

            // enqueue hands the call to Retrofit's own asynchronous machinery, so the background
            // thread returns at once and AdminPostCallback gets the result later; this task's null
            // result is never used.
            API apiInterface = ApiClient.getRetrofitSecondary().create(API.class);
            // The leading "" + turns each preference into a String, and a null value becomes the
            // text "null". The app name string and the current page go along with the user type.
            apiInterface.getBlogList(""+prefs.getStringValue("user_type"),getActivity().getString(R.string.app_name),page).enqueue(new AdminPostCallback(NewProfileFragment.this));
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored following value as text, refreshed from preferences each resume.
        binding.actionText.setText(prefs.getStringValue("following"));

        // user_type "2" never shows the empty placeholder. The same check is made at creation.
        if(prefs.getStringValue("user_type").equals("2")){
            binding.emptyLayout.setVisibility(View.GONE);
        }

        // Same observer-then-request pair as in onCreateView, repeated so the support data is
        // current after each resume.
        observeSupportModel();
        commonViewModel.getSupport();
        API apiInterface = ApiClient.getRetrofitSecondary().create(API.class);
        // The request carries user type, user id and device token as text; ProfileResponseCallback
        // holds this fragment to apply the answer.
        apiInterface.getprofiledata(""+prefs.getStringValue("user_type"),""+prefs.getStringValue("user_id"),""+prefs.getStringValue("device_token")).enqueue(new ProfileResponseCallback(this));
        // The comparison starts from the literal, so a null flag counts as off. Only "1" gives a
        // fully opaque, clickable card; anything else dims it to half alpha and disables it.
        if ("1".equals(prefs.getReferDetails().getRefer_and_extra_earn())) {
            binding.cardFollow.setAlpha(1.0f);
            binding.cardFollow.setEnabled(true);
        } else {
            binding.cardFollow.setAlpha(0.5f);
            binding.cardFollow.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for taps that only show a dialog, make a call request or log out, so the
        // startActivity after the switch is skipped for them.
        Intent intent = null;
        switch (v.getId()) {

            // Four payout views share one case and open the same payout page.
            case R.id.payouttext:
            case R.id.payoutCard:
            case R.id.cardpayouttext:
            case R.id.dymondpayouttext:
                intent = new Intent(getActivity(), WebViewActivity.class);
                // Page URLs come from profile, which the profile response in onResume sets.
                intent.putExtra("weburl", profile.salary_payout);
                intent.putExtra("title", "Payout");
                break;

            case R.id.followercard:
                intent = new Intent(getActivity(), NewUserFollowActivity.class);
                // Opens the follow screen on the follower tab; the following card below uses the
                // same activity with a different tab constant.
                intent.putExtra("IsFrom", AppConstants.followerTab);
                break;


            case R.id.edit:
            case R.id.completeprofilebtn:
                intent = new Intent(getActivity(), EditProfileActivity.class);
                break;

            case R.id.gotolivebtn:
                // With no network only a toast is shown and nothing else runs.
                if (AppUtils.isNetworkAvailable(context)) {
                    // Type "1" users with more than 99 cards who are not yet special-approved must
                    // go through approval first. For example, cards "150" with approval false
                    // shows the dialog, while cards "50" goes to the permission check. A cards
                    // value that is not a whole number makes parseInt throw NumberFormatException.
                    if (prefs.getStringValue("user_type").equals("1") && Integer.parseInt(prefs.getStringValue("cards")) > 99 && !prefs.getValue("special_user_approved", false)) {
                        // The isAdded check keeps a second tap from showing the dialog again while
                        // it is still up; optionsDialog is then replaced by the new approval
                        // dialog instance.
                        if (!optionsDialog.isAdded()) {
                            ApprovalDialogFragment approvalDialog = new ApprovalDialogFragment();
                            optionsDialog = approvalDialog;
                            approvalDialog.approved = false;
                            approvalDialog.show(getChildFragmentManager(), "Approve");
                        }

                    } else {
                        // Passes this fragment as the PermissionListener, so the outcome comes
                        // back through onPermissionGranted or onPermissionDenied below.
                        checkAudioVideoPermission(this);
                    }
                } else {
                    Toast.makeText(context, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.add_menu_img:
                // Adding a menu is allowed only for user type "2"; other users get a toast and the
                // method returns before any Intent is started.
                if (prefs.getStringValue("user_type").equals("2")){
                    intent = new Intent(getActivity(), AddMenuActivity.class);
                    intent.putExtra("IsFrom", "add");
                }else {
                    Toast.makeText(context, "Please make sure you are a special host, Menu available for special host only..", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

            case R.id.postbtn:
                intent = new Intent(getActivity(), MediaPostActivity.class);
                break;

            case R.id.chatcard:
                // With diamonds at "0" or missing the tap does nothing; the return skips the
                // Intent step in every case, since the support chat is opened inside Utils.
                if (!prefs.getValue("diamond", "0").equals("0")) {
                    Utils.openWhatsAppSupport(prefs.getStringValue("user_id"), prefs.getStringValue("name"), getActivity());
                }
                return;
            case R.id.chatsupportcard:
                // The is_ticket preference defaults to "0", so with no stored value the support
                // tap places a call; any other value opens the web ticket page instead.
                if("0".equals(prefs.getValue("is_ticket", "0"))) {
                    // The call needs the support user loaded by the support observer; while
                    // supportModel is null the tap does nothing.
                    if (supportModel != null) {
                        // The support user's id, name, image and device token are copied into a
                        // call request bean together with the fixed values "1", "" and "".
                        UsersDetailsModelV1.UserDetailBean mDetails = new UsersDetailsModelV1.UserDetailBean(
                                supportModel.getUser_detail().getUser_id(),
                                supportModel.getUser_detail().getName(), supportModel.getUser_detail().getProfile_image(), supportModel.getUser_detail().getDevice_token(), "1", "", "");
                        requestCall(getActivity(), mDetails, this);
                    }
                }else {
                    Intent webViewIntent = new Intent(getActivity(), WebViewTicketActivity.class);
                    // The ticket page gets the user id as a query parameter: a base ticket URL B
                    // and user 42 give B?user_id=42.
                    webViewIntent.putExtra("weburl", prefs.getStringValue("ticket_system_url") + "?user_id=" + prefs.getStringValue("user_id"));
                    webViewIntent.putExtra("title", "Customer Service");
                    intent = webViewIntent;
                }

                break;

            case R.id.rulescard:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "Rules");
                intent.putExtra("weburl", profile.rules);
                break;

            case R.id.myLevelCard:
                // promptDialog is one reused instance, and showing a dialog fragment that is
                // already added fails, so a second tap while it is open just returns.
                if (promptDialog.isAdded()) {
                    return;
                }

                // The level dialog gets the chat model built at creation and no listener.
                promptDialog.model = chatModel;
                promptDialog.listener = null;
                promptDialog.show(getChildFragmentManager(), "Level");
                break;

        case R.id.callhistorycard:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","Call History");
                intent.putExtra("weburl",profile.call_hisory);
                break;

        case R.id.transactioncard:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","Transaction");
                intent.putExtra("weburl",profile.transaction_history);
            break;

        case R.id.giftcard:
            intent = new Intent(getActivity(), GiftReceivedActivity.class);
            intent.putExtra("id", prefs.getStringValue("user_id"));
            intent.putExtra("name", prefs.getStringValue("name"));
            intent.putExtra("image", prefs.getStringValue("profile_picture"));
            intent.putExtra("user_level", prefs.getStringValue("level"));
            break;

        case R.id.followingcard:
            intent = new Intent(getActivity(), NewUserFollowActivity.class);
            intent.putExtra("IsFrom", AppConstants.figuresTab);
            break;

        case R.id.salarycard:
            intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("weburl",profile.salary_page);
            intent.putExtra("title","Salary");
            break;

        case R.id.agentCard:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl",profile.agent_complete);
                intent.putExtra("title","Agent");
            break;

        case R.id.settingDeleteBtn:
            // Deletion only goes ahead through DialogConfirmClickListener on "Yes"; "No" uses the
            // shared dismiss listener.
            new AlertDialog.Builder(getActivity())
                    .setMessage("Do you want to delete your account?")
                    .setPositiveButton("Yes", new DialogConfirmClickListener(this))
                    .setNegativeButton("No", DismissClickListener.INSTANCE).show();
            break;

        case R.id.settingLogOutBtn:
            // Logs out with the reason "manual_logout" and returns, since no screen needs to be
            // opened here.
            Utils.logout(getActivity(), prefs, "manual_logout", "");
            return;

        case R.id.profile:
            // Closes the options dialog if it is showing before the profile screen opens.
            if (optionsDialog.isAdded()) {
                optionsDialog.dismiss();
            }
            intent = new Intent(getActivity(), NewUiProfileActivity.class);
            intent.putExtra("user_id", prefs.getStringValue("user_id"));
            // The Bundle cast picks one putExtra overload out of several, so the "model" key is
            // present with a null value.
            intent.putExtra("model", (Bundle) null);
            intent.putExtra("intent_from", "profile");
            break;

        case R.id.referExtraEarnCard:


            Log.e("Check_JKRefer","Url : "+AppConstants.referDetails.getReferal_url());
            // The full referral URL, user id and type included, is logged at error level before
            // the same URL is built for the Intent.
            Log.e("Check_JKRefer","Url : "+AppConstants.referDetails.getReferal_url()+"?refer="+prefs.getStringValue("user_id")+"&user_type="+prefs.getStringValue("user_type"));

            intent = new Intent(getActivity(), WebViewActivity.class);
            // The referral page URL gets the user id and type as query parameters: a referral URL
            // R with user 42 of type "1" gives R?refer=42&user_type=1.
            intent.putExtra("weburl", AppConstants.referDetails.getReferal_url() + "?refer=" + prefs.getStringValue("user_id") + "&user_type="+prefs.getStringValue("user_type"));
            intent.putExtra("title", "Share & Extra Earn");
            break;

        case R.id.liveChatSupportCard:

            // Unlike the support card above, this path does not check is_ticket; it always tries a
            // call and does nothing while supportModel is null.
            if (supportModel != null) {
                UsersDetailsModelV1.UserDetailBean mDetails = new UsersDetailsModelV1.UserDetailBean(
                        supportModel.getUser_detail().getUser_id(),
                        supportModel.getUser_detail().getName(), supportModel.getUser_detail().getProfile_image(), supportModel.getUser_detail().getDevice_token(), "1", "", "");
                requestCall(getActivity(), mDetails, this);
            }

            break;

        case R.id.myagentCard:
            // The manual agent check goes through the view model, and its result reaches the
            // ManualAgentVerifyObserver attached in onCreateView; the loading dialog opens right
            // after the request.
            commonViewModel.manualVerifyAgentID(prefs.getStringValue("user_id"));
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            break;

        }
        // Only the cases that built an Intent get here with one; cases that returned early never
        // reach this step.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onAgentAction(boolean isManual, String action, String agentId) {
        // "agent_manual" sends the entered agent id for checking, "agent_binding" binds the user
        // to that agent with the user type, and any other action string does nothing.
        if ("agent_manual".equals(action)) {
            commonViewModel.verifyAgentID(prefs.getStringValue("user_id"), agentId);
        } else if ("agent_binding".equals(action)) {
            commonViewModel.agentBinding(prefs.getStringValue("user_id"), agentId, prefs.getStringValue("user_type"));
            // Old observers are removed before the new one is added, so repeated binding actions
            // leave exactly one result observer on this LiveData.
            commonViewModel.getMutableAgentBindingData().removeObservers(getViewLifecycleOwner());
            commonViewModel.getMutableAgentBindingData().observe(getViewLifecycleOwner(), new ProfileAgentBindResultObserver(this));
        }

    }

    /**
     * Only type "2" users get a status tint: green when the given text equals the ONLINE
     * constant's name, red for any other value. For other user types the icon is left as it is.
     */
    public final void applyUserStatusTint(String liveType) {
        if ("2".equals(prefs.getStringValue("user_type"))) {
            if (liveType.equals(LiveRoomType.ONLINE.name())) {
                binding.closeImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            } else {
                binding.closeImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for toasts, network checks and the join callback, which first checks it is not
        // null.
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; since unregistering waits until onDestroy,
        // events still arrive while the fragment is only stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the tint can be changed here
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(LiveEventData liveEventData) {
        // Only "user_status" events change anything, and the status text comes from the event's
        // userId field.
        if ("user_status".equals(liveEventData.message)) {
            applyUserStatusTint(liveEventData.userId);

        }
    }

    @Override
    public void onJoinSuccess(String liveStreamID) {
        // The join result can arrive after the fragment has left its activity, so the live screen
        // only opens while it is still added and has a context.
        if (isAdded() && context != null) {
            // The host live screen is opened with every extra set to an empty string.
            Intent intent = new Intent(context, ZegoHostLiveActivity.class);
            intent.putExtra("name", "");
            intent.putExtra("image", "");
            intent.putExtra("duration", "");
            intent.putExtra("intent_from", "");
            intent.putExtra("diamondSpent", "");
            intent.putExtra("receivedGift", "");
            intent.putExtra("callservice", "");
            intent.putExtra("isCardRecieved", "");
            intent.putExtra("totalCoinSpend", "");
            startActivity(intent);
        }
    }

    @Override
    public void onJoinFailed() {
    }

    @Override
    public void onOnlineCallJoinSuccess(CallDetailsModel callModel) {

    }

    @Override
    public void onChatClear() {
        // Passes straight to the inherited clearChat.
        clearChat();
    }

    @Override
    public void onActionTriggered() {
        // Reacts to this void action with the same manual logout as the logout button.
        Utils.logout(getActivity(), prefs, "manual_logout", "");
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin chatConversationMakin) {
        Intent chatNew = new Intent(getActivity(), ChatRoomActivity.class);
        chatNew.putExtra("conversationId", String.valueOf(chatConversationMakin.getUsers().getConversationId()));
        chatNew.putExtra("name", chatConversationMakin.getUsers().getName());
        chatNew.putExtra("profileImage", chatConversationMakin.getUsers().getProfileImage());
        // The user id is parsed to a long, so a value that is not a whole number throws
        // NumberFormatException before the chat screen opens.
        chatNew.putExtra("userId", Long.parseLong(chatConversationMakin.getUsers().getUserId()));
        chatNew.putExtra("deviceToken", chatConversationMakin.getUsers().getDeviceToken());
        chatNew.putExtra("navFlag", "Home");
        chatNew.putExtra("energy", chatConversationMakin.getUsers().getEnergy());
        chatNew.putExtra("zego_url", chatConversationMakin.getUsers().getZego_url());
        startActivity(chatNew);
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in one fragment's life, and EventBus refuses to register the
        // same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPermissionGranted() {
        // After the permission is granted, the Zego request is made with the stored id and name,
        // and this fragment is passed along as its callback.
        requestZegoCall(prefs.getStringValue("user_id"), prefs.getStringValue("name"), this);
    }

    @Override
    public void onPermissionDenied() {
        // The denial message is a formatted string resource that takes the app name.
        showPermissionDeniedDialog(getResources().getString(R.string.permission_enable_msg_host, getResources().getString(R.string.app_name)));
    }

    @Override
    public void onMicPermissionGranted() {

    }

    @Override
    public void onMenuSelected(MenuModel menuModel) {
        // A tapped menu row opens the add-menu screen in "edit" mode with the chosen MenuModel as
        // the "model" extra, while the add button uses "add" mode.
        Intent intent = new Intent(getActivity(), AddMenuActivity.class);
        intent.putExtra("IsFrom", "edit");
        intent.putExtra("model",menuModel);
        startActivity(intent);
    }

}
