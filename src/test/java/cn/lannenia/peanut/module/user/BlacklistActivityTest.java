/*
 * Uses one ApiServer for the whole class, with helpers from UserProfileActivityTest and
 * SettingsActivityTest to sign in an account and open another user's profile. The test blocks that
 * user through the profile's more menu and confirm dialog. A direct HTTP GET then checks that the
 * server's blocked_uids holds exactly their uid. Next the test opens the blacklist by route and
 * checks the adapter's data and the shown name. Finally it presses the row's button and polls
 * until the server's list is empty.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.lannenia.peanut.module.user.profile.UserProfileActivityTest;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileChildFragment;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.Screens;
import start.SignedIn;

/**
 * Blocking a user from their profile's menu, after its confirm: they then stand in the blacklist,
 * opened by the route the settings page opens it by (/setting/blacklist), whose remove button takes
 * them off at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /** The uids that the account has blocked, as the server lists them. */
    private static String blocked(ApiServer.Account account) {
        try {
            // The token goes in the auth_token query parameter; the reply's data.blocked_uids
            // array comes back as JSON text, for example "[42]" after blocking uid 42 and "[]"
            // once the list is empty.
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    server.baseUrl() + "api/auth/user/block?auth_token=" + account.token).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("blocked_uids").toString();
            }
        } catch (Exception e) {
            // Any failure becomes an unchecked exception, so the method can be called inside await
            // lambdas.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search that checks the view itself before its children and the children in index
     * order; it returns the first RecyclerView met, or null when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aUserBlockedFromTheirProfileStandsInTheBlacklistUntilRemoved() throws Exception {
        ApiServer.Account other = UserProfileActivityTest.other(server, "13800138122");
        ApiServer.Account account = SettingsActivityTest.signInRegistered(server, "13800138121");
        UserProfileActivity profile = UserProfileActivityTest.open(other);

        ((UserProfileChildFragment) profile.getSupportFragmentManager().findFragmentById(R.id.frame_layout)).mViewBinding.btnMore.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The block entry is picked from the menu by its text.
        Screens.find(menu.getWindow().getDecorView(), profile.getString(R.string.txt_add_black_sheet)).performClick();
        Screens.awaitDialog(profile, R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        // The profile closes itself after the block is confirmed; isFinishing is polled because
        // this happens asynchronously.
        assertTrue(SignedIn.await(profile::isFinishing));
        // The exact "[uid]" form requires this to be the only uid the account has blocked.
        assertEquals("[" + other.uid + "]", blocked(account));

        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class,
                SettingsActivityTest.route(BlacklistActivity.class, null)).setup().get();
        // Waiting for the shown name means the list has loaded before its adapter is read.
        Screens.awaitText(blacklist, "小桃");
        RecyclerView list = findList(blacklist.getWindow().getDecorView());
        // The adapter's data holds uids as strings, so the other user's uid is converted before
        // comparing.
        assertEquals(List.of(String.valueOf(other.uid)), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());

        // The first child is the only row, and its view_follow_button is pressed to remove the
        // block.
        list.getChildAt(0).findViewById(R.id.view_follow_button).performClick();
        // The removal reaches the server asynchronously, so the list is polled until it reads
        // "[]".
        assertTrue(SignedIn.await(() -> "[]".equals(blocked(account))));
    }
}
