/*
 * Creates a room with one background and then updates it to a second, so the room's history holds
 * two, opens the history with the room id and the current background as extras, and drives the
 * title bar's right label. Edit mode is read from the delete view's visibility and the label's
 * text: visible after the first tap, gone after the second.
 */
package cn.lannenia.peanut.module.lantaren.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.BgHistoryFragmentBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.SignedIn;

/**
 * The room's background history, opened by the owner from the room's edit page with the room and its
 * background: the first tap on the edit label starts edit mode, in which a tap chooses a background for
 * deleting, and the second tap ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class LantaRenBgHistoryActivityTest {

    @Test
    public void theOwnerChoosesABackgroundInEditModeAndLeavesIt() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13900690301");
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "夜听").put("room_type", "CHAT").put("room_bg_img", "https://oss.example/bg/old.png"))
                .getJSONObject("voice_room").getLong("voice_room_id");
        // The update gives the room a second background; together with the one from create, the
        // history should list two.
        OtherUser.call(server, owner, "api/auth/voice/rooms/update", new JSONObject().put("voice_room_id", roomId)
                .put("room_name", "夜听").put("room_bg_img", "https://oss.example/bg/new.png"));
        SignedIn.signIn(server, owner.phone);

        LantaRenBgHistoryActivity history = Robolectric.buildActivity(LantaRenBgHistoryActivity.class,
                new Intent(MainApplication.getAppContext(), LantaRenBgHistoryActivity.class)
                        .putExtra("room_id", roomId).putExtra("room_bg_img", "https://oss.example/bg/new.png")).setup().get();
        // The list lives in the fragment hosted in frame_layout, so the test reaches it through
        // the fragment manager.
        LantaRenBgHistoryFragment fragment = (LantaRenBgHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        RecyclerView list = fragment.getRecyclerView();
        // Polled because the history is loaded from the server after setup.
        assertTrue("both backgrounds listed", SignedIn.await(() -> list.getChildCount() == 2));
        BgHistoryFragmentBinding binding = BgHistoryFragmentBinding.bind(fragment.requireView());

        history.binding.titleBar.rightTitle.performClick();
        assertEquals("the first tap starts edit mode", View.VISIBLE, binding.tvDelete.getVisibility());
        // Lets posted main-looper work run after edit mode starts, before a row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        // The activity still running is what shows that the tap in edit mode only chose the row.
        assertFalse("a tap in edit mode chooses, not picks", history.isFinishing());

        history.binding.titleBar.rightTitle.performClick();
        assertEquals("the second tap ends edit mode", View.GONE, binding.tvDelete.getVisibility());
        // Once edit mode ends, the label reads 编辑 again.
        assertEquals("编辑", history.binding.titleBar.rightTitle.getText().toString());
    }
}
