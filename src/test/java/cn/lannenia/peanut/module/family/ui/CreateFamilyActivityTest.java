/*
 * Two tests drive the family form from its two entries. Renaming creates a family on the server,
 * opens the family settings with its id, taps the info entry, edits the name in the form and
 * submits, then waits until the server's family info returns the new name. Creating opens an empty
 * form through RouteUtil, picks the singing kind, chooses the first album photo, waits for the
 * upload, fills name and description, and submits. The server's first listed family must then
 * carry that name, kind and photo. familyName wraps the info call so it fits inside the waiting
 * condition.
 */
package cn.lannenia.peanut.module.family.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.route.RouteUtil;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.Gallery;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The family form (RouteUtil.openFamilyCreate, route /family/create): opened from the family list's
 * create entry, a new family of the kind chosen takes its photo from the gallery, uploaded to the
 * server, and is created there; opened with a family's id from the family settings' info entry, the
 * form shows the family as the server holds it, and the owner renames the family.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFamilyActivityTest {

    @Test
    public void theOwnerRenamesTheFamily() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150301").phone);
        long familyId = OtherUser.call(server, me, "api/auth/family/create", new JSONObject().put("name", "旧名家族")
                .put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "SING")).getLong("family_id");
        // The settings screen is built straight from an intent carrying family_id rather than
        // through the router.
        Activity setting = Robolectric.buildActivity(FamilySettingActivity.class, new Intent(MainApplication.getAppContext(),
                FamilySettingActivity.class).putExtra("family_id", familyId)).setup().get();

        setting.findViewById(R.id.family_set_cl).performClick();
        Activity form = Screens.open(CreateFamilyActivity.class);
        // The view found by the old name is cast to EditText, so the name must be shown in an
        // editable field for the rename to type into it.
        EditText name = (EditText) Screens.awaitText(form, "旧名家族");
        shadowOf(Looper.getMainLooper()).idle();
        name.setText("新名家族");
        form.findViewById(R.id.operatorTxt).performClick();

        assertTrue(SignedIn.await(() -> familyName(server, me, familyId).equals("新名家族")));
    }

    @Test
    public void aNewFamilyIsCreatedWithAPhotoFromTheGallery() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150302").phone);
        File photo = Gallery.withOnePhoto("family.png");

        RouteUtil.INSTANCE.openFamilyCreate(0, -1L);
        Activity form = Screens.open(CreateFamilyActivity.class);
        RecyclerView kinds = form.findViewById(R.id.createFamilyTypeRv);
        View kind = Screens.awaitText(kinds, "唱歌");
        // The label is climbed up to the direct child of the kinds list, the item view that takes
        // the click.
        while (kind.getParent() != kinds) {
            kind = (View) kind.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
        kind.performClick();
        form.findViewById(R.id.createFamilyAvatarIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog album = ShadowDialog.getLatestDialog();
        RecyclerView photos = album.findViewById(R.id.photo_album_rv);
        // The album fills its list later, so the first photo is clicked only once the list has
        // children.
        assertTrue("gallery shown", SignedIn.await(() -> photos.getChildCount() > 0));
        shadowOf(Looper.getMainLooper()).idle();
        photos.getChildAt(0).performClick();
        album.findViewById(R.id.photo_confirm_txt).performClick();
        View deleteAvatar = form.findViewById(R.id.createFamilyAvatarDelIv);
        // The avatar's delete icon turning visible marks the upload as done; only after that are
        // the text fields filled and the form submitted.
        assertTrue("photo uploaded", SignedIn.await(() -> deleteAvatar.getVisibility() == View.VISIBLE));
        ((EditText) form.findViewById(R.id.createFamilyNameEdt)).setText("新建家族");
        ((EditText) form.findViewById(R.id.createFamilyDescEdt)).setText("欢迎加入");
        form.findViewById(R.id.operatorTxt).performClick();

        Screens.started(CreateFamilySuccessActivity.class);
        JSONObject family = OtherUser.call(server, me, "api/auth/family/info/page", new JSONObject())
                .getJSONArray("content").getJSONObject(0);
        assertEquals("新建家族", family.getString("name"));
        assertEquals("SING", family.getString("family_kind"));
        // Reading the avatar back through its URL and comparing bytes shows that the server stored
        // the picked photo itself.
        try (InputStream avatar = new URL(family.getString("avatar")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), avatar.readAllBytes());
        }
    }

    private static String familyName(ApiServer server, ApiServer.Account owner, long familyId) {
        try {
            return OtherUser.call(server, owner, "api/auth/family/info", new JSONObject().put("family_id", familyId)).getString("name");
        } catch (Exception e) {
            // Failures surface as AssertionError, an unchecked error, so the method can run inside
            // the await lambda and still fail the test.
            throw new AssertionError(e);
        }
    }
}
