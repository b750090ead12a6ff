/*
 * Registers one user as the target and signs a second one in. It opens the impression hall with
 * the target's uid as target_uid through the route helper, marks the first impression in the list
 * and sends it. Once the start-mark button is back, it reads the target's hall from the in-process
 * API server and expects a mark count of 1 on the first entry.
 */
package cn.lannenia.peanut.module.user.profile.impression.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.module.user.SettingsActivityTest;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.SignedIn;

/**
 * The impression hall of another user, as the profile page opens it (/me/impression with the
 * profile's uid as target_uid): marking an impression on the user sends it to the server, which
 * counts it on that user's hall.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionHallActivityTest {

    /**
     * Shared by every test in the class and started once in startServer.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void anImpressionMarkedOnAnotherUserIsCountedAtTheServer() throws Exception {
        // The target is only registered; the signed-in user is a different number, so the mark
        // lands on someone else's hall.
        ApiServer.Account other = OtherUser.registered(server, "13814140102");
        SettingsActivityTest.signInRegistered(server, "13814140101");
        Bundle extras = new Bundle();
        extras.putLong("target_uid", other.uid);
        ImpressionHallActivity hall = Robolectric.buildActivity(ImpressionHallActivity.class,
                SettingsActivityTest.route(ImpressionHallActivity.class, extras)).setup().get();
        View startMark = hall.findViewById(R.id.impressionHallStartMarkTv);
        // The start-mark button is clicked only once it is enabled.
        assertTrue(SignedIn.await(startMark::isEnabled));

        startMark.performClick();
        RecyclerView list = hall.findViewById(R.id.rv_list);
        // Waits until the first row has a view holder, because clicking before the list binds
        // would find null.
        assertTrue(SignedIn.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        hall.findViewById(R.id.impressionHallSendTv).performClick();

        // The button being enabled and visible again marks the end of the send.
        assertTrue(SignedIn.await(() -> startMark.isEnabled() && startMark.getVisibility() == View.VISIBLE));
        // The hall is listed as the target user; its first entry's mark_num going from none to 1
        // shows the mark was counted.
        JSONObject page = OtherUser.call(server, other, "api/auth/impression/hall/list",
                new JSONObject().put("target_uid", other.uid));
        assertEquals(1, page.getJSONArray("content").getJSONObject(0).getInt("mark_num"));
    }
}
