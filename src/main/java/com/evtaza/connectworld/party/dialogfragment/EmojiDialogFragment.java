/*
 * Shows a bottom sheet with a four-column emoji grid that loads page by page. onCreateView binds
 * the layout, takes the activity-scoped PartyViewModel, requests page 0 through loadEmojis and
 * observes viewModel.emojiList with an EmojiObserver, which appends each delivered page to the
 * adapter. A scroll listener requests the next page once the user has dragged the grid and the
 * last loaded item is attached. onDetach empties both emoji lists and removes this fragment's
 * observers from the view model.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.databinding.GiftListBinding;
import com.evtaza.connectworld.party.adapter.EmojiAdapter;
import com.evtaza.connectworld.party.adapter.EmojiAdapter.ItemListener;
import com.evtaza.connectworld.party.listener.SeatActionListener;
import com.evtaza.connectworld.party.model.EmojiResponse.EmojiItem;
import com.evtaza.connectworld.party.viewmodel.GetEmojiTask;
import com.evtaza.connectworld.party.viewmodel.PartyViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmojiDialogFragment extends BottomSheetDialogFragment implements ItemListener {
    public static final String TAG = EmojiDialogFragment.class.getSimpleName();
    /**
     * Created in onCreateView, so it is null until the view exists; EmojiObserver appends each
     * delivered page to adapter.emojis.
     */
    public EmojiAdapter adapter;

    public GiftListBinding binding;
    /**
     * Starts empty and is handed to the adapter in onCreateView; EmojiObserver later replaces this
     * field with the list from the latest response.
     */
    public List<EmojiItem> emojis = new ArrayList();
    /**
     * firstVisible, visibleCount and totalCount are refreshed from layoutManager on every
     * onScrolled call and are only compared there.
     */
    public int firstVisible;
    public GridLayoutManager layoutManager;

    public SeatActionListener listener;
    /**
     * Set true when a drag starts and reset to false as a page is requested, so each drag start
     * can trigger at most one further request.
     */
    public boolean loading = false;
    /**
     * Zero-based page index passed to GetEmojiTask; it is incremented just before each further
     * request.
     */
    public int page = 0;
    public int totalCount;
    /**
     * Obtained through the activity's ViewModelProvider, so every fragment of that activity that
     * asks for PartyViewModel gets this same instance and its emojiList.
     */
    public PartyViewModel viewModel;
    public int visibleCount;

    /**
     * Starts a GetEmojiTask for the current page. No result comes back from this method; the data
     * arrives through viewModel.emojiList to the observer registered in onCreateView.
     */
    public final void loadEmojis() {
        PartyViewModel partyViewModel = this.viewModel;
        int i = this.page;
        // Throws NullPointerException if called before onCreateView has assigned viewModel.
        Objects.requireNonNull(partyViewModel);
        Log.e("Check_JKEmoji", "getEmoji position : " + i);
        // execute receives an empty argument array because the page is already passed in the
        // constructor.
        new GetEmojiTask(partyViewModel, i).execute(new String[0]);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout size attributes are not applied and
        // onStart decides the window size.
        View view = getLayoutInflater().inflate(R.layout.fragment_emoji_dialog, (ViewGroup) null, false);
        // viewId tracks the id being looked up, so the exception names the first view missing from the
        // layout.
        int viewId = R.id.emojiAgeTxt;
        AppCompatTextView emojiAgeTxt = view.findViewById(R.id.emojiAgeTxt);
        if (emojiAgeTxt != null) {
            viewId = R.id.emojiLanguageTxt;
            AppCompatTextView emojiLanguageTxt = view.findViewById(R.id.emojiLanguageTxt);
            if (emojiLanguageTxt != null) {
                viewId = R.id.emojiLevelTxt;
                AppCompatTextView emojiLevelTxt = view.findViewById(R.id.emojiLevelTxt);
                if (emojiLevelTxt != null) {
                    viewId = R.id.emojiLocationTxt;
                    AppCompatTextView emojiLocationTxt = view.findViewById(R.id.emojiLocationTxt);
                    if (emojiLocationTxt != null) {
                        viewId = R.id.emojiRecycler;
                        RecyclerView emojiRecycler = view.findViewById(R.id.emojiRecycler);
                        if (emojiRecycler != null) {
                            viewId = R.id.emojiUserImg;
                            CircleImageView emojiUserImg = view.findViewById(R.id.emojiUserImg);
                            if (emojiUserImg != null) {
                                viewId = R.id.emojiUserNameTxt;
                                AppCompatTextView emojiUserNameTxt = view.findViewById(R.id.emojiUserNameTxt);
                                if (emojiUserNameTxt != null) {
                                    viewId = R.id.itemPartyProfileBadgeImg;
                                    AppCompatImageView itemPartyProfileBadgeImg = view.findViewById(R.id.itemPartyProfileBadgeImg);
                                    if (itemPartyProfileBadgeImg != null) {
                                        viewId = R.id.levelLinear;
                                        LinearLayoutCompat levelLinear = view.findViewById(R.id.levelLinear);
                                        if (levelLinear != null) {
                                            viewId = R.id.profileAgeImg;
                                            AppCompatImageView profileAgeImg = view.findViewById(R.id.profileAgeImg);
                                            if (profileAgeImg != null) {
                                                viewId = R.id.profileAgeLinear;
                                                LinearLayoutCompat profileAgeLinear = view.findViewById(R.id.profileAgeLinear);
                                                if (profileAgeLinear != null) {
                                                    viewId = R.id.profileLanguageImg;
                                                    AppCompatImageView profileLanguageImg = view.findViewById(R.id.profileLanguageImg);
                                                    if (profileLanguageImg != null) {
                                                        viewId = R.id.profileLanguageLinear;
                                                        LinearLayoutCompat profileLanguageLinear = view.findViewById(R.id.profileLanguageLinear);
                                                        if (profileLanguageLinear != null) {
                                                            viewId = R.id.profileLevelConstraint;
                                                            ConstraintLayout profileLevelConstraint = view.findViewById(R.id.profileLevelConstraint);
                                                            if (profileLevelConstraint != null) {
                                                                viewId = R.id.profileLevelImg;
                                                                AppCompatImageView profileLevelImg = view.findViewById(R.id.profileLevelImg);
                                                                if (profileLevelImg != null) {
                                                                    viewId = R.id.profileLocationImg;
                                                                    CircleImageView profileLocationImg = view.findViewById(R.id.profileLocationImg);
                                                                    if (profileLocationImg != null) {
                                                                        viewId = R.id.profileLocationLinear;
                                                                        LinearLayoutCompat profileLocationLinear = view.findViewById(R.id.profileLocationLinear);
                                                                        if (profileLocationLinear != null) {
                                                                            viewId = R.id.rl_frameSetup;
                                                                            RelativeLayout rl_frameSetup = view.findViewById(R.id.rl_frameSetup);
                                                                            if (rl_frameSetup != null) {
                                                                                viewId = R.id.svga_frameEmoji;
                                                                                SVGAImageView svga_frameEmoji = view.findViewById(R.id.svga_frameEmoji);
                                                                                if (svga_frameEmoji != null) {
                                                                                    viewId = R.id.topConstraint;
                                                                                    ConstraintLayout topConstraint = view.findViewById(R.id.topConstraint);
                                                                                    if (topConstraint != null) {
                                                                                        // The binding is built only after every lookup above
                                                                                        // succeeds; any null lookup skips straight to the
                                                                                        // throw at the end of the method.
                                                                                        this.binding = new GiftListBinding((ConstraintLayout) view, emojiAgeTxt, emojiLanguageTxt, emojiLevelTxt, emojiLocationTxt, emojiRecycler, emojiUserImg, emojiUserNameTxt, itemPartyProfileBadgeImg, levelLinear, profileAgeImg, profileAgeLinear, profileLanguageImg, profileLanguageLinear, profileLevelConstraint, profileLevelImg, profileLocationImg, profileLocationLinear, rl_frameSetup, svga_frameEmoji, topConstraint);
                                                                                        // getActivity() must be non-null here, which holds
                                                                                        // while the fragment is attached.
                                                                                        this.viewModel = new ViewModelProvider(getActivity()).get(PartyViewModel.class);
                                                                                        // The first request goes out before the observer is
                                                                                        // added; LiveData hands its latest value to an
                                                                                        // observer once it becomes active, so an early reply
                                                                                        // is still delivered.
                                                                                        loadEmojis();
                                                                                        // Delivery continues until onDetach removes the
                                                                                        // observer or the fragment is destroyed;
                                                                                        // EmojiObserver itself ignores values unless the
                                                                                        // view lifecycle is RESUMED.
                                                                                        this.viewModel.emojiList.observe(this, new EmojiObserver(this));
                                                                                        // 4 columns, vertical, not reversed.
                                                                                        this.layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
                                                                                        this.binding.recyclerView.setLayoutManager(this.layoutManager);
                                                                                        // The adapter gets the current emojis list and this
                                                                                        // fragment as its item listener.
                                                                                        this.adapter = new EmojiAdapter(this.emojis, this);
                                                                                        this.binding.recyclerView.setAdapter(this.adapter);
                                                                                        // Clearing the recycled pool and calling
                                                                                        // notifyDataSetChanged makes every row bind again
                                                                                        // from the current data.
                                                                                        this.binding.recyclerView.getRecycledViewPool().clear();
                                                                                        this.adapter.notifyDataSetChanged();
                                                                                        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                                                            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                                                                                                super.onScrollStateChanged(recyclerView, i);
                                                                                                // 1 is SCROLL_STATE_DRAGGING, so only a user drag
                                                                                                // arms loading; settling or idle states alone never
                                                                                                // set it.
                                                                                                if (i == 1) {
                                                                                                    EmojiDialogFragment.this.loading = true;
                                                                                                }
                                                                                            }

                                                                                            public void onScrolled(RecyclerView recyclerView, int i, int dy) {
                                                                                                super.onScrolled(recyclerView, i, dy);
                                                                                                EmojiDialogFragment emojiDialogFragment = EmojiDialogFragment.this;
                                                                                                // getChildCount counts the item views currently
                                                                                                // attached, including rows that are only partly on
                                                                                                // screen.
                                                                                                emojiDialogFragment.visibleCount = emojiDialogFragment.layoutManager.getChildCount();
                                                                                                EmojiDialogFragment fragmentForTotal = EmojiDialogFragment.this;
                                                                                                // getItemCount is the adapter's total number of
                                                                                                // loaded items.
                                                                                                fragmentForTotal.totalCount = fragmentForTotal.layoutManager.getItemCount();
                                                                                                EmojiDialogFragment fragmentForFirstVisible = EmojiDialogFragment.this;
                                                                                                fragmentForFirstVisible.firstVisible = fragmentForFirstVisible.layoutManager.findFirstVisibleItemPosition();
                                                                                                EmojiDialogFragment fragmentForPaging = EmojiDialogFragment.this;
                                                                                                // The sum equals totalCount when the last loaded
                                                                                                // item is attached. With 40 items and 12 children
                                                                                                // starting at position 28, 28 + 12 = 40, so if page
                                                                                                // was 1 it becomes 2 and page 2 is requested. On an
                                                                                                // empty grid the first visible position is -1,
                                                                                                // giving 0 + -1 ≠ 0, so nothing loads.
                                                                                                if (fragmentForPaging.loading && fragmentForPaging.visibleCount + fragmentForPaging.firstVisible == fragmentForPaging.totalCount) {
                                                                                                    // loading is cleared before the request so that
                                                                                                    // later onScrolled calls in the same drag do not ask
                                                                                                    // again.
                                                                                                    fragmentForPaging.loading = false;
                                                                                                    fragmentForPaging.page++;
                                                                                                    fragmentForPaging.loadEmojis();
                                                                                                }
                                                                                            }
                                                                                        });
                                                                                        return this.binding.rootLayout;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of viewId, for example the emojiRecycler
        // entry when that view is absent and all earlier views exist.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Empties the fragment's list and the adapter's list, then detaches every observer this
     * fragment registered on emojiList; the null check skips that last step when onCreateView
     * never set viewModel.
     */
    public void onDetach() {
        super.onDetach();
        this.emojis.clear();
        this.adapter.emojis.clear();
        PartyViewModel partyViewModel = this.viewModel;
        if (partyViewModel != null) {
            partyViewModel.emojiList.removeObservers(this);
        }
    }

    public void setListener(SeatActionListener seatActionListener) {
        this.listener = seatActionListener;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is STYLE_NORMAL, so only the BottomSheetDialog style is applied.
        setStyle(0, R.style.BottomSheetDialog);
    }

    public void onStart() {
        super.onStart();
        // Gives a full-width window whose height wraps the sheet content.
        getDialog().getWindow().setLayout(-1, -2);
    }
}
