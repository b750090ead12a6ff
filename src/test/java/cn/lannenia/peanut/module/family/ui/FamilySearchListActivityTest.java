/*
 * Two families with different names are created by accounts that are never signed in, and a third
 * account signs in. The search page is opened through RouteUtil.openFamilySearch. The test types
 * part of one name and presses search. It waits for the matching family in the result list, then
 * checks that the other family is absent.
 */
package cn.lannenia.peanut.module.family.ui;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import app.ui.binding.FamilySearchListBinding;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The family search, as the family list's search icon opens it (RouteUtil.openFamilySearch, route
 * /me/family_search): a word of a family's name finds that family.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilySearchListActivityTest {

    @Test
    public void aFamilyIsFoundByAWordOfItsName() throws Exception {
        ApiServer server = ApiServer.start();
        OtherUser.call(server, server.createAccount("13900320001"), "api/auth/family/create", new JSONObject()
                .put("name", "萤火家族").put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "CHAT"));
        OtherUser.call(server, server.createAccount("13900320002"), "api/auth/family/create", new JSONObject()
                .put("name", "海浪家族").put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "CHAT"));
        SignedIn.signIn(server, OtherUser.registered(server, "13900320003").phone);

        RouteUtil.INSTANCE.openFamilySearch();
        Activity search = Robolectric.buildActivity(FamilySearchListActivity.class, Screens.started(FamilySearchListActivity.class)).setup().get();
        // Binds the view binding to the content view's first child, the layout the activity set,
        // to reach the search field, button and list.
        FamilySearchListBinding binding = FamilySearchListBinding.bind(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        binding.searchEdit.setText("萤火");
        // Only the typed word "萤火" is searched, which matches just one of the two names.
        binding.searchButton.performClick();

        // Waiting for the match first means the results have arrived, so the absence check below
        // runs on a loaded list.
        Screens.awaitText(binding.familyListRecycler, "萤火家族");
        // find returns null when no view in the list shows the text.
        assertNull(Screens.find(binding.familyListRecycler, "海浪家族"));
    }
}
