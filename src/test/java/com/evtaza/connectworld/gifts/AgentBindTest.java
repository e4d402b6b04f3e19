/*
 * Seeds one agent, A77, logs in user 8401 and waits for the profile fragment in the main
 * container. The "My agent" dialog is then opened twice. An unknown id, B00, moves the dialog's
 * bindState to "invalid_id" and shows the invalid_id string. The known id moves it to
 * "manual_agent_bind" and shows the agent's name, and a second tap on llleft writes an agent_binds
 * row keyed by the user id and removes the dialog. The same llleft button first looks the id up,
 * then acts on the result.
 */
package com.evtaza.connectworld.gifts;

import static org.junit.Assert.assertEquals;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.dialogfragment.AgentBindDialogFragment;
import com.evtaza.connectworld.fragment.NewProfileFragment;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A host binds to an agent from the profile tab's "My agent". */
@RunWith(RobolectricTestRunner.class)
public class AgentBindTest extends AppTest {

    /**
     * Clears profile.dialog before the click so the wait can only pass on the new dialog instance,
     * not a previous one, and also waits for its binding to exist.
     */
    static AgentBindDialogFragment openMyAgent(NewProfileFragment profile) {
        profile.dialog = null;
        profile.getView().findViewById(R.id.myagentCard).performClick();
        TestSupport.await(() -> profile.dialog != null && profile.dialog.binding != null);
        return profile.dialog;
    }

    @Test
    public void hostEntersAnAgentIdAndIsBound() {
        BackendServer server = TestSupport.backend();
        JsonObject agent = new JsonObject();
        agent.addProperty("agent_id", "A77");
        agent.addProperty("name", "Agent Asha");
        agent.addProperty("bio", "Agency of the north");
        server.store.table("agents").put("A77", agent);
        Gifts.logIn(server, Gifts.user(server, "8401", "2", 0));
        NewMainActivity main = Gifts.main();
        TestSupport.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewProfileFragment);
        NewProfileFragment profile = (NewProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // An agent id the backend does not know: the dialog says so and binds nothing.
        AgentBindDialogFragment dialog = openMyAgent(profile);
        // The dialog is shown under the tag "agent_manual".
        assertEquals("agent_manual", dialog.getTag());
        dialog.binding.agentId.setText("B00");
        dialog.binding.llleft.performClick();
        TestSupport.await(() -> "invalid_id".equals(dialog.bindState));
        assertEquals(main.getString(R.string.invalid_id), dialog.binding.tvDesc.getText().toString());
        // In the invalid_id state llleft is tapped once more; the next openMyAgent then waits for
        // a fresh dialog.
        dialog.binding.llleft.performClick();

        // A known one: its details show, Accept binds the host.
        AgentBindDialogFragment again = openMyAgent(profile);
        again.binding.agentId.setText("A77");
        again.binding.llleft.performClick();
        // The lookup of A77 moves the state to manual_agent_bind and fills tvAdmin with the
        // agent's name.
        TestSupport.await(() -> "manual_agent_bind".equals(again.bindState));
        assertEquals("Agent Asha", again.binding.tvAdmin.getText().toString());
        again.binding.llleft.performClick();
        // The bind is stored under the host's id, 8401, with the agent's id as agent_id.
        TestSupport.await(() -> server.store.table("agent_binds").containsKey("8401"));
        assertEquals("A77", server.store.table("agent_binds").get("8401").get("agent_id").getAsString());
        // After a successful bind the dialog is removed from its host.
        TestSupport.await(() -> !again.isAdded());
    }
}
