package cn.lannenia.peanut.module.message.activitycenter.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteScheme;
import cn.lannenia.peanut.module.qchat.ui.FindPlanetActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The activity center (/message/activity_center, as the message page's entry opens it by the link
 * wlpeanut://activity/center): an
 * activity that the operators put up at the server shows by its name, and a tap on it opens the
 * page its link names (here the find-planet page, /planet/find).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterListActivityTest {

    private ActivityController<ActivityCenterListActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void anActivityShowsAndOpensItsPage() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13900139619").phone);
        server.activities.add(new JSONObject().put("id", 501).put("name", "星球探索周").put("order", 1)
                .put("url", "/planet/find").put("banner", new JSONArray()).put("week_launch", "每周六"));

        RouteScheme.navigate("wlpeanut://activity/center", null);
        page = Robolectric.buildActivity(ActivityCenterListActivity.class, Screens.started(ActivityCenterListActivity.class)).setup();
        View row = Screens.awaitText(page.get(), "星球探索周");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
        row.performClick();

        Screens.started(FindPlanetActivity.class);
    }
}
