/*
 * Shows a bottom sheet of live hosts that can be invited to a PK, fetched one page at a time
 * through Retrofit into the invites list that the adapter renders. onCreateView builds the list,
 * attaches the scroll listener and requests page 1. The loading flag stops a second request from
 * starting while one is in flight. Each reply clears loading, does nothing more once the fragment
 * is detached, and shows the empty text only when the list is empty. A row's invite tap goes
 * through ForwardingInviteListener, which passes the host to the listener field and closes the
 * sheet.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.adapter.PkInviteAdapter;
import com.evtaza.connectworld.model.PkInviteModel;
import com.evtaza.connectworld.model.PkLiveInviteApiModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "PK with a friend" sheet: lists the hosts who are live now (pk/pk_invite_live_details.php,
 * one page at a time; InviteScrollListener asks for the next page at the end of the list). Tapping
 * a row's invite button hands the host to the listener and closes the sheet.
 */
public class PkInviteDialogFragment extends BottomSheetDialogFragment {

    /**
     * Gets the chosen host and whether the invite is for one more PK round; the fragment calls its
     * listener field through this type.
     */
    public interface InviteClickListener {
        void onInviteClick(PkInviteModel model, boolean isOneMorePk);
    }

    public static final String TAG = "PkInviteDialogFragment";

    /**
     * May be null; ForwardingInviteListener checks for that and still closes the sheet.
     */
    public InviteClickListener listener;
    /**
     * The adapter gets this same list object in onCreateView, and loadInvites clears and appends
     * to it instead of reassigning it.
     */
    public final List<PkLiveInviteApiModel.GetLiveDetails> invites = new ArrayList<>();
    public PkInviteAdapter adapter;
    public RecyclerView recyclerView;
    public AppCompatTextView emptyText;
    public AppPreferences prefs;
    /** Paging state kept up to date by InviteScrollListener. */
    public boolean noMoreData = false;
    public int count, limit, offset;
    public int page = 1;
    /**
     * True while a request is in flight. A loadInvites call made during that time returns at once,
     * so the page is dropped, not queued.
     */
    public boolean loading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PKSheetDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pk_invite_list, container, false);
        recyclerView = view.findViewById(R.id.pkInviteRecycler);
        emptyText = view.findViewById(R.id.pkInviteEmptyTxt);
        // prefs must be set before loadInvites runs, because the request reads user_id from it.
        prefs = AppPreferences.getInstance(requireActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Row taps go through the forwarding listener, so the sheet also closes after the outside
        // listener runs.
        adapter = new PkInviteAdapter(requireActivity(), invites, new ForwardingInviteListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new InviteScrollListener(this, layoutManager));
        // page is reset so that a recreated view always starts again from the first page.
        page = 1;
        loadInvites(page);
        return view;
    }

    /** Loads one page of live hosts; page 1 replaces the list, later pages are appended. */
    public void loadInvites(int page) {
        if (loading) {
            return;
        }
        loading = true;
        ApiClient.getRetrofitSecondary().create(API.class)
                .pkInviteApi(prefs.getStringValue("user_id"), page)
                .enqueue(new Callback<PkLiveInviteApiModel>() {
                    @Override
                    public void onResponse(@NonNull Call<PkLiveInviteApiModel> call, @NonNull Response<PkLiveInviteApiModel> response) {
                        // loading is cleared before the isAdded check, so a reply that arrives
                        // after detach still frees the guard.
                        loading = false;
                        if (!isAdded()) {
                            return;
                        }
                        PkLiveInviteApiModel body = response.body();
                        // This page is the method parameter captured by the callback, not the
                        // field. Page 1 clears the list even when the body is null or its status
                        // is false, which leaves the list empty. Example: page 1 brings 5 hosts
                        // and the list has 5, then page 2 brings 3 and the list has 8.
                        if (page == 1) {
                            invites.clear();
                        }
                        // A false status or a null live list adds nothing, but the adapter is
                        // still notified.
                        if (body != null && body.isStatus() && body.getLive() != null) {
                            invites.addAll(body.getLive());
                        }
                        adapter.notifyDataSetChanged();
                        emptyText.setVisibility(invites.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<PkLiveInviteApiModel> call, @NonNull Throwable t) {
                        // On failure the hosts already loaded stay in the list, and the empty text
                        // follows what is left.
                        loading = false;
                        if (isAdded()) {
                            emptyText.setVisibility(invites.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /** Hands the invited host to the sheet's listener and closes the sheet. */
    static final class ForwardingInviteListener implements InviteClickListener {
        final PkInviteDialogFragment fragment;

        ForwardingInviteListener(PkInviteDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onInviteClick(PkInviteModel model, boolean isOneMorePk) {
            // With no listener set, the invite is dropped but the sheet still closes.
            if (fragment.listener != null) {
                fragment.listener.onInviteClick(model, isOneMorePk);
            }
            // dismissAllowingStateLoss keeps the dismiss from throwing if the fragment's state has
            // already been saved.
            fragment.dismissAllowingStateLoss();
        }
    }
}
