/*
 * Checks which posts the slide-through trend list pages through when opened on one of an author's
 * video posts. Four posts are published in order: a video, a text post, a video, then another
 * video; the third is the one handed to the page. The page must open on it and hold exactly two
 * pages, the handed post and the older video, leaving out both the text post and the newer video.
 * The post helper publishes a post and reads its id back from the author's list.
 */
package cn.lannenia.peanut.module.trend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.viewpager2.widget.ViewPager2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.keys2.RouteArgs;
import cn.lannenia.peanut.module.user.SettingsActivityTest;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The slide-through trend list as a profile's trend list opens it on a video post (TrendListV2Fragment.toTrendDetails:
 * /trend/music_trend_detail_list, from 5): the post handed, then the author's video posts older than it, not the others.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTrendDetailListActivityTest {

    @Test
    public void theHandedVideoPostComesFirstThenTheAuthorsOlderVideoPosts() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account author = OtherUser.registered(server, "19960000201");
        // Published first, so it is the only video older than the handed post.
        post(server, author, new JSONObject().put("content", "海边的日落").put("video_url", "http://127.0.0.1/sea.mp4")
                .put("video_cover", "http://127.0.0.1/sea.jpg").put("video_duration", 12));
        post(server, author, new JSONObject().put("content", "今天读完一本书"));
        // The handed post: third published, with one older video before it and one newer video
        // after it.
        long postId = post(server, author, new JSONObject().put("content", "山顶的云海").put("video_url", "http://127.0.0.1/cloud.mp4")
                .put("video_cover", "http://127.0.0.1/cloud.jpg").put("video_duration", 9));
        post(server, author, new JSONObject().put("content", "夜里的星空").put("video_url", "http://127.0.0.1/star.mp4")
                .put("video_cover", "http://127.0.0.1/star.jpg").put("video_duration", 7));
        SignedIn.signIn(server, OtherUser.registered(server, "19960000202").phone);

        // The intent carries the handed post's id, its author and the POST_VIDEO type, built the
        // way the route would build it.
        MusicTrendDetailListActivity page = Robolectric.buildActivity(MusicTrendDetailListActivity.class,
                SettingsActivityTest.route(MusicTrendDetailListActivity.class,
                        RouteArgs.trendPublishArgs(postId, author.uid, "POST_VIDEO", 0, -1, 5, "", 0L))).setup().get();

        Screens.awaitText(page, "山顶的云海");
        ViewPager2 pager = page.findViewById(R.id.musicTrendVp);
        // Position 0 is the handed post, and a count of 2 means exactly one more post, the older
        // video, was added.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getItemCount());
        // Awaited rather than checked at once, as the second page may be bound after the first.
        Screens.awaitText(page, "海边的日落");
        // Neither the text post nor the newer video may appear anywhere in the window.
        assertNull(Screens.find(page.getWindow().getDecorView(), "今天读完一本书"));
        assertNull(Screens.find(page.getWindow().getDecorView(), "夜里的星空"));
    }

    /** Publishes the trend as the user; returns its id, as the user's own trend list shows it. */
    private static long post(ApiServer server, ApiServer.Account user, JSONObject trend) throws Exception {
        // After publishing, the first entry of the author's list is read, which relies on the list
        // putting the newest post first.
        OtherUser.call(server, user, "api/auth/posts", trend);
        return OtherUser.call(server, user, "api/auth/posts/user", new JSONObject().put("target_uid", user.uid))
                .getJSONArray("content").getJSONObject(0).getJSONObject("item").getJSONObject("content").getLong("post_id");
    }
}
