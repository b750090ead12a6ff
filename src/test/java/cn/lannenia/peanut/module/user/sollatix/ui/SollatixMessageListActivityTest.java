/*
 * Tests today's greeting list against a local API server. The signed-in account saves a
 * three-message strategy, and the server sends its greeting to two other registered accounts. The
 * list page is then opened through the route with type TODAY. Rows are found by each user's shown
 * name. The first row is deleted through its long-press menu and a confirm dialog, after which the
 * other row must remain.
 */
package cn.lannenia.peanut.module.user.sollatix.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Today's greetings, as the greeting strategy page's "message list" opens them
 * (RouteUtil.navigateTo("/me/sollatix_message_list") with type TODAY): the users whom one's strategy greeted, each with the
 * greeting; one deleted from its row's long-press menu is gone from the list the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SollatixMessageListActivityTest {

    /**
     * Null until the test builds the page, so teardown skips it when the test fails before that.
     */
    private ActivityController<SollatixMessageListActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void todaysGreetingsAreListedAndOneDeletedIsGone() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account first = OtherUser.registered(server, "13638380022");
        ApiServer.Account second = OtherUser.registered(server, "13638380023");
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13638380021").phone);
        JSONArray messages = new JSONArray();
        String[] texts = {"晚上好呀", "我喜欢爬山", "周末有空吗"};
        for (int i = 0; i < texts.length; i++) {
            // The sort values run from 1 to 3, matching the array's order. Both rows are later
            // expected to show the text with sort 1.
            messages.put(new JSONObject().put("sort", i + 1).put("type", "TEXT").put("text_content", texts[i]));
        }
        // The strategy is saved before the two greetings below are sent.
        OtherUser.call(server, account, "api/auth/sollatix/strategy", new JSONObject().put("messages", messages));
        server.sendGreeting(account, first);
        server.sendGreeting(account, second);

        Bundle bundle = new Bundle();
        bundle.putString("type", "TODAY");
        bundle.putString("progress_desc", "");
        // the strategy page's bundle
        RouteUtil.navigateTo("/me/sollatix_message_list", bundle);
        page = Robolectric.buildActivity(SollatixMessageListActivity.class, Screens.started(SollatixMessageListActivity.class)).setup();
        // The expected names end in the last four digits of each phone number, 0022 and 0023. The
        // name's parent view is taken as the row.
        View firstRow = (View) Screens.awaitText(page.get(), "用户0022").getParent();
        View secondRow = (View) Screens.awaitText(page.get(), "用户0023").getParent();
        Screens.awaitText(firstRow, "晚上好呀");
        Screens.awaitText(secondRow, "晚上好呀");

        // Climbs until the view's parent is the RecyclerView, so the long press lands on the list
        // item itself rather than on an inner layout.
        while (!(firstRow.getParent() instanceof RecyclerView)) {
            firstRow = (View) firstRow.getParent();
        }
        firstRow.performLongClick();
        // The long press shows a popup menu. Its first item is invoked through the shadow's click
        // listener, standing in for a tap on it.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The delete asks for confirmation in a dialog, which is awaited until it holds the
        // confirm button.
        Screens.awaitDialog(page.get(), R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();

        View root = page.get().getWindow().getDecorView();
        // Deletion is asynchronous, so the test polls until no view in the window shows the first
        // user's name.
        assertTrue("deleted", SignedIn.await(() -> Screens.find(root, "用户0022") == null));
        // Idles the looper so the list's pending updates run before the second user's row is
        // checked.
        ShadowLooper.idleMainLooper();
        Screens.awaitText(page.get(), "用户0023");
    }
}
