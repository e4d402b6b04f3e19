/*
 * LiveData observer that reads an AgentBindDetailModel to choose which agent dialog to show and
 * whether to clear the master_agent_bind_id preference; each new dialog is handed to
 * setAgentDialog before it is shown.
 */
package com.evtaza.connectworld.activity;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.dialogfragment.AgentBindDialogFragment;
import com.evtaza.connectworld.model.AgentBindDetailModel;

public final class AgentBindStatusObserver implements Observer {
    public final NewMainActivity activity;

    public AgentBindStatusObserver(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        AgentBindDetailModel model = (AgentBindDetailModel) t;
        if (model != null) {
            try {
                boolean status = model.isStatus();
                boolean agentBind = model.isAgent_bind();
                if (status) {
                    // Not yet bound: this dialog gets the activity as listener and the model as
                    // detail, and the early return skips clearing the preference.
                    if (!agentBind) {
                        AgentBindDialogFragment dialog = new AgentBindDialogFragment();
                        activity.setAgentDialog(dialog);
                        dialog.listener = activity;
                        dialog.agentDetail = model;
                        dialog.show(activity.getSupportFragmentManager(), "master_agent");
                        return;
                    }
                    // Already bound: a dialog with no listener or detail is shown under the
                    // already_agent tag.
                    AgentBindDialogFragment alreadyDialog = new AgentBindDialogFragment();
                    activity.setAgentDialog(alreadyDialog);
                    alreadyDialog.show(activity.getSupportFragmentManager(), "already_agent");
                }
                // Reached when the agent is already bound or when status is false, so the
                // preference is cleared in both of those cases.
                activity.prefs.putString("master_agent_bind_id", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
