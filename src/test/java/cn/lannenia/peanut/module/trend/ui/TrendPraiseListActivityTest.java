package cn.lannenia.peanut.module.trend.ui;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.MainApplication;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** Who praised a trend, opened with the intent the debug page's route builds (the trend route group is out of the build). */
@RunWith(RobolectricTestRunner.class)
public class TrendPraiseListActivityTest {

    @Test
    public void theUsersWhoPraisedAreListed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account fan = OtherUser.registered(server, "13900160001");
        ApiServer.Account me = OtherUser.registered(server, "13900160002");
        OtherUser.call(server, me, "api/auth/posts", new JSONObject().put("content", "一条动态"));
        long trendId = OtherUser.call(server, me, "api/auth/posts/user", new JSONObject().put("target_uid", me.uid))
                .getJSONArray("content").getJSONObject(0).getJSONObject("item").getJSONObject("content").getLong("post_id");
        OtherUser.call(server, fan, "api/auth/posts/praise", new JSONObject().put("opt", 0).put("post_id", trendId));
        SignedIn.signIn(server, me.phone);

        Intent intent = new Intent(MainApplication.getAppContext(), TrendPraiseListActivity.class).putExtra("trend_id", trendId);
        Activity praises = Robolectric.buildActivity(TrendPraiseListActivity.class, intent).setup().get();

        Screens.awaitText(praises, "用户0001");
    }
}
