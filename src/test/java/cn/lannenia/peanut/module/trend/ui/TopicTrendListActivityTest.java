package cn.lannenia.peanut.module.trend.ui;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** A topic's page, as RouteUtil.openTopicTrendList opens it (route /trend/topic_trend_list). */
@RunWith(RobolectricTestRunner.class)
public class TopicTrendListActivityTest {

    @Test
    public void theTopicAskedForIsShown() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13900150001").phone);

        RouteUtil.INSTANCE.openTopicTrendList(2L);
        Activity topic = Robolectric.buildActivity(TopicTrendListActivity.class, Screens.started(TopicTrendListActivity.class)).setup().get();

        Screens.awaitText(topic, "# 唱歌");
    }
}
