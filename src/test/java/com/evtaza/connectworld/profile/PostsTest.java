/*
 * Tests posting from the post screen and handling a post on the own profile. The first test shows
 * that sharing without media is refused, then picks a photo through the bottom sheet and
 * FilePickerActivity and shares it with a caption. The second test seeds a post, likes it from its
 * preview dialog, and deletes it through the bottom-sheet menu. sheetGrid is polled until a bottom
 * sheet is showing, and pickPhoto is public for reuse.
 */
package com.evtaza.connectworld.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.evtaza.connectworld.AppTest;
import com.evtaza.connectworld.TestSupport;
import com.evtaza.connectworld.activity.MediaPostActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.google.gson.JsonObject;
import com.milky.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.BackendServer;
import droidninja.filepicker.FilePickerActivity;
import droidninja.filepicker.FilePickerConst;

/** A photo post picked from the gallery and shared; a post liked and deleted on the own profile. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest extends AppTest {

    @Test
    public void photoPickedFromGalleryIsPosted() throws Exception {
        BackendServer server = TestSupport.backend();
        Profiles.logIn(Profiles.user(server, "61901", "Meera", "1"));
        MediaPostActivity post = Robolectric.buildActivity(MediaPostActivity.class).setup().get();

        post.binding.shareButton.performClick();
        // With no media picked, share only shows a toast.
        assertEquals(post.getString(R.string.media_post_no_media), ShadowToast.getTextOfLatestToast());

        pickPhoto(post, "beach.jpg");
        post.binding.messageInput.setText("At the beach");
        post.binding.shareButton.performClick();
        // The upload is asynchronous, so the test waits for the single posts row.
        TestSupport.await(() -> server.store.table("posts").size() == 1);
        // The table holds exactly one row here, so its first value is the new post.
        JsonObject row = server.store.table("posts").values().iterator().next();
        assertEquals("At the beach", row.get("title").getAsString());
        // A gallery photo is stored with post_type "image".
        assertEquals("image", row.get("post_type").getAsString());
    }

    @Test
    public void ownPostIsLikedThenDeleted() {
        BackendServer server = TestSupport.backend();
        Profiles.logIn(Profiles.user(server, "61902", "Meera", "2"));
        JsonObject row = new JsonObject();
        row.addProperty("post_id", "61950");
        row.addProperty("user_id", "61902");
        row.addProperty("post_type", "image");
        row.addProperty("post", "http://127.0.0.1/p.png");
        row.addProperty("title", "Hello");
        row.addProperty("likes", "0");
        row.addProperty("created_at", "0");
        server.store.table("posts").put("61950", row);
        // The user views her own profile, opened with the block test's helper.
        NewUiProfileActivity profile = BlockTest.open("61902");
        // The seeded post appears as one cell in the profile's grid.
        TestSupport.await(() -> profile.recyclerView.getChildCount() == 1);

        // Tapping the cell opens a preview dialog, which is the latest dialog.
        profile.recyclerView.getChildAt(0).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.heart).performClick();
        // The test waits on the same object it put in the table, so the backend's like must update
        // that row in place.
        TestSupport.await(() -> "1".equals(row.get("likes").getAsString()));
        // The preview is closed so the next latest dialog is the delete sheet.
        preview.dismiss();

        // The delete icon in the cell opens a bottom sheet.
        profile.recyclerView.getChildAt(0).findViewById(R.id.postDeleteLyt).performClick();
        TestSupport.await(() -> sheetGrid() != null);
        // The sheet's first item is clicked, passed with the id action_take.
        sheetGrid().performItemClick(null, 0, R.id.action_take);
        TestSupport.await(() -> server.store.table("posts").isEmpty());
        // Deleting also removes the post from the screen's own list.
        assertEquals(0, profile.postList.size());
    }

    /** Picks a new photo of that name from the gallery on the post screen (Add media, then the picker). */
    public static void pickPhoto(MediaPostActivity post, String name) throws IOException {
        // Both permissions are granted first, so the add-media flow can go straight to the sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        post.binding.addMediaButton.performClick();
        TestSupport.await(() -> sheetGrid() != null);
        // The third item, with id action_pick_media, starts the file picker.
        sheetGrid().performItemClick(null, 2, R.id.action_pick_media);
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        // A small real file in the cache gives the Uri something to point at.
        File photo = new File(post.getCacheDir(), name);
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        // The picker's result is delivered back by hand: RESULT_OK with a list of one selected
        // Uri.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA, picked));
    }

    /** The menu grid of the bottom sheet on screen, or null. */
    static GridView sheetGrid() {
        // It returns null both before a sheet appears and after one is dismissed, so awaiting a
        // non-null value waits for a showing sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        return sheet == null || !sheet.isShowing() ? null : sheet.findViewById(R.id.bottom_sheet_gridview);
    }
}
