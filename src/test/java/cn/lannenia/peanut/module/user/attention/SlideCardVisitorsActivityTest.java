package cn.lannenia.peanut.module.user.attention;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.module.user.SettingsActivityTest;
import server.ApiServer;
import start.OtherUser;
import start.Screens;

/**
 * The visitors of one's video card as the slide card's visitor icon opens it (/main/slide_card_visitors,
 * no bundle): a user whom the video card feed served one's card to shows in it.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideCardVisitorsActivityTest {

    @Test
    public void aUserWhoWasShownOnesCardInTheFeedIsAVisitor() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account visitor = OtherUser.registered(server, "19960000102");
        OtherUser.call(server, visitor, "api/auth/user/info", new JSONObject().put("uid", visitor.uid).put("nick_name", "看卡的小林"));
        ApiServer.Account account = SettingsActivityTest.signInRegistered(server, "19960000101");
        // one's video card, as the edit page saves it after the upload
        OtherUser.call(server, account, "api/auth/video/card/video", new JSONObject().put("url", "http://127.0.0.1/card.mp4")
                .put("md5", "c0ffee").put("cover", "http://127.0.0.1/card.jpg").put("duration", "8").put("width", 720)
                .put("height", 1280).put("size", 1024));
        // the other user's home loads the video card feed
        OtherUser.call(server, visitor, "api/auth/home/video/cards", new JSONObject().put("page", 1).put("size", 20));

        SlideCardVisitorsActivity page = Robolectric.buildActivity(SlideCardVisitorsActivity.class,
                SettingsActivityTest.route(SlideCardVisitorsActivity.class, null)).setup().get();

        Screens.awaitText(page, "看卡的小林");
    }
}
