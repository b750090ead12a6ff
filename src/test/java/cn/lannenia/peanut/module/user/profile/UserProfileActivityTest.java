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
 * it shows the nickname and ID the server holds for that user and their trends under the trend
 * tab; its follow button follows them, and a second tap unfollows them through the confirm
 * dialog's unfollow (cancel) button.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /** Opens the other user's profile as the app's route does, once it shows their nickname. */
    public static UserProfileActivity open(ApiServer.Account other) throws Exception {
        Intent intent = SettingsActivityTest.route(UserProfileActivity.class, RouteArgs.uidFromToArgs(other.uid, "", ""));
        UserProfileActivity page = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        Screens.awaitText(page, "小桃");
        return page;
    }

    /** The other user, named as the edit page saves it. */
    public static ApiServer.Account other(ApiServer server, String phone) throws Exception {
        ApiServer.Account other = OtherUser.registered(server, phone);
        OtherUser.call(server, other, "api/auth/user/info", new JSONObject().put("uid", other.uid).put("nick_name", "小桃"));
        return other;
    }

    @Test
    public void anotherUsersProfileShowsThemAndFollowsAndUnfollowsThem() throws Exception {
        ApiServer.Account other = other(server, "13900880001");
        OtherUser.call(server, other, "api/auth/posts", new JSONObject().put("content", "周末去爬山了"));
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900880002").phone);

        UserProfileActivity page = open(other);
        Screens.awaitText(page, "ID:" + other.uid);
        Screens.find(page.getWindow().getDecorView(), page.getString(R.string.txt_trend)).performClick();
        Screens.awaitText(page, "周末去爬山了");

        UserProfileChildFragment profile = (UserProfileChildFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        TextView follow = profile.mViewBinding.followFl;
        assertTrue(page.getString(R.string.follow).contentEquals(follow.getText()));
        follow.performClick();
        assertTrue(SignedIn.await(() -> fans(other).contains(me.uid)));
        Screens.awaitText(follow, page.getString(R.string.followed));
        // The fans count follows the server: one fan now.
        Screens.awaitText(profile.mViewBinding.rvRelationCount, "1");

        follow.performClick();
        Screens.awaitDialog(page, R.id.tv_cancel).findViewById(R.id.tv_cancel).performClick();
        assertTrue(SignedIn.await(() -> !fans(other).contains(me.uid)));
        Screens.awaitText(follow, page.getString(R.string.follow));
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
