package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.SignedIn;

/**
 * The blacklist by the route the settings page opens it by (/setting/blacklist): it lists the users that the
 * signed-in user has blocked at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /** Blocks a user the way the chat page does: a POST of its uid to the block path. */
    private static void block(ApiServer.Account account, long target) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                server.baseUrl() + "api/auth/user/block?auth_token=" + account.token).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"target_uid\":" + target + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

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
    public void theBlacklistShowsTheUsersBlockedAtTheServer() throws Exception {
        ApiServer.Account account = SettingsActivityTest.signInRegistered(server, "13800138121");
        long blocked = server.createAccount("13800138122").uid;
        block(account, blocked);

        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class,
                SettingsActivityTest.route(BlacklistActivity.class, null)).setup().get();

        assertTrue(SignedIn.await(() -> {
            RecyclerView list = findList(blacklist.getWindow().getDecorView());
            return list != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty();
        }));
        List<?> shown = ((BaseQuickAdapter<?, ?>) findList(blacklist.getWindow().getDecorView()).getAdapter()).getData();
        assertEquals(List.of(String.valueOf(blocked)), shown);
    }
}
