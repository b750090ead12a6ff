/*
 * Two tests open the union form through the /me/union_create route. With a union_id bundle, the
 * test waits for the form to show the stored announcement, replaces the text and clicks save, then
 * waits until the detail call returns the new text. Without a bundle, the test picks the single
 * gallery photo in the cover picker's album dialog and fills in the name and description. After
 * the form finishes, it checks the server's union for its name, the OWNER role and the avatar's
 * bytes.
 */
package cn.lannenia.peanut.module.union.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.Gallery;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The union form (route /me/union_create): without a union's id, as the union list's create button
 * opens it, a new union takes its cover photo from the gallery, uploaded to the server, and is
 * created there; with the id, as the union home's set icon
 * opens it for the owner, the form shows the union as the server holds it and saves the owner's new
 * announcement.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionCreateActivityTest {

    @Test
    public void theOwnerChangesTheAnnouncement() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150601").phone);
        // The union is created with an announcement so that the edit form has stored text to show
        // and replace.
        long unionId = OtherUser.call(server, me, "api/auth/alliance/create", new JSONObject().put("name", "晨星公会")
                .put("avatar", "u.png").put("announcement", "旧的公告")).getLong("alliance_id");

        // the bundle of the union home's set icon
        Bundle bundle = new Bundle();
        bundle.putLong("union_id", unionId);
        RouteUtil.navigateTo("/me/union_create", bundle);
        Activity form = Robolectric.buildActivity(UnionCreateActivity.class, Screens.started(UnionCreateActivity.class)).setup().get();
        // The view that shows the old announcement is the announcement field itself, hence the
        // cast to EditText.
        EditText announcement = (EditText) Screens.awaitText(form, "旧的公告");
        shadowOf(Looper.getMainLooper()).idle();
        announcement.setText("每晚八点集合");
        // In this mode the same immediately_create_tv button saves the existing union.
        form.findViewById(R.id.immediately_create_tv).performClick();

        assertTrue(SignedIn.await(() -> announcement(server, me, unionId).equals("每晚八点集合")));
    }

    @Test
    public void aNewUnionIsCreatedWithAPhotoFromTheGallery() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150602").phone);
        // The gallery holds this one file, so the first child of the album list is expected to be
        // this photo.
        File photo = Gallery.withOnePhoto("union.png");

        RouteUtil.navigateTo("/me/union_create", null);
        ActivityController<UnionCreateActivity> controller = Robolectric.buildActivity(UnionCreateActivity.class,
                Screens.started(UnionCreateActivity.class)).setup();
        Activity form = controller.get();
        form.findViewById(R.id.union_cover_add_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album is the latest dialog shown after the cover click and the idle.
        Dialog album = ShadowDialog.getLatestDialog();
        RecyclerView photos = album.findViewById(R.id.photo_album_rv);
        assertTrue("gallery shown", SignedIn.await(() -> photos.getChildCount() > 0));
        shadowOf(Looper.getMainLooper()).idle();
        photos.getChildAt(0).performClick();
        album.findViewById(R.id.photo_confirm_txt).performClick();
        View cover = form.findViewById(R.id.union_cover_iv);
        // The cover view turning visible is the sign that the upload finished.
        assertTrue("photo uploaded", SignedIn.await(() -> cover.getVisibility() == View.VISIBLE));
        ((EditText) form.findViewById(R.id.union_name_et)).setText("新星公会");
        ((EditText) form.findViewById(R.id.union_desc_et)).setText("一起玩");
        form.findViewById(R.id.immediately_create_tv).performClick();

        assertTrue(SignedIn.await(form::isFinishing));
        // The finished form goes, as Android destroys it (its keyboard watcher's layout passes end).
        controller.pause().stop().destroy();
        // The form never reports the new union's id, so it is read back from joined_alliance_id in
        // the list call.
        JSONObject union = OtherUser.call(server, me, "api/auth/alliance/detail", new JSONObject()
                .put("alliance_id", OtherUser.call(server, me, "api/auth/alliance/list", new JSONObject()).getLong("joined_alliance_id")));
        assertEquals("新星公会", union.getString("name"));
        assertEquals("OWNER", union.getString("member_type"));
        // The avatar URL is fetched and compared byte for byte with the picked file, so the
        // uploaded image must be that photo.
        try (InputStream avatar = new URL(union.getString("avatar")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), avatar.readAllBytes());
        }
    }

    private static String announcement(ApiServer server, ApiServer.Account owner, long unionId) {
        try {
            return OtherUser.call(server, owner, "api/auth/alliance/detail", new JSONObject().put("alliance_id", unionId))
                    .getString("announcement");
        } catch (Exception e) {
            // Failures become AssertionError so that the helper can sit inside the await
            // condition.
            throw new AssertionError(e);
        }
    }
}
