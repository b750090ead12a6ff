package cn.lannenia.peanut.module.effect.ui.history;

import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteScheme;
import app.route.RouteUtil;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The generation history, as the effects' home opens it (RouteUtil.openEffectHistory("creative_effect")):
 * the user's works are listed by the tabs of their templates, a work being made with its state.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectHistoryActivityTest {

    private ActivityController<EffectHistoryActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    /** A signed-in user who had a picture made with an image template and a video with a video one. */
    private static void signInWithWorks(String phone) throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, phone).phone);
        OtherUser.call(server, account, "api/auth/posts/tordevel/generate", new JSONObject()
                .put("image_url", "https://images.example/me.jpg").put("template_id", 102).put("template_type", "IMAGE"));
        OtherUser.call(server, account, "api/auth/posts/tordevel/generate", new JSONObject()
                .put("image_url", "https://images.example/me.mp4").put("template_id", 201).put("template_type", "VIDEO"));
    }

    @Test
    public void theUsersWorksAreListedByTheirTemplatesTabs() throws Exception {
        signInWithWorks("13638380011");
        RouteUtil.INSTANCE.openEffectHistory("creative_effect", 1);
        page = Robolectric.buildActivity(EffectHistoryActivity.class, Screens.started(EffectHistoryActivity.class)).setup();
        Screens.awaitText(page.get(), "动漫头像");
        Screens.awaitText(page.get(), "生成中");
        assertNull(Screens.find(page.get().getWindow().getDecorView(), "复古胶片"));

        Screens.awaitText(page.get(), "视频特效").performClick();
        Screens.awaitText(page.get(), "慢动作");
    }

    /** The history's link with a tab type (as a notification hands it on) opens on that tab, here the videos'. */
    @Test
    public void theLinksTabTypeOpensTheHistoryOnItsTab() throws Exception {
        signInWithWorks("13638380012");
        RouteScheme.navigate("wlpeanut://trend/creative_effect/history?tab_type=2", null);
        page = Robolectric.buildActivity(EffectHistoryActivity.class, Screens.started(EffectHistoryActivity.class)).setup();
        Screens.awaitText(page.get(), "慢动作");
    }
}
