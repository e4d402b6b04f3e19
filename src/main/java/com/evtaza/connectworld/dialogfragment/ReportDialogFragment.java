/*
 * Bottom sheet that lists six fixed report reasons and hands the tapped one to a ReportListener
 * through ReportAdapter. The listener must be set before onCreateView, because it is given to the
 * adapter there; onDetach clears it. Tapping the cancel text dismisses the sheet.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.adapter.ReportAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = ReportDialogFragment.class.getSimpleName();
    public final List<String> reasons = new ArrayList<>();
    public RecyclerView recyclerView;
    public AppCompatTextView cancelText;
    /**
     * Read once in onCreateView; assigning it later does not change the reference the adapter
     * already received.
     */
    public ReportListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_dialog_layout, container, false);

        recyclerView = view.findViewById(R.id.dialogReportRecyclerView);
        cancelText = view.findViewById(R.id.cancelTxt);
        cancelText.setOnClickListener(this);
        // Cleared first so that re-creating the view does not add the six reasons a second time.
        reasons.clear();
        reasons.add("Pornographic");
        reasons.add("Illegal Avatar");
        reasons.add("Illegal Poster");
        reasons.add("Illegal or Violence");
        reasons.add("Endanger Personal Safety");
        reasons.add("Other");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Vertical list; the adapter gets the activity, the six reasons and the listener as it is
        // at this moment.
        recyclerView.setAdapter(new ReportAdapter(getActivity(), reasons, listener));

        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the custom bottom sheet theme is in place before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops this fragment's reference once it leaves its activity.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text is wired to this handler, so only it dismisses here.
        if (v.getId() == R.id.cancelTxt) {
            dismiss();
        }
    }

    /**
     * Callback handed to ReportAdapter together with the reasons list.
     */
    public interface ReportListener {
        void onClickedReport(String item);
    }
}
