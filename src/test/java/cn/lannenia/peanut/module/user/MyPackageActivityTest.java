/*
 * Opens the backpack through its wlpeanut link against a local ApiServer, with one avatar frame
 * and one worn tail light placed in the account's back_packs. It then uses the frame from its
 * preview dialog and checks both slots and the server's record. The controller kept in a field is
 * destroyed after the test, and the class runs with a 2400dp screen height.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.annotation.Config;

import app.route.RouteScheme;
import app.ui.binding.ActivityMyPackageBinding;
import cn.lannenia.sweet.R;
import server.ApiServer;
import tabs.TabPagerAdapter;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * One's backpack, as a backpack link (wlpeanut://back/pack/list, route /me/back_pack, no extras)
 * opens it: the items held at the server are listed and what one wears stands in its slot; the
 * item picked and used in its preview is worn at the server and then stands in its slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class MyPackageActivityTest {

    private ActivityController<MyPackageActivity> controller;

    @After
    public void destroy() {
        // Null when the test failed before setup returned, so nothing is destroyed then.
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theItemUsedInItsPreviewIsWornInItsSlot() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "19970000101").phone);
        JSONObject frame = new JSONObject().put("id", 19971).put("name", "星光头像框").put("data_type", "AVATAR_DRESS");
        // Only the tail light is marked USING; the frame carries no data_status, so it starts
        // unworn.
        JSONObject light = new JSONObject().put("id", 19972).put("name", "流光尾灯").put("data_type", "TAIL_LIGHT")
                .put("data_status", "USING");
        me.userInfo.put("back_packs", new JSONArray().put(frame).put(light));

        RouteScheme.navigate("wlpeanut://back/pack/list", null);
        controller = Robolectric.buildActivity(MyPackageActivity.class, Screens.started(MyPackageActivity.class)).setup();
        MyPackageActivity page = controller.get();
        ActivityMyPackageBinding binding = ActivityMyPackageBinding.bind(((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        // The tail-light slot shows the worn item's name. The avatar slot keeps its label 头像框
        // because no frame is worn.
        assertTrue(SignedIn.await(() -> "流光尾灯".contentEquals(binding.tvTaillightTip.getText())
                && "头像框".contentEquals(binding.tvAvatarTip.getText())));

        // the tab shown first: all items (ALL)
        View tab = ((TabPagerAdapter) binding.viewPager.getAdapter()).getFragment(binding.viewPager.getCurrentItem()).getView();
        View row = Screens.awaitText(tab, "星光头像框");
        // Climbs from the name's TextView to the row that is the RecyclerView's direct child,
        // which is the view that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Dialog preview = Screens.awaitDialog(page, R.id.tv_btn);
        assertEquals("使用", String.valueOf(((android.widget.TextView) preview.findViewById(R.id.tv_btn)).getText()));
        preview.findViewById(R.id.tv_btn).performClick();

        assertTrue(SignedIn.await(() -> "星光头像框".contentEquals(binding.tvAvatarTip.getText())));
        // The frame object itself sits in the server's back_packs, so the server's change shows up
        // in it.
        assertEquals("USING", frame.getString("data_status"));
        // Wearing the frame leaves the tail light as it was.
        assertEquals("流光尾灯", binding.tvTaillightTip.getText().toString());
    }
}
