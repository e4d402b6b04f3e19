/*
 * Runnable that shows the plans of the DiamondPlanDialog owning a LoadPlansTask as a three-column
 * grid.
 */
package com.evtaza.connectworld.dialogfragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evtaza.connectworld.adapter.DiamondsPlanAdapter;

public class GridSetupRunnable implements Runnable {
    public final DiamondPlanDialog.LoadPlansTask task;

    public GridSetupRunnable(DiamondPlanDialog.LoadPlansTask loadPlansTask) {
        this.task = loadPlansTask;
    }

    public void run() {
        DiamondPlanDialog diamondPlanDialog = this.task.owner;
        diamondPlanDialog.binding.diamondRecycler.setLayoutManager(new GridLayoutManager(diamondPlanDialog.getActivity(), 3));
        // The adapter receives the dialog's plans list as it is when this runs, the dialog's
        // planListener, and the dialog itself as the last argument.
        diamondPlanDialog.binding.diamondRecycler.setAdapter(new DiamondsPlanAdapter(diamondPlanDialog.getActivity(), diamondPlanDialog.planListener, diamondPlanDialog.plans, diamondPlanDialog));
    }
}
