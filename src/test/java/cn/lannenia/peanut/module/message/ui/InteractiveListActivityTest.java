/*
 * Sets up notices for the signed-in user by server calls alone: the user posts, a second account
 * praises the post and comments on it. The notices screen is then opened with an intent from
 * SettingsActivityTest.route, and the test waits for the fan's nickname and the comment's text to
 * appear.
 */
package cn.lannenia.peanut.module.message.ui;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.module.user.SettingsActivityTest;
import server.ApiServer;
import start.OtherUser;
import start.Screens;

/**
 * The interactive notices as the trend tab opens them (/message/interactive/list): a user who
 * praised one's trend at the server shows in them, and a comment on it with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveListActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void aPraiseAndACommentOfOnesTrendShowAmongTheNotices() throws Exception {
        ApiServer.Account fan = OtherUser.registered(server, "13814140502");
        ApiServer.Account account = SettingsActivityTest.signInRegistered(server, "13814140501");
        OtherUser.call(server, account, "api/auth/posts", new JSONObject().put("content", "今天去爬山"));
        // Reads the post id along the path content[0].item.content.post_id of the user's post
        // list; with one post made, entry 0 is the new post.
        long postId = OtherUser.call(server, account, "api/auth/posts/user", new JSONObject().put("target_uid", account.uid))
                .getJSONArray("content").getJSONObject(0).getJSONObject("item").getJSONObject("content").getLong("post_id");
        OtherUser.call(server, fan, "api/auth/posts/praise", new JSONObject().put("post_id", postId).put("opt", 0));
        OtherUser.call(server, fan, "api/auth/posts/comment", new JSONObject().put("post_id", postId).put("content", "山顶风景真好"));

        // Extras are passed as null; the intent comes from SettingsActivityTest.route.
        InteractiveListActivity page = Robolectric.buildActivity(InteractiveListActivity.class,
                SettingsActivityTest.route(InteractiveListActivity.class, null)).setup().get();

        Screens.awaitText(page, fan.userInfo.getString("nickname"));
        Screens.awaitText(page, "山顶风景真好");
    }
}
