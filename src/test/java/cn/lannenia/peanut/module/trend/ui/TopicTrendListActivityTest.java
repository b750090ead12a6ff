package cn.lannenia.peanut.module.trend.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.MainApplication;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** A topic's page, opened with the intent RouteUtil.openTopicTrendList builds (the trend route group is out of the build). */
@RunWith(RobolectricTestRunner.class)
public class TopicTrendListActivityTest {

    @Test
    public void theTopicAskedForIsShown() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13900150001").phone);

        Intent intent = new Intent(MainApplication.getAppContext(), TopicTrendListActivity.class).putExtra("topic_id", 2L);
        Activity topic = Robolectric.buildActivity(TopicTrendListActivity.class, intent).setup().get();

        Screens.awaitText(topic, "# 唱歌");
    }
}
