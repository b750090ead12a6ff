/*
 * Has a sponsor send three gifts to the signed-in user, opens the hiding page by its scheme, and
 * finds the list on the tab whose title string shows. Clicking the sponsor's row picks them, then
 * the tab's confirm icon and the dialog's confirm button hide them. The test needs the adapter
 * emptied and the server's hidden/history answer for type MAX naming the sponsor first. The
 * hidden-album test also uses enclosing to find rows.
 */
package cn.lannenia.peanut.module.user.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.route.RouteScheme;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Hiding a gift gallery's sponsor as the gift wall's scheme opens the page
 * (wlpeanut://setting/prinolia/hiddengiftwall, /me/hide_gift_album): the user who sent the most of
 * a gift is picked on the naming-rights tab, shown in the refresh layout under the tabs, hidden at the
 * server after the confirmation, and leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class HideGiftAlbumActivityTest {

    private ActivityController<HideGiftAlbumActivity> page;

    @After
    public void destroyScreen() {
        if (page != null) {
            page.destroy();
        }
    }

    /** The row, or the tab's page, that holds the view. */
    static View enclosing(View view, int id) {
        ViewParent parent = view.getParent();
        // With id 0 the climb stops at the first ancestor whose own parent is a RecyclerView; with
        // any other id it stops at the first ancestor containing a view of that id; it also stops
        // at the first parent that is not a View.
        while (parent instanceof View && (id == 0 ? !(parent.getParent() instanceof RecyclerView) : ((View) parent).findViewById(id) == null)) {
            parent = parent.getParent();
        }
        // For example, enclosing(title, R.id.listRv) returns the list in the tab page that holds
        // the title, while enclosing(name, 0) returns the row itself.
        return (View) (id == 0 ? parent : ((View) parent).findViewById(id));
    }

    @Test
    public void theSponsorPickedIsHiddenAtTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account sponsor = OtherUser.registered(server, "13988000702");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13988000701").phone);
        OtherUser.call(server, sponsor, "api/send/gift", new JSONObject().put("gift_id", 2).put("gift_num", 3).put("son_uid", me.uid));
        RouteScheme.navigate("wlpeanut://setting/prinolia/hiddengiftwall", null);
        page = Robolectric.buildActivity(HideGiftAlbumActivity.class, Screens.started(HideGiftAlbumActivity.class)).setup();
        Screens.pauseEarlierScreens(page.get());
        View title = Screens.awaitText(page.get(), page.get().getString(R.string.txt_number_of_sponsored_gifts));
        RecyclerView list = (RecyclerView) enclosing(title, R.id.listRv);
        View name = Screens.awaitText(list, "用户0702");
        // The click below lands only if the row is bound, shown and laid out with a non-zero size,
        // so the test waits for all of these.
        assertTrue(SignedIn.await(() -> !list.hasPendingAdapterUpdates() && name.isShown() && name.getWidth() > 0 && name.getHeight() > 0));
        // The refresh layout's empty-content text must not appear anywhere in the window while the
        // sponsor is listed.
        assertNull(Screens.find(page.get().getWindow().getDecorView(),
                page.get().getString(com.scwang.smart.refresh.layout.kernel.R.string.srl_content_empty)));

        enclosing(name, 0).performClick();
        enclosing(title, R.id.confirmIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(SignedIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));
        JSONObject hidden = OtherUser.call(server, me, "api/auth/gallery/hidden/history", new JSONObject().put("type", "MAX"));
        assertEquals(sponsor.uid, hidden.getJSONArray("content").getJSONObject(0).getJSONObject("user_info").getLong("uid"));
    }
}
