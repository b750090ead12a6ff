/*
 * Two tests seed a local ApiServer, then open the family list through the wlpeanut deep link. The
 * first creates a CHAT family under another account and looks for its name anywhere in the
 * window's lists. The second has the signed-in user found a family, then detaches and reattaches
 * the FamilyListFragment so its view is built again. It then looks for the family in the rebuilt
 * joined-families list.
 */
package cn.lannenia.peanut.module.family.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.family.ui.fragment.list.FamilyListFragment;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** The family list, as the mine page's entry opens it: the families, each under the tab of its kind. */
@RunWith(RobolectricTestRunner.class)
public class FamilyListActivityTest {

    @Test
    public void anotherUsersFamilyShowsUnderItsKind() throws Exception {
        ApiServer server = ApiServer.start();
        // The family is created by an account that is never signed in, so the signed-in user sees
        // another user's family.
        OtherUser.call(server, server.createAccount("13900020001"), "api/auth/family/create",
                new JSONObject().put("name", "星光家族").put("avatar", "f.png").put("announcement", "一起聊天")
                        .put("family_kind", "CHAT"));
        SignedIn.signIn(server, OtherUser.registered(server, "13900020002").phone);

        // The deep link starts the list activity; Screens.open then returns the activity it
        // started.
        RouteScheme.navigate("wlpeanut://family/list", null);
        Activity list = Screens.open(FamilyListActivity.class);

        // Searches the whole decor view, since the family sits in a list under its kind's tab.
        Screens.awaitTextInLists(list.getWindow().getDecorView(), "星光家族");
    }

    @Test
    public void theJoinedFamilyShowsAgainWhenTheListViewComesBack() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account founder = SignedIn.signIn(server, OtherUser.registered(server, "13900020003").phone);
        OtherUser.call(server, founder, "api/auth/family/create",
                new JSONObject().put("name", "月光家族").put("avatar", "f.png").put("announcement", "一起唱歌")
                        .put("family_kind", "CHAT"));

        RouteScheme.navigate("wlpeanut://family/list", null);
        FamilyListActivity list = Screens.open(FamilyListActivity.class);
        FragmentManager fragments = list.getSupportFragmentManager();
        // Takes the first FamilyListFragment the activity holds; get() throws if there is none.
        Fragment page = fragments.getFragments().stream().filter(f -> f instanceof FamilyListFragment).findFirst().get();
        // commitNow runs each transaction at once, so the detach tears down the view before the
        // attach builds it again.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();

        // requireView returns the view made by the reattach, so the joined list searched is the
        // rebuilt one.
        View joined = page.requireView().findViewById(R.id.mineJoinFamilyRv);
        Screens.awaitTextInLists(joined, "月光家族");
    }
}
