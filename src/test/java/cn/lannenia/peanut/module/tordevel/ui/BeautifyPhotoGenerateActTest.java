/*
 * Checks that a generation task still running on the server opens, from the generation history, as
 * a page showing its progress. Before sign-in, the account starts a generation on the server. The
 * history is opened through RouteUtil, and the row holding the awaited text is tapped. The
 * generation page must then show the generating group, the mask and the 95 percent text.
 */
package cn.lannenia.peanut.module.tordevel.ui;

import static org.junit.Assert.assertEquals;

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
import cn.lannenia.peanut.module.effect.ui.history.EffectHistoryActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A picture's generation page, as a work tapped in the generation history opens it (the work's
 * wlpeanut://trend/beautify_state link, no local picture): the server's task is still being made,
 * so the page shows it generating, at the last step before the result.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautifyPhotoGenerateActTest {

    /**
     * Kept so the After method can destroy the history screen; null when the test fails before
     * building it.
     */
    private ActivityController<EffectHistoryActivity> history;

    @After
    public void closePages() {
        if (history != null) {
            history.destroy();
        }
    }

    @Test
    public void aWorkBeingMadeShowsItsGenerationUnderWay() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "19950000301").phone);
        // Creates the task the history lists; the server keeps it unfinished, which is the state
        // the page must show.
        OtherUser.call(server, account, "api/auth/posts/tordevel/generate", new JSONObject()
                .put("image_url", "https://images.example/me.jpg").put("template_id", 101).put("template_type", "IMAGE"));

        // The routing call starts the history activity, and the next line builds it from that
        // started intent.
        RouteUtil.INSTANCE.openEffectHistory("creative_effect", 1);
        history = Robolectric.buildActivity(EffectHistoryActivity.class, Screens.started(EffectHistoryActivity.class)).setup();
        View row = Screens.awaitText(history.get(), "复古胶片");
        // The awaited view is text inside a row; climbing until the parent is the RecyclerView
        // yields the row item itself, which takes the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        BeautifyPhotoGenerateAct page = Screens.open(BeautifyPhotoGenerateAct.class);
        // The percentage goes into the format resource as the string "95", so the expected text
        // matches the page's formatting exactly.
        Screens.awaitText(page, page.getString(R.string.txt_generating_with_percent, "95"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.group_generating).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_mask).getVisibility());
    }
}
