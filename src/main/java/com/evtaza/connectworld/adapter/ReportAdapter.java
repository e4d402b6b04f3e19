/*
 * Lists report reasons as plain strings. Each row shows one string from the list given to the
 * constructor, and tapping a row hands that string, together with this adapter, to a
 * ReportClickListener. The ReportDialogFragment.ReportListener passed in is kept in a public
 * field, and the Context argument is accepted but not stored.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> items;
    public final ReportDialogFragment.ReportListener listener;

    public ReportAdapter(Context context, List<String> items, ReportDialogFragment.ReportListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_list, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder vh = (ReportViewHolder) holder;
        String item = items.get(position);
        // A null entry returns before the text or the click listener is set.
        if (item == null) return;
        vh.reportText.setText(item);
        // A new listener is set on every bind, so a reused row always reports the string it
        // currently shows.
        vh.itemView.setOnClickListener(new ReportClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. They cache only the text view.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView reportText;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            reportText = itemView.findViewById(R.id.reportTxt);
        }
    }
}
