/*
 * Checks that opening a topic through RouteUtil.openTopicTrendList shows the topic's title,
 * description, tabs and trend, each laid out with a size, and never the refresh layout's
 * empty-content text. An author posts under topic id 2 before another user signs in, so the list
 * has exactly one trend to show.
 */
package cn.lannenia.peanut.module.trend.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A topic's page, as RouteUtil.openTopicTrendList opens it (route /trend/topic_trend_list): the
 * topic's header, its tabs and, in the refresh layout under them, the topic's trends.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTrendListActivityTest {

    /** Shown on the screen, with a size. */
    private static boolean shown(View view) {
        // isShown alone passes for a view of zero size; the width and height checks also require
        // that the view was laid out.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    @Test
    public void theTopicAskedForIsShown() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account author = OtherUser.registered(server, "13900150002");
        OtherUser.call(server, author, "api/auth/posts", new JSONObject().put("content", "一起来唱歌")
                .put("label", new JSONObject().put("id", 2).put("title", "唱歌")));
        SignedIn.signIn(server, OtherUser.registered(server, "13900150001").phone);

        RouteUtil.INSTANCE.openTopicTrendList(2L);
        Activity topic = Robolectric.buildActivity(TopicTrendListActivity.class, Screens.started(TopicTrendListActivity.class)).setup().get();

        // The header shows the topic's title after a hash sign and a space.
        View title = Screens.awaitText(topic, "# 唱歌");
        View trend = Screens.awaitText(topic, "一起来唱歌");
        View tabs = topic.findViewById(R.id.magic_indicator);
        // Loading and layout finish asynchronously, so the four views are polled until all are
        // visible and sized at the same moment.
        assertTrue(SignedIn.await(() -> shown(title) && shown(topic.findViewById(R.id.topic_desc_tv)) && shown(tabs) && shown(trend)));
        // This is the refresh library's own empty-content text, which would appear if the list
        // loaded no trends.
        assertNull(Screens.find(topic.getWindow().getDecorView(),
                topic.getString(com.scwang.smart.refresh.layout.kernel.R.string.srl_content_empty)));
    }
}
