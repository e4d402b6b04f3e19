/*
 * Bottom sheet that lists share items in a RecyclerView and shows the user's available cards from
 * the "cards" preference. onAttach stores the activity, which onCreateView then uses for
 * preferences, the adapter and string resources. onCreateView also records today's date, starts a
 * ChatDateLabelUpdater on a background thread and subscribes a CardsObserver to the view model's
 * user data. When an OK result for request 108 comes back, the card count is fetched again through
 * the view model. onDetach notifies the dismiss listener and removes the observers.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.ShareDayAdapter;
import com.evtaza.connectworld.databinding.TextListBinding;
import com.evtaza.connectworld.roomdb.entitymodel.ShareModel;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShareDialogFragment extends BottomSheetDialogFragment implements ShareDayAdapter.OnItemClickListener {
    /**
     * Items backing the ShareDayAdapter; the same list is handed to the adapter.
     */
    public final List<ShareModel> shareItems = new ArrayList<>();
    public TextListBinding binding;
    public Activity activity;
    public AppPreferences prefs;
    /**
     * Today's date in dd/MM/yyyy form with English formatting, set in onCreateView.
     */
    public String todayDate = "";
    public boolean shareEnabled = false;
    public String shareText = "";
    public ShareDayAdapter adapter;
    /**
     * Optional; onDetach calls it when set.
     */
    public Dismissable dismissListener;
    public CommonViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_share_dialog, null, false);
        // Each required view is looked up in turn, and id keeps the one last tried, so the
        // exception at the end names exactly the missing view.
        int id = R.id.availableCardTxt;
        AppCompatTextView availableCardTxt = view.findViewById(id);
        if (availableCardTxt != null) {
            id = R.id.mainConstraint;
            ConstraintLayout mainConstraint = view.findViewById(id);
            if (mainConstraint != null) {
                id = R.id.shareRecycler;
                RecyclerView shareRecycler = view.findViewById(id);
                if (shareRecycler != null) {
                    binding = new TextListBinding(((ConstraintLayout) view), availableCardTxt, mainConstraint, shareRecycler);
                    // activity is non-null here because onAttach runs before onCreateView.
                    prefs = AppPreferences.getInstance(activity);
                    viewModel = new ViewModelProvider(this).get(CommonViewModel.class);
                    Date c = Calendar.getInstance().getTime();
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    todayDate = format.format(c);
                    adapter = new ShareDayAdapter(shareItems, activity, this);
                    binding.titleText.setText(activity.getResources().getString(com.milky.lite.R.string.available_text, prefs.getStringValue("cards")));
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    binding.recyclerView.setAdapter(adapter);
                    // AsyncTask.execute runs the updater on AsyncTask's shared background
                    // executor, not on the main thread.
                    AsyncTask.execute(new ChatDateLabelUpdater(this));
                    // Observing with the view lifecycle owner stops updates once the sheet's view
                    // is destroyed.
                    viewModel.getMutableUserData().observe(getViewLifecycleOwner(), new CardsObserver(this));
                    return binding.rootLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK. Only a successful result for request code 108
        // triggers the card refresh, which uses the stored user id and user type.
        if (requestCode == 108 && resultCode == -1) {
            viewModel.getUpdateCard(prefs.getStringValue("user_id"), prefs.getStringValue("user_type"));
        }
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        activity = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The dismiss listener, when one is set, is told first; the observers are removed
        // afterwards.
        if (dismissListener != null)
            dismissListener.dismiss();
        viewModel.getMutableUserData().removeObservers(this);
        String baseUrl = AppConstants.baseUrl;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width and content height, applied in onStart once the dialog exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Dismissable {
        void dismiss();
    }
}
