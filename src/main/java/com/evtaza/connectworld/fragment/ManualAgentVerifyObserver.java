/*
 * Observes the agent-bind detail for the profile screen and picks which AgentBindDialogFragment to
 * open. Once a non-null model arrives, the loading dialog is dismissed and the model's status and
 * agent_bind flags choose a dialog tag. The new dialog is kept in fragment.dialog, so
 * ProfileAgentBindResultObserver can dismiss it after a successful bind.
 */
package com.evtaza.connectworld.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.evtaza.connectworld.dialogfragment.AgentBindDialogFragment;
import com.evtaza.connectworld.model.AgentBindDetailModel;

public final class ManualAgentVerifyObserver implements Observer {
    public final NewProfileFragment fragment;

    @Override
    public final void onChanged(Object value) {
        AgentBindDetailModel model = (AgentBindDetailModel) value;
        // A null value is ignored, so the loading dialog stays open in that case.
        if (model != null) {
            try {
                boolean status = model.isStatus();
                boolean agentBind = model.isAgent_bind();
                fragment.loadingDialog.dismiss();
                AgentBindDialogFragment bindDialog;
                FragmentManager fragmentManager;
                String tag;
                // Cases: status true and not bound gives "agent_not_exist"; status true and bound
                // gives "manual_already_agent"; status false and not bound gives "agent_manual".
                // Status false and bound returns with no dialog, after the loading dialog has
                // already closed.
                if (status) {
                    if (!agentBind) {
                        bindDialog = new AgentBindDialogFragment();
                        fragment.dialog = bindDialog;
                        // The fragment becomes the dialog's listener and the dialog gets the full
                        // model, so it can act on and show the agent details.
                        bindDialog.listener = fragment;
                        bindDialog.agentDetail = model;
                        fragmentManager = fragment.getChildFragmentManager();
                        tag = "agent_not_exist";
                    } else {
                        bindDialog = new AgentBindDialogFragment();
                        fragment.dialog = bindDialog;
                        bindDialog.listener = fragment;
                        bindDialog.agentDetail = model;
                        fragmentManager = fragment.getChildFragmentManager();
                        tag = "manual_already_agent";
                    }
                } else {
                    if (agentBind) {
                        return;
                    }

                    bindDialog = new AgentBindDialogFragment();
                    fragment.dialog = bindDialog;
                    bindDialog.listener = fragment;
                    bindDialog.agentDetail = model;
                    fragmentManager = fragment.getChildFragmentManager();
                    tag = "agent_manual";
                }

                bindDialog.show(fragmentManager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public ManualAgentVerifyObserver(NewProfileFragment fragment) {
        this.fragment = fragment;
    }
}
