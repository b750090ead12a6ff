package cn.lannenia.peanut.module.user.profile;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.keys2.RouteArgs;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.user.SettingsActivityTest;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileChildFragment;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Another user's profile page as RouteUtil.openUserProfileById opens it (/me/info with the uid):
 * it shows the nickname the server holds for that user, and its follow button follows them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void anotherUsersProfileShowsTheirNicknameAndFollowsThem() throws Exception {
        ApiServer.Account other = OtherUser.registered(server, "13900880001");
        // The other user names themself as the edit page saves it.
        OtherUser.call(server, other, "api/auth/user/info", new JSONObject().put("uid", other.uid).put("nick_name", "小桃"));
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900880002").phone);

        Intent intent = SettingsActivityTest.route(UserProfileActivity.class, RouteArgs.uidFromToArgs(other.uid, "", ""));
        UserProfileActivity page = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        Screens.awaitText(page, "小桃");

        UserProfileChildFragment profile = (UserProfileChildFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        TextView follow = profile.mViewBinding.followFl;
        assertTrue(page.getString(R.string.follow).contentEquals(follow.getText()));
        follow.performClick();
        assertTrue(SignedIn.await(() -> fans(other).contains(me.uid)));
    }

    /** The uids of the account's fans, as the server lists them. */
    private static Set<Long> fans(ApiServer.Account account) {
        try {
            JSONArray content = OtherUser.call(server, account, "api/relation", new JSONObject().put("type", "FANS")).getJSONArray("content");
            Set<Long> uids = new HashSet<>();
            for (int i = 0; i < content.length(); i++) {
                uids.add(content.getJSONObject(i).getLong("uid"));
            }
            return uids;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
