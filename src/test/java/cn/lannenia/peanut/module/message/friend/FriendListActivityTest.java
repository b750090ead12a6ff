/*
 * Checks the friend list with three accounts: follow requests are posted straight to the server so
 * that the user and "Friend" follow each other, while the user only follows "Followed". It then
 * opens FriendListActivity and polls the texts shown under the content view until "Friend"
 * appears. Finally, it asserts that the same snapshot lacks "Followed".
 */
package cn.lannenia.peanut.module.message.friend;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.peanut.MainApplication;
import server.ApiServer;
import start.SignedIn;

/**
 * My friends ("/message/friend/list"): the users who follow each other with the user are listed by
 * name; one the user only follows is not.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {

    /**
     * The field is static so that the static helpers can reach it; the test assigns it before any
     * helper runs.
     */
    private static ApiServer server;

    /** A follow as the user's follow button sends it. */
    private static void follow(ApiServer.Account from, long target) throws Exception {
        // The token and target travel in the query string of a POST. Reading the input stream
        // sends the request, and HttpURLConnection throws there on an error status, so a refused
        // follow fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/auth/attentions?auth_token="
                + from.token + "&target_uid=" + target).openConnection();
        connection.setRequestMethod("POST");
        connection.getInputStream().close();
    }

    private static ApiServer.Account user(String phone, String nickname) throws Exception {
        ApiServer.Account account = server.createAccount(phone);
        // The nickname set here is the text the test later looks for in the list.
        account.userInfo = new JSONObject().put("uid", account.uid).put("nickname", nickname);
        return account;
    }

    private static void collectShownTexts(View view, List<String> texts) {
        // Only TextViews that are shown count, so a name in a hidden view does not satisfy the
        // wait.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theUsersWhoFollowEachOtherWithTheUserAreListed() throws Exception {
        server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, "13800138401");
        ApiServer.Account friend = user("13800138402", "Friend");
        ApiServer.Account followed = user("13800138403", "Followed");
        follow(me, friend.uid);
        follow(friend, me.uid);
        follow(me, followed.uid);

        Activity activity = Robolectric.buildActivity(FriendListActivity.class,
                new Intent(MainApplication.getAppContext(), FriendListActivity.class)).setup().get();
        View content = activity.findViewById(android.R.id.content);
        List<String> texts = new ArrayList<>();
        // The texts are rebuilt on each poll, and the final snapshot is kept for the check that
        // follows.
        assertTrue(SignedIn.await(() -> {
            texts.clear();
            collectShownTexts(content, texts);
            return texts.contains("Friend");
        }));
        // The absence is checked against the same snapshot in which "Friend" showed. On failure,
        // the texts are printed.
        assertTrue(texts.toString(), !texts.contains("Followed"));
    }
}
