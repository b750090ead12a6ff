/*
 * Runs the give page against the test's ApiServer. Two accounts are registered; one is signed in,
 * and the server-side record gives it a one-item backpack and a follow of the other. The page is
 * then built from an Intent that carries that same item. The test taps the follow's row and
 * confirms the prompt. It checks the outcome by reading both accounts' userInfo maps on the
 * server, so the item's move from one backpack to the other is proven at the server, not only on
 * screen.
 */
package cn.lannenia.peanut.module.user.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.PackageBean;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Giving a dress-up of one's backpack, as its preview's give button opens the page (the item as
 * "args"): the user one follows who is picked and confirmed gets the item at the server, and the
 * page closes with the item's type.
 */
@RunWith(RobolectricTestRunner.class)
public class GiveGiftActivityTest {

    private ActivityController<GiveGiftActivity> controller;

    @After
    public void destroy() {
        // Null when the test failed before buildActivity ran, in which case there is no page to
        // destroy.
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void thePickedFollowGetsTheDressUp() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account friend = OtherUser.registered(server, "13900139508");
        // The nickname is written straight into the server's record, so the follow's row shows
        // "小鹿" without an info call.
        friend.userInfo.put("nick_name", "小鹿");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900139507").phone);
        ChatSdkStarted.start();
        JSONObject frame = new JSONObject().put("id", 7001).put("name", "星光头像框").put("data_type", "AVATAR_DRESS")
                .put("give_status", 1);
        // The backpack lives only on the server's map, so an empty array there at the end means
        // the server itself removed the item.
        me.userInfo.put("back_packs", new JSONArray().put(frame));
        // The follow is what puts the friend on the page's list of people the item can be given
        // to.
        OtherUser.call(server, me, "api/auth/attentions", new JSONObject().put("target_uid", friend.uid));

        // The item reaches the page as a PackageBean parsed from the same JSON the server holds,
        // so id 7001 ties the page's item to the server's.
        controller = Robolectric.buildActivity(GiveGiftActivity.class, new Intent(MainApplication.getAppContext(), GiveGiftActivity.class)
                .putExtra("args", new Gson().fromJson(frame.toString(), PackageBean.class))).setup();
        GiveGiftActivity page = controller.get();
        Screens.awaitText(page, "小鹿");
        // Idling after the name appears lets the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition returns null for a position that is not bound yet.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) page.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The confirm prompt is the newest dialog because the row tap is the last step that showed
        // one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();

        // The give call completes asynchronously, so the test polls until the page finishes
        // instead of checking once.
        assertTrue(SignedIn.await(page::isFinishing));
        // The friend's backpack was never set by the test, so an array here holding id 7001 came
        // from the give.
        assertEquals(7001, friend.userInfo.getJSONArray("back_packs").getJSONObject(0).getLong("id"));
        assertEquals(0, me.userInfo.getJSONArray("back_packs").length());
        // "AVATAR_DRESS" is the data_type the item was built with, passed back through the result
        // Intent.
        assertEquals("AVATAR_DRESS", shadowOf(page).getResultIntent().getStringExtra("type"));
    }
}
