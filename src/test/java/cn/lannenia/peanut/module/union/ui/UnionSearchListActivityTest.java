/*
 * Creates two unions under separate owners, signs in a third account, and opens the search screen
 * by route. The test types part of one union's name and presses search. The first union must
 * appear in the results and the second must not.
 */
package cn.lannenia.peanut.module.union.ui;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import app.ui.binding.UnionSearchListBinding;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The union search, as the union list's search entrance opens it (route /me/union_search): a word of
 * a union's name finds that union.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionSearchListActivityTest {

    @Test
    public void aUnionIsFoundByAWordOfItsName() throws Exception {
        ApiServer server = ApiServer.start();
        OtherUser.call(server, server.createAccount("13900330001"), "api/auth/alliance/create",
                new JSONObject().put("name", "星河公会"));
        OtherUser.call(server, server.createAccount("13900330002"), "api/auth/alliance/create",
                new JSONObject().put("name", "山岚公会"));
        SignedIn.signIn(server, OtherUser.registered(server, "13900330003").phone);

        // The route is navigated before the activity is built, and the activity's intent comes
        // from Screens.started.
        RouteUtil.navigateTo("/me/union_search", null);
        Activity search = Robolectric.buildActivity(UnionSearchListActivity.class, Screens.started(UnionSearchListActivity.class)).setup().get();
        // The binding is bound to the first child of the content view, the layout the activity
        // set, so its views are reached by field rather than looked up by id.
        UnionSearchListBinding binding = UnionSearchListBinding.bind(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        binding.searchEdt.setText("星河");
        binding.unionSearchIv.performClick();

        Screens.awaitText(binding.unionListRv, "星河公会");
        // This runs after awaitText has seen the list filled, so a null from find means the other
        // union was filtered out rather than not yet loaded.
        assertNull(Screens.find(binding.unionListRv, "山岚公会"));
    }
}
