/*
 * Observes an agent-bind lookup and passes the result to the profile fragment's dialog when it
 * needs attention. Null values are ignored, and exceptions from the dialog are printed rather than
 * rethrown.
 */
package com.evtaza.connectworld.fragment;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.model.AgentBindDetailModel;

public final class AgentBindObserver implements Observer<Object> {
    public final NewProfileFragment fragment;

    public AgentBindObserver(NewProfileFragment newProfileFragment) {
        this.fragment = newProfileFragment;
    }

    @Override
    public final void onChanged(Object response) {
        AgentBindDetailModel agentBindDetailModel = (AgentBindDetailModel) response;
        if (agentBindDetailModel != null) {
            try {
                // Only a failed status or an unbound agent reaches the dialog; a successful, bound
                // result is ignored.
                if (!agentBindDetailModel.isStatus() || !agentBindDetailModel.isAgent_bind()) {
                    fragment.dialog.applyAgentResult(agentBindDetailModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
