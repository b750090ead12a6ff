package cn.lannenia.peanut.module.home.slidecard.ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteScheme;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The slide card's full video page, as its link opens it (wlpeanut://home/video_card, route
 * /main//slide_card_video): the video cards that other users saved are loaded from the feed and
 * shown as the card stack, each with its owner's name and the video's length.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideCardVideoActivityTest {

    @Test
    public void anotherUsersSavedVideoCardIsShownInTheStack() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "19950000402");
        OtherUser.call(server, owner, "api/auth/user/info", new JSONObject().put("uid", owner.uid).put("nick_name", "拍卡片的小周"));
        // the owner's video card, as the edit page saves it after the upload
        OtherUser.call(server, owner, "api/auth/video/card/video", new JSONObject().put("url", "http://127.0.0.1/zhou.mp4")
                .put("md5", "beef01").put("cover", "http://127.0.0.1/zhou.jpg").put("duration", "12000").put("width", 720)
                .put("height", 1280).put("size", 2048));
        SignedIn.signIn(server, OtherUser.registered(server, "19950000401").phone);

        RouteScheme.navigate("wlpeanut://home/video_card", null);
        SlideCardVideoActivity page = Screens.open(SlideCardVideoActivity.class);

        Screens.awaitText(page, "拍卡片的小周");
        Screens.awaitText(page, page.getString(cn.lannenia.sweet.R.string.funny_card_voice_time, 12));
    }
}
