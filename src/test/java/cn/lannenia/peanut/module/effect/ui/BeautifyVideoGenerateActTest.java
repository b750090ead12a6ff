/*
 * Signs in an account and starts a video generation on template 201 through the server, then opens
 * the generation history, switches to the video tab and taps the work's row. The generation page
 * that the row starts must show 95 percent with the mask visible, stay open on the title bar's
 * back button, and finish on the notify button, having started the main activity on tab 1. Only
 * the history controller is kept for the @After hook; the generation page comes from Screens.open.
 */
package cn.lannenia.peanut.module.effect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.effect.ui.history.EffectHistoryActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A video's generation page, as a video work tapped in the generation history opens it (its
 * wlpeanut://trend/tordevel/video/effect link, whose task the server holds as being made): it shows
 * the work generating at the last step, keeps the user there on back, and its notify button leaves
 * for the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautifyVideoGenerateActTest {

    private ActivityController<EffectHistoryActivity> history;

    @After
    public void closePages() {
        if (history != null) {
            history.destroy();
        }
    }

    @Test
    public void aVideoBeingMadeShowsItsGenerationUnderWay() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "19982000002").phone);
        OtherUser.call(server, me, "api/auth/posts/tordevel/generate", new JSONObject().put("image_url", "https://images.example/me.jpg")
                .put("template_id", 201).put("template_type", "VIDEO").put("cost_type", "FREE_TIMES"));

        RouteUtil.INSTANCE.openEffectHistory("creative_effect", 1);
        history = Robolectric.buildActivity(EffectHistoryActivity.class, Screens.started(EffectHistoryActivity.class)).setup();
        Screens.awaitText(history.get(), "视频特效").performClick();
        View row = Screens.awaitText(history.get(), "慢动作");
        // The text view is climbed up until its parent is the RecyclerView, so the click lands on
        // the list's row itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        BeautifyVideoGenerateAct page = Screens.open(BeautifyVideoGenerateAct.class);
        // The expected text is built from the same string resource with 95 as its argument, so it
        // matches whatever wording that resource holds.
        Screens.awaitText(page, page.getString(R.string.txt_generating_with_percent, "95"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_mask).getVisibility());
        page.findViewById(R.id.title_bar).findViewById(R.id.btn_back).performClick();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.tv_notify).performClick();
        assertTrue(page.isFinishing());
        // A missing tab_selected extra reads as the default 0 and fails against the expected 1.
        assertEquals(1, Screens.started(MainActivity.class).getIntExtra("tab_selected", 0));
    }
}
