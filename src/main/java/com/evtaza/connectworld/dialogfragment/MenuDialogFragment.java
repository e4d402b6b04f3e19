/*
 * Shows menuList as a three-column grid in a dialog and hands the picked item to a
 * MenuSelectionListener. The caller sets menuList, listener, imageUrl and optionally selectedMenu
 * before the view is created. onCreate builds the fragment-scoped ZegoLiveViewModel that
 * onCreateView then observes through TipsStatusObserver. On confirm, the item at the adapter's
 * selectedPosition is taken, the dialog closes and the listener is called. Cancel and the close
 * button only dismiss.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.adapter.HostMenuAdapter;
import com.evtaza.connectworld.databinding.MenuDialogBinding;
import com.evtaza.connectworld.model.MenuModel;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;

import java.util.ArrayList;

/**
 * Grid of menu choices. The choice is passed to listener on confirm.
 */
public class MenuDialogFragment extends DialogFragment implements HostMenuAdapter.MenuListener, View.OnClickListener {

    public MenuDialogBinding binding;
    public String imageUrl = "";
    public GridLayoutManager layoutManager;
    public HostMenuAdapter menuAdapter;
    /**
     * When false, onCreateView marks the adapter as having a selection and preselects selectedMenu
     * in it.
     */
    public boolean restoreSelection = false;
    public ZegoLiveViewModel viewModel;
    public ArrayList<MenuModel> menuList = new ArrayList<>();
    public MenuModel selectedMenu = null;
    public MenuDialogFragment.MenuSelectionListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MenuDialogBinding.inflate(getLayoutInflater());

        layoutManager = new GridLayoutManager(getActivity(), 3);
        binding.tipsRecyclerview.setLayoutManager(layoutManager);
        menuAdapter = new HostMenuAdapter(menuList, this, "Menu");
        binding.tipsRecyclerview.setAdapter(menuAdapter);

        // The adapter gets the preselection before it is ever bound to rows, so it already holds
        // the choice on its first bind.
        if (!restoreSelection) {
            menuAdapter.hasSelection = true;
            menuAdapter.selectedMenu = selectedMenu;
        }

        // Bound to the view's lifecycle, so it is removed when the view is destroyed.
        viewModel.getMutableTipsData().observe(getViewLifecycleOwner(), new TipsStatusObserver(this));
        binding.tvConfirm.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.approvalCloseBtn.setOnClickListener(this);

        // An empty imageUrl skips loading. Any exception thrown while starting the Glide load is
        // recorded to Crashlytics instead of failing view creation.
        try {
            if (getActivity() != null && !imageUrl.equals("")) {
                Glide.with(getActivity()).load(imageUrl).into(binding.userImg);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                Log.e("Check_menus", "tv_confirm ");
                // The index comes from the adapter, so menuList and the adapter's selectedPosition
                // must agree; the item read here replaces any preselected selectedMenu.
                selectedMenu = menuList.get(menuAdapter.selectedPosition);
                if (selectedMenu != null) {
                    Log.e("Check_menus", "tv_confirm ");
                    // The dialog is dismissed before the listener is called, and listener must be
                    // set by now or the call throws NullPointerException.
                    dismiss();
                    listener.onClickedMenu(selectedMenu);
                }
                break;
            case R.id.tv_cancel:
            case R.id.approvalCloseBtn:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme2);
        // Scoped to this fragment, so the view model lives as long as the fragment and already
        // exists when onCreateView observes it.
        viewModel = new ViewModelProvider(this).get(ZegoLiveViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the fragment is started; it is stretched to full
        // screen width and sized to its content height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMenuSelected(MenuModel menuModel) {

    }

    public interface MenuSelectionListener {
        void onClickedMenu(MenuModel menuModel);
    }
}
