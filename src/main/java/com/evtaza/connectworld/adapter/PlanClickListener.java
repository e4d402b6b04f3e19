/*
 * Handles a tap on a diamond plan row. It stores the row's position as the adapter's selection,
 * tells the optional dialog listener, saves the plan on the owning DiamondPlanDialog, and
 * refreshes the list.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.model.DiamondsPlanModel;

public final class PlanClickListener implements View.OnClickListener {
    public final DiamondsPlanAdapter adapter;

    public final DiamondsPlanAdapter.PlanViewHolder holder;

    public final DiamondsPlanModel.planBean plan;

    public PlanClickListener(DiamondsPlanAdapter diamondsPlanAdapter, DiamondsPlanAdapter.PlanViewHolder planViewHolder, DiamondsPlanModel.planBean planbean) {
        this.adapter = diamondsPlanAdapter;
        this.holder = planViewHolder;
        this.plan = planbean;
    }

    @Override
    public final void onClick(View view) {

        DiamondsPlanAdapter diamondsPlanAdapter =this.adapter;
        RecyclerView.ViewHolder planViewHolder=this.holder;
        DiamondsPlanModel.planBean planbean=this.plan;
        // getAdapterPosition returns NO_POSITION (-1) if the holder is no longer bound, and that
        // value would then be stored as the selection.
        diamondsPlanAdapter.selectedPosition = planViewHolder.getAdapterPosition();
        DiamondPlanDialog.PlanSelectListener planSelectListener = diamondsPlanAdapter.dialogListener;
        if (planSelectListener != null) {
            planSelectListener.onPlanSelect(planbean);
        }
        ((DiamondPlanDialog) diamondsPlanAdapter.selectionListener).selectedPlan = planbean;
        // A full refresh rebinds every row, so both the old and the new selected rows are redrawn.
        diamondsPlanAdapter.notifyDataSetChanged();
    }
}
