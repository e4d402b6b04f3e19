/*
 * Fragment that shows a rank page in a WebView, addressed by the stored user id and type, with a
 * JavaScript bridge named androidweb that is given this fragment as its listener. The chrome
 * client drives a progress bar, and onPageFinished hides it again. A failed main-frame load swaps
 * the WebView for an empty layout, and that layout's refresh button retries through
 * RankRetryClickListener. Links to another host or scheme are handed to outside apps. The three
 * top-rank icons open a profile chosen from topUsers by the numeric tag of the view.
 */
package com.evtaza.connectworld.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.listener.UserSelectionListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.LeaderBoardModel;
import com.evtaza.connectworld.utility.ContextUtilsKt;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.WebViewBridge;
import com.evtaza.connectworld.zego.view.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment  extends BaseFragment implements View.OnClickListener, PermissionListener, UserSelectionListener {



    public WebView webView;
    public AppCompatButton refreshButton;
    public ConstraintLayout emptyLayout;
    public ProgressBar progressBar;
    public final String TAG = RankListFragment.class.getSimpleName();
    public AppPreferences appPreferences;
    public ImageView rankOneIcon, rankTwoIcon, rankThreeIcon;
    public LottieAnimationView rankOneLoading, rankTwoLoading, rankThreeLoading;
    public TextView rankOneName, rankTwoName, rankThreeName;
    /**
     * Rank page address. It is built in onCreateView, reloaded by RankRetryClickListener and used
     * by isRankPage as the host and scheme that stay inside the WebView.
     */
    public String url = "";
    public AppUtils webUtils;
    public static final int DEFAULT_POSITION = 0;
    public final List<LeaderBoardModel> leaderBoardList = new ArrayList<>();
    /**
     * onClick indexes this list by a clicked icon's tag, so each tag must be a decimal index below
     * its size.
     */
    public final List<AllUserModeV1.UsersBean> topUsers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ranklist, container, false);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        appPreferences = AppPreferences.getInstance(getActivity());
        Window window  = this.activity.getWindow();
        // The change applies to the host activity's window, so it affects the whole activity, not
        // only this fragment.
        ContextUtilsKt.makeStatusBarTransparent(window);

        RecyclerView rankListRecyclerView =  view.findViewById(R.id.rankListRecyclerView);
        rankOneName = view.findViewById(R.id.rankOneUserName);
        rankOneIcon = view.findViewById(R.id.rankOneIcon);
        rankOneLoading = view.findViewById(R.id.rankOneIcon_imgLoading);
        rankTwoLoading = view.findViewById(R.id.rankTwoIcon_imgLoading);
        rankThreeLoading = view.findViewById(R.id.rankThreeIcon_imgLoading);
        rankTwoName = view.findViewById(R.id.rankTwoUserName);
        rankTwoIcon = view.findViewById(R.id.rankTwoIcon);
        rankThreeName = view.findViewById(R.id.rankThreeUserName);
        rankThreeIcon = view.findViewById(R.id.rankThreeIcon);
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.prloading);
        emptyLayout = view.findViewById(R.id.emptyLyt);
        refreshButton = view.findViewById(R.id.refreshBtn);
        // All three icons share this fragment's onClick, which acts only on views that carry a
        // tag.
        rankTwoIcon.setOnClickListener(this);
        rankThreeIcon.setOnClickListener(this);
        rankOneIcon.setOnClickListener(this);


        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        webUtils = new AppUtils();
        // Built once for each view creation from AppPreferences; a retry reloads this same string
        // rather than rebuilding it.
        url = "https://app-host.example/socialmedia/mob_app/rank/index.php?user_id="+appPreferences.getData("user_id")+
                "&user_type="+appPreferences.getData("user_type");
        final WebViewBridge webViewBridge = new WebViewBridge(getContext(), RankListFragment.this);
        // The WebView starts visible and the empty layout hidden; only a main-frame error or a
        // retry while offline reverses this.
        webView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        webView.setWebChromeClient(new RankListFragment.RankChromeClient());
        webView.setWebViewClient(new RankListFragment.RankWebViewClient());
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        // JavaScript must be enabled for the loaded page to reach the bridge registered just below
        // under the name androidweb.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(webViewBridge, "androidweb");
        webView.loadUrl(url);
        refreshButton.setOnClickListener(new RankRetryClickListener(this));
        return view;
    }



    /**
     * Required by PermissionListener; this fragment takes no action on any permission result.
     */
    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onMicPermissionGranted() {

    }



    @Override
    public void onUserSelected(AllUserModeV1.UsersBean userDetailsModel) {
        // Passes the selected user to checkConversation, with this fragment as the second
        // argument.
        checkConversation(userDetailsModel, this);
    }

    @Override
    public void onTextSelected(String user_id) {
        // Opens the profile screen from a user id alone, tagged as coming from rank, unlike
        // onClick, which also passes the full model.
        Intent new_intent = new Intent(getActivity(), NewUiProfileActivity.class);
        new_intent.putExtra("user_id", user_id);
        new_intent.putExtra("intent_from", "rank");
        startActivity(new_intent);
    }

    public class RankWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar whenever a page finishes; onProgressChanged shows it again on the next
            // progress report.
            progressBar.setVisibility(View.GONE);

        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Only a failed main page hides the web view in favour of the empty layout.
            if (request.isForMainFrame()) {
                webView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }


        }

        /**
         * Every navigation is consumed by returning true. A URL with the rank page's scheme and
         * host is loaded in this WebView, and any other non-null URL is offered to an outside app
         * through ACTION_VIEW; if no app can take it, the exception is swallowed and nothing
         * happens. For example, the same host reached by a different scheme leaves the WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isRankPage(url)) {
                view.loadUrl(url);
            } else if (url != null) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
            }

            return true;
        }

        /**
         * Compares only scheme and host, ignoring case; path, port and query do not matter. A null
         * target, or a target without a host, counts as not a rank page.
         */
        private boolean isRankPage(String target) {
            if (target == null) {
                return false;
            }
            Uri base = Uri.parse(RankListFragment.this.url);
            Uri uri = Uri.parse(target);
            return base.getHost() != null
                    && base.getHost().equalsIgnoreCase(uri.getHost())
                    && base.getScheme() != null
                    && base.getScheme().equalsIgnoreCase(uri.getScheme());
        }

    }

    public class RankChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
                // The bar is made visible on every progress report, including the final one.
                progressBar.setVisibility(View.VISIBLE);

                progressBar.setProgress(newProgress);
        }


    }

    @Override
    public void onClick(View v) {
        // Only tagged views act. The tag text is parsed as an index into topUsers, so a
        // non-numeric tag throws NumberFormatException and an index past the end throws
        // IndexOutOfBoundsException.
        if(v.getTag()!=null){
            Intent new_intent = new Intent(getActivity(), NewUiProfileActivity.class);
            AllUserModeV1.UsersBean model =topUsers.get(Integer.parseInt(v.getTag().toString()));
            new_intent.putExtra("user_id",model.getUser_id());
            new_intent.putExtra("model",model);
            new_intent.putExtra("intent_from", "RankList Top Three");
            startActivity(new_intent);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after destroy keeps onDestroy from destroying the same WebView a
        // second time.
        if(webView != null){
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is normally destroyed in onDestroyView; here it is destroyed only if one
        // still remains.
        if(webView != null){
            webView.destroy();
        }
    }
}
