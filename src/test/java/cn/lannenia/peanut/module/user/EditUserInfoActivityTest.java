/*
 * Drives the user's own profile edit page against a local ApiServer under Robolectric. Both tests
 * sign in a completed account through SettingsActivityTest.signInRegistered and open the page from
 * the intent SettingsActivityTest.route builds. One test follows a nickname from the edit dialog
 * to the server and to AccountManager. The other hands a MediaUploadCallback an upload result
 * without a URL and checks the error toast.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.safe.AccountManager;
import app.keys2.RouteArgs;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.MediaBean;
import cn.lannenia.peanut.bean.UpdateUserInfo;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.SignedIn;

/**
 * The user's own profile page as the mine tab opens it (/me/info/edit): it shows the profile the
 * server holds, and a new nickname entered in its dialog is saved at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    /**
     * Phone of the account the nickname test signs in; the photo test uses its own number, so the
     * two accounts stay apart on the shared server.
     */
    private static final String PHONE = "13800138111";
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, before any test runs.
        server = ApiServer.start();
    }

    @Test
    public void aNewNicknameIsSavedAtTheServer() throws Exception {
        ApiServer.Account account = SettingsActivityTest.signInRegistered(server, PHONE);
        Intent intent = SettingsActivityTest.route(EditUserInfoActivity.class,
                RouteArgs.uidFromToArgs(AccountManager.getUid4(), "", ""));
        EditUserInfoActivity page = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        TextView nick = page.findViewById(R.id.nickNameTv);
        // 小花 is the nick_name that signInRegistered writes into the account, so this waits until
        // the page has loaded the profile from the server.
        assertTrue(SignedIn.await(() -> "小花".equals(nick.getText().toString())));

        page.findViewById(R.id.user_name_item).performClick();
        // Idles the main looper so the dialog fragment shown by the click is attached before the
        // fragment list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // If more than one DialogFragment is present, the last one found is the one edited.
        DialogFragment dialog = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                dialog = (DialogFragment) fragment;
            }
        }
        ((EditText) dialog.requireView().findViewById(R.id.et_content)).setText("小树");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(SignedIn.await(() -> "小树".equals(nick.getText().toString())));
        // The title bar's right button saves the edits, and the test takes the page finishing as
        // the sign that the save has come back.
        page.findViewById(R.id.tv_right_title).performClick();

        JSONObject saved = account.userInfo;
        assertTrue(SignedIn.await(page::isFinishing));
        // The server's copy and AccountManager's cached copy must both carry the new nickname.
        assertEquals("小树", saved.getString("nick_name"));
        assertEquals("小树", AccountManager.getNickName());
    }

    /** A photo whose upload brings back no URL is dropped, and the photo after it is uploaded next. */
    @Test
    public void aPhotoUploadWithoutAUrlGoesOnToTheNextPhoto() throws Exception {
        SettingsActivityTest.signInRegistered(server, "13800138112");
        EditUserInfoActivity page = Robolectric.buildActivity(EditUserInfoActivity.class, SettingsActivityTest.route(
                EditUserInfoActivity.class, RouteArgs.uidFromToArgs(AccountManager.getUid4(), "", ""))).setup().get();
        MediaBean dropped = new MediaBean();
        dropped.frame_url = "/photos/1.jpg";
        MediaBean next = new MediaBean();
        next.frame_url = "/photos/2.jpg";

        // onSuccess(null) stands for the dropped photo's upload returning no URL. The callback
        // gets the whole list with that photo as the current one, plus a fresh UpdateUserInfo to
        // collect the results.
        new MediaUploadCallback(new ArrayList<>(List.of(dropped, next)), dropped, page, new UpdateUserInfo()).onSuccess(null);

        // The next photo's file is not there, so its upload fails and the save stops on that error.
        assertEquals(page.getString(R.string.toast_upload_error), ShadowToast.getTextOfLatestToast());
    }
}
