/*
 * Creates a room with two announcements as the owner and opens the history with the room id. It
 * waits for both titles, then opens the second announcement's operation dialog from its more
 * button and taps the dialog's title. The server's current_announcement_id is polled until it
 * names the second announcement, whose id is kept from its create call.
 */
package cn.lannenia.peanut.module.lantaren.module.announcement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.AnnouncementHistoryBinding;
import app.ui.binding.AnnouncementHistoryItemBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.lantaren.module.announcement.dialog.AnnouncementOperationDialog;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** The room's announcement history, opened for the owner's room: it lists the room's announcements, and one is put in use. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementHistoryActivityTest {

    @Test
    public void theOwnerPutsAnAnnouncementOfTheHistoryInUse() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13900390001");
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "周末歌会").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        OtherUser.call(server, owner, "api/auth/voice/rooms/announcement",
                new JSONObject().put("voice_room_id", roomId).put("title", "欢迎新朋友").put("content", "进房先打招呼"));
        // Only this announcement's id is kept; the check at the end compares the room's current
        // announcement against it.
        long rules = OtherUser.call(server, owner, "api/auth/voice/rooms/announcement",
                new JSONObject().put("voice_room_id", roomId).put("title", "麦序规则").put("content", "每人一首"))
                .getLong("announcement_id");
        SignedIn.signIn(server, owner.phone);

        FragmentActivity history = Robolectric.buildActivity(AnnouncementHistoryActivity.class,
                new Intent(MainApplication.getAppContext(), AnnouncementHistoryActivity.class).putExtra("room_id", roomId)).setup().get();
        // The binding is bound to the layout's root, which is the first child of the content
        // frame.
        AnnouncementHistoryBinding binding = AnnouncementHistoryBinding.bind(((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0));
        Screens.awaitText(binding.announcementList, "欢迎新朋友");
        // The returned view is the title's text view, and it is used to find its row.
        View rulesTitle = Screens.awaitText(binding.announcementList, "麦序规则");

        // The title's parent is taken as the row's root, so the row binding reaches the more
        // button of that row and not another's.
        AnnouncementHistoryItemBinding.bind((View) rulesTitle.getParent()).moreButton.performClick();
        // Runs the pending fragment transaction so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((AnnouncementOperationDialog) history.getSupportFragmentManager().findFragmentByTag("announcement_operation_dialog"))
                .getMBinding().titleTxt.performClick();

        // optLong gives 0 while no announcement is current, so the poll keeps going until the
        // server returns the chosen id.
        assertTrue("the room's announcement in use is the chosen one", SignedIn.await(() -> {
            try {
                return OtherUser.call(server, owner, "api/auth/voice/rooms/announcement/list",
                        new JSONObject().put("voice_room_id", roomId)).optLong("current_announcement_id") == rules;
            } catch (Exception e) {
                // Checked exceptions of the server call are rethrown unchecked inside the lambda.
                throw new IllegalStateException(e);
            }
        }));
    }
}
