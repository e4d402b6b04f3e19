/*
 * Reports a host with a written reason. The report dialog lists six reasons; the sixth opens a
 * second dialog with a text field. The test checks the immediate toast and the closed dialog
 * first, then waits for the backend's reports row.
 */
package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Reporting a profile's user for "Other": the written reason's submit sends a report and closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends AppTest {

    @Test
    public void otherReasonIsSent() {
        BackendServer server = TestSupport.backend();
        Profiles.logIn(Profiles.user(server, "61601", "Ravi", "0"));
        Profiles.user(server, "61602", "Asha", "2");
        NewUiProfileActivity profile = BlockTest.open("61602");

        // The report button builds the report dialog, whose list fills asynchronously.
        profile.binding.profileReportBtn.performClick();
        TestSupport.await(() -> profile.reportDialog.recyclerView != null && profile.reportDialog.recyclerView.getChildCount() == 6);
        // Position 5 is the last of the six reasons.
        profile.reportDialog.recyclerView.getChildAt(5).performClick();
        // The written-reason dialog becomes the latest dialog once its text field exists.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogReportReasonEd) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reason = dialog.findViewById(R.id.dialogReportReasonEd);

        reason.setText("Rude in chat");
        dialog.findViewById(R.id.dialogReportSubmitBtn).performClick();
        // The toast and the closing happen right at submit, before the backend row exists.
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Exactly one report row is expected.
        TestSupport.await(() -> server.store.table("reports").size() == 1);
    }
}
