package cn.lannenia.peanut.module.user.attention;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.keys2.RouteArgs;
import cn.lannenia.peanut.module.user.SettingsActivityTest;
import server.ApiServer;
import start.OtherUser;
import start.Screens;

/**
 * The fans list as the mine tab's fans count opens it (/main/fans_attentions at position 1 with
 * one's own uid): a user who follows one at the server shows in it.
 */
@RunWith(RobolectricTestRunner.class)
public class FansAttentionActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void aUserWhoFollowsOneShowsAmongTheFans() throws Exception {
        ApiServer.Account fan = OtherUser.registered(server, "13814140302");
        OtherUser.call(server, fan, "api/auth/user/info", new JSONObject().put("uid", fan.uid).put("nick_name", "小鹿"));
        ApiServer.Account account = SettingsActivityTest.signInRegistered(server, "13814140301");
        OtherUser.call(server, fan, "api/auth/attentions", new JSONObject().put("target_uid", account.uid));

        FansAttentionActivity page = Robolectric.buildActivity(FansAttentionActivity.class,
                SettingsActivityTest.route(FansAttentionActivity.class, RouteArgs.positionAndTargetUidArgs(1, account.uid)))
                .setup().get();

        Screens.awaitText(page, "小鹿");
    }
}
