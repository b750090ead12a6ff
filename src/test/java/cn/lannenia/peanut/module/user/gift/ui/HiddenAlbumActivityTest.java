/*
 * Hides a sponsor at the server before the page opens, then opens the hidden list by its route
 * with no bundle and cancels that sponsor's hiding from their row. The test passes only if the
 * list adapter empties and the server's hidden/list answer for type MAX names the sponsor in its
 * first entry.
 */
package cn.lannenia.peanut.module.user.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.route.RouteUtil;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The hidden sponsors of one's gift gallery as the hiding page's link opens them
 * (/me/hidden_gift_album): a sponsor hidden before is listed, and cancelling the hiding shows them
 * again at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenAlbumActivityTest {

    private ActivityController<HiddenAlbumActivity> page;

    @After
    public void destroyScreen() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void cancellingTheHidingShowsTheSponsorAgain() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account sponsor = OtherUser.registered(server, "13988000802");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13988000801").phone);
        OtherUser.call(server, sponsor, "api/send/gift", new JSONObject().put("gift_id", 2).put("gift_num", 1).put("son_uid", me.uid));
        // The hiding goes straight to the server as opt 1 and type MAX, with the sponsor's uid as
        // a string inside target_uids.
        OtherUser.call(server, me, "api/auth/gallery/hidden/opt", new JSONObject().put("opt", 1).put("type", "MAX")
                .put("target_uids", new JSONArray().put(String.valueOf(sponsor.uid))));
        // the link of HideGiftAlbumFragment, with no bundle
        RouteUtil.navigate("/me/hidden_gift_album");
        page = Robolectric.buildActivity(HiddenAlbumActivity.class, Screens.started(HiddenAlbumActivity.class)).setup();
        Screens.pauseEarlierScreens(page.get());
        View name = Screens.awaitText(page.get(), "用户0802");
        // With id 0, enclosing climbs from the name to the view whose parent is the RecyclerView,
        // which is the row; the list is then that row's parent.
        View row = HideGiftAlbumActivityTest.enclosing(name, 0);
        RecyclerView list = (RecyclerView) row.getParent();
        // Waiting until the adapter has no pending updates keeps the click below on a bound row.
        assertTrue(SignedIn.await(() -> !list.hasPendingAdapterUpdates()));

        row.findViewById(R.id.cancelTv).performClick();
        // The latest dialog is the confirmation that the cancel click opened, and its confirm
        // button is what gets pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // The row is gone once the adapter's data list is empty, since the sponsor was its only
        // entry.
        assertTrue(SignedIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));
        JSONObject shown = OtherUser.call(server, me, "api/auth/gallery/hidden/list", new JSONObject().put("type", "MAX"));
        assertEquals(sponsor.uid, shown.getJSONArray("content").getJSONObject(0).getJSONObject("user_info").getLong("uid"));
    }
}
