/*
 * Signs in an account and sets the ApiServer's release to a version code one above the app's own.
 * The test opens the about page by explicit intent and presses the check-update row. Once the row
 * is enabled again, the latest dialog must show the release description. Its confirm button must
 * then start an ACTION_VIEW intent for the release's fileUrl. The @After hook destroys the page
 * and resets the release to an empty object, so later tests find no update.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.util.ChannelUtils;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The about page (AboutUsActivity, which the manifest declares and no route names: opened by its
 * class): checking for an update finds the release newer than the app and offers its download.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private ActivityController<AboutUsActivity> page;

    @After
    public void destroyScreen() {
        if (page != null) {
            page.destroy();
        }
        // The release is reset on the server that start() returns, so later tests do not find this
        // newer release.
        ApiServer.start().release = new JSONObject();
    }

    @Test
    public void aNewerReleaseIsOfferedForDownload() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13988000601").phone);
        // One above the installed code makes the release newer; an app at 120, for example, is
        // offered 121.
        server.release = new JSONObject().put("vercode", ChannelUtils.getVersionCode(MainApplication.getAppContext()) + 1)
                .put("vername", "新版本 9.9.9").put("verDesc", "修复了一些问题").put("fileUrl", "http://127.0.0.1/peanut.apk");
        page = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(MainApplication.getAppContext(), AboutUsActivity.class)).setup();
        Screens.pauseEarlierScreens(page.get());

        page.get().findViewById(R.id.check_update_item).performClick();

        // The row is polled until it is enabled again, which the test takes as the check having
        // finished.
        assertTrue(SignedIn.await(() -> page.get().findViewById(R.id.check_update_item).isEnabled()));
        Dialog offer = ShadowDialog.getLatestDialog();
        Screens.awaitText(offer.getWindow().getDecorView(), "修复了一些问题");
        offer.findViewById(R.id.tv_confirm).performClick();
        // The shadow records the started view intent instead of launching it, so its action and
        // link can be read back.
        Intent download = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/peanut.apk", download.getDataString());
    }
}
