/*
 * Signs a user in, opens the room creator, waits for the room types to load, enters a name, taps
 * open and confirms the dialog. It then reads the user's room from the server through detail with
 * an empty body. The room must carry the entered name and the CHAT type, and the creator must
 * finish.
 */
package cn.lannenia.peanut.module.lantaren.module.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.LantaRenOpenBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** The room creator, as the home's create button opens it: the user names the room, agrees to the live rules, and the room is opened on the server. */
@RunWith(RobolectricTestRunner.class)
public class LantaRenOpenActivityTest {

    @Test
    public void aUserOpensARoomUnderTheNameEntered() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account user = OtherUser.registered(server, "13700520001");
        // Set before sign-in, so the signed-in user's info on the test server carries an avatar
        // URL.
        user.userInfo.put("avatar", server.baseUrl() + "avatar/13700520001.png");
        SignedIn.signIn(server, user.phone);

        Activity open = Robolectric.buildActivity(LantaRenOpenActivity.class,
                new Intent(MainApplication.getAppContext(), LantaRenOpenActivity.class)).setup().get();
        LantaRenOpenBinding binding = LantaRenOpenBinding.bind(((ViewGroup) open.findViewById(android.R.id.content)).getChildAt(0));
        // Polled because the room types arrive from the server; the list turning visible marks
        // them as read.
        assertTrue("the room types are read", SignedIn.await(() -> binding.roomTypeRv.getVisibility() == View.VISIBLE));
        binding.roomNameInput.setText("星光小屋");
        // Runs posted work after the name is entered and before the open button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        binding.roomOpenText.performClick();
        // The creator's own dialog: a dialog that the signed-in home shows late lands on top as well.
        Screens.awaitDialog(open, R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();

        assertTrue("the room is opened on the server", SignedIn.await(() -> {
            try {
                // Detail with an empty body reads the calling user's room; a matching name means
                // the create reached the server.
                return "星光小屋".equals(OtherUser.call(server, user, "api/auth/voice/rooms/detail", new JSONObject()).optString("room_name"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // No type was tapped, so CHAT is the type the creator sent without a choice.
        assertEquals("CHAT", OtherUser.call(server, user, "api/auth/voice/rooms/detail", new JSONObject()).getString("room_type"));
        // The creator finishes only after the server's answer, so this is polled too.
        assertTrue("the creator closes", SignedIn.await(open::isFinishing));
    }
}
