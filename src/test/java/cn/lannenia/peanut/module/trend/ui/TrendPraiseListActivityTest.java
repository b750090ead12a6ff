/*
 * Two tests open the praise list through RouteUtil.navigateTo with a trend_id bundle, then build
 * the activity from the intent Screens.started gives for its class. The first test sets up
 * accounts, a post and a praise through server calls before signing in, then waits for the
 * praiser's name. The second passes an id that no post has and waits for the failure toast.
 */
package cn.lannenia.peanut.module.trend.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.route.RouteUtil;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** Who praised a trend, opened by the route the debug page names (/trend/praise_user_list with the trend's id). */
@RunWith(RobolectricTestRunner.class)
public class TrendPraiseListActivityTest {

    @Test
    public void theUsersWhoPraisedAreListed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account fan = OtherUser.registered(server, "13900160001");
        ApiServer.Account me = OtherUser.registered(server, "13900160002");
        OtherUser.call(server, me, "api/auth/posts", new JSONObject().put("content", "一条动态"));
        // The user's post list holds only the post just made, so entry 0 of content gives its
        // post_id under item.content.
        long trendId = OtherUser.call(server, me, "api/auth/posts/user", new JSONObject().put("target_uid", me.uid))
                .getJSONArray("content").getJSONObject(0).getJSONObject("item").getJSONObject("content").getLong("post_id");
        // The other account makes the praise through a direct call, so the list has one entry that
        // is not the signed-in user.
        OtherUser.call(server, fan, "api/auth/posts/praise", new JSONObject().put("opt", 0).put("post_id", trendId));
        // Signing in comes last, after all the setup calls that name their own accounts, so the
        // screen runs as the post's owner.
        SignedIn.signIn(server, me.phone);

        Bundle bundle = new Bundle();
        bundle.putLong("trend_id", trendId);
        RouteUtil.navigateTo("/trend/praise_user_list", bundle);
        // The activity is built from the intent that Screens.started returns, which is expected to
        // carry the trend_id extra set above.
        Activity praises = Robolectric.buildActivity(TrendPraiseListActivity.class, Screens.started(TrendPraiseListActivity.class)).setup().get();

        Screens.awaitText(praises, "用户0001");
    }

    @Test
    public void aFailedLoadShowsTheServersMessage() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13900160003").phone);

        Bundle bundle = new Bundle();
        bundle.putLong("trend_id", 987654L);
        RouteUtil.navigateTo("/trend/praise_user_list", bundle);
        Robolectric.buildActivity(TrendPraiseListActivity.class, Screens.started(TrendPraiseListActivity.class)).setup();

        // The stand-in answers an unknown trend with status 404 and a message naming the path.
        assertTrue(SignedIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("987654/praise/users")));
    }
}
