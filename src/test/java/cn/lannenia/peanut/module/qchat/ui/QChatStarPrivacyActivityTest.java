package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A star's privacy page (/main/STAR_PRIVACY with star_id): its settings are one choice; the
 * owner picks one and taps complete, and the server keeps that one open and the others closed.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatStarPrivacyActivityTest {

    private ActivityController<QChatStarPrivacyActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    /** The star's privacy settings at the server, as "type=status" joined. */
    private static String privacy(ApiServer server, ApiServer.Account owner, long starId) throws Exception {
        JSONArray items = OtherUser.call(server, owner, "api/auth/qchat/server/privacy", new JSONObject().put("server_id", starId))
                .getJSONArray("categorys").getJSONObject(0).getJSONArray("items");
        StringBuilder statuses = new StringBuilder();
        for (int i = 0; i < items.length(); i++) {
            statuses.append(items.getJSONObject(i).getString("type")).append('=').append(items.getJSONObject(i).getString("status")).append(' ');
        }
        return statuses.toString().trim();
    }

    @Test
    public void theChosenSettingIsSavedAtTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13900139605").phone);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "摄影星球").put("type", "OPEN")).getLong("server_id");

        // No code of the app routes to /main/STAR_PRIVACY: the page opens with the intent that its route builds.
        page = Robolectric.buildActivity(QChatStarPrivacyActivity.class,
                new Intent(MainApplication.getAppContext(), QChatStarPrivacyActivity.class).putExtra("star_id", starId)).setup();
        View row = (View) Screens.awaitText(page.get(), "允许访客").getParent();
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.cb_choose).performClick();
        page.get().findViewById(R.id.tv_right_title).performClick();

        assertTrue("saved", SignedIn.await(() -> {
            try {
                return "search=CLOSE visit=OPEN".equals(privacy(server, owner, starId));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
