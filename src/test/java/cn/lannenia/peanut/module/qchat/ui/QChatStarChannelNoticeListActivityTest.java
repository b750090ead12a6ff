package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A star's notice setting, as the star's details open it (/main/Q_CHAT_STAR_CHANNEL_NOTICE with
 * star_id): the level chosen and completed is saved at the chat SDK and shown checked when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatStarChannelNoticeListActivityTest {

    private ActivityController<QChatStarChannelNoticeListActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void theLevelChosenIsCheckedWhenThePageOpensAgain() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13638380001").phone);
        ChatSdkStarted.start();
        // Home, as the app opens it after sign-in: it logs the user in to the chat SDK.
        Screens.open(MainActivity.class);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "围棋星球").put("type", "OPEN")).getLong("server_id");
        String all = MainApplication.getAppContext().getString(R.string.txt_all_message_notication);
        String mentions = MainApplication.getAppContext().getString(R.string.txt_a_t_message_notication);

        page = open(starId);
        assertTrue("all messages by default", choice(all).isChecked());
        choice(mentions).performClick();
        page.get().findViewById(R.id.tv_right_title).performClick();
        assertTrue("saved and closed", SignedIn.await(() -> page.get().isFinishing()));
        page.destroy();

        page = open(starId);
        assertTrue("@ and keyword messages", choice(mentions).isChecked());
        assertFalse(choice(all).isChecked());
    }

    /** Opens the page as the star's details do (StarDetailsInfoDialog: its route with the star's id). */
    private static ActivityController<QChatStarChannelNoticeListActivity> open(long starId) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putLong("star_id", starId);
        RouteUtil.navigate("/main/Q_CHAT_STAR_CHANNEL_NOTICE", bundle);
        return Robolectric.buildActivity(QChatStarChannelNoticeListActivity.class,
                Screens.started(QChatStarChannelNoticeListActivity.class)).setup();
    }

    /** The checkbox of the row that shows the title. */
    private CheckBox choice(String title) throws InterruptedException {
        View row = (View) Screens.awaitText(page.get(), title).getParent();
        shadowOf(Looper.getMainLooper()).idle();
        return row.findViewById(R.id.cb_choose);
    }
}
