/*
 * Reacts to each AgentBindDetailModel delivered to this observer. When status is false it clears
 * the stored "agent_bind_id". When status is true and agent_bind is false it opens an
 * AgentBindDialogFragment wired to the main activity. When both are true it opens a dialog tagged
 * "already_agent" and also clears the id. A null model does nothing, and any exception thrown
 * while handling is printed and swallowed, so later values are still observed.
 */
package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.dialogfragment.AgentBindDialogFragment;
import com.evtaza.connectworld.model.AgentBindDetailModel;

import java.util.Objects;

public final class AgentBindObserver implements androidx.lifecycle.Observer {
    public final NewMainActivity mainActivity;

    @Override
    public final void onChanged(Object value) {
        AgentBindDetailModel agentBindDetailModel = (AgentBindDetailModel) value;
        // This check sits outside the try, so a null activity throws NullPointerException to the
        // caller instead of being printed and swallowed.
        Objects.requireNonNull(mainActivity);
        if (agentBindDetailModel != null) {
            try {
                boolean status = agentBindDetailModel.isStatus();
                boolean agent_bind = agentBindDetailModel.isAgent_bind();
                if (!status) {
                    mainActivity.prefs.saveValue("agent_bind_id", "");
                } else if (!agent_bind) {
                    // The new dialog is stored on the activity and read back through
                    // getAgentDialog, so the activity keeps a reference to the instance it shows.
                    // The listener and agentDetail are assigned before show is called.
                    mainActivity.setAgentDialog(new AgentBindDialogFragment());
                    AgentBindDialogFragment agentBindDialogFragment = mainActivity.getAgentDialog();
                    agentBindDialogFragment.listener = mainActivity;
                    agentBindDialogFragment.agentDetail = agentBindDetailModel;
                    agentBindDialogFragment.show(mainActivity.getSupportFragmentManager(), "agent");
                } else {
                    // In this branch neither listener nor agentDetail is set. The fragment is
                    // shown only under the "already_agent" tag, and the id is then cleared.
                    mainActivity.setAgentDialog(new AgentBindDialogFragment());
                    mainActivity.getAgentDialog().show(mainActivity.getSupportFragmentManager(), "already_agent");
                    mainActivity.prefs.saveValue("agent_bind_id", "");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public AgentBindObserver(NewMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
