/*
 * Drives the room search page against the API server. Each test creates its data through direct
 * server calls and signs a third account in. It then builds the page with an empty search_hint
 * extra, types a query into the bound edit field and presses the search text. It waits for the
 * result container to show the match and checks that the other candidate is absent. The second
 * test runs two queries in turn on the same page and follows the avatar tap to the intent that
 * opens the profile page.
 */
package cn.lannenia.peanut.module.lantaren.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.ActivityNewLantaRenSearchBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The room search, as the home's room tab opens it: a word of a room's name finds that room, and a
 * user's nickname or uid finds that user, whose avatar opens their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLantaRenSearchActivityTest {

    @Test
    public void aRoomIsFoundByAWordOfItsName() throws Exception {
        ApiServer server = ApiServer.start();
        // Two rooms made by two different accounts. Only the first name contains the query typed
        // below, so the search has to pick one room by its name.
        OtherUser.call(server, server.createAccount("13900310001"), "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "深夜电台").put("room_type", "CHAT"));
        OtherUser.call(server, server.createAccount("13900310002"), "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "清晨咖啡").put("room_type", "CHAT"));
        // The searcher is a third account that owns neither room.
        SignedIn.signIn(server, OtherUser.registered(server, "13900310003").phone);

        Activity search = Robolectric.buildActivity(NewLantaRenSearchActivity.class,
                new Intent(MainApplication.getAppContext(), NewLantaRenSearchActivity.class).putExtra("search_hint", "")).setup().get();
        // The page has already inflated its layout, so the binding wraps the views it shows: the
        // first child of the content frame. Inflating a new binding would produce views that
        // nothing displays.
        ActivityNewLantaRenSearchBinding binding = ActivityNewLantaRenSearchBinding.bind(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        binding.searchEdt.setText("电台");
        binding.searchTxt.performClick();

        Screens.awaitText(binding.resultContainer, "深夜电台");
        // This check runs only after the match has appeared, so an empty result list cannot pass
        // it.
        assertNull(Screens.find(binding.resultContainer, "清晨咖啡"));
    }

    @Test
    public void aUserIsFoundByNicknameOrUidAndTheirRowOpensTheirProfile() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account named = OtherUser.registered(server, "13900310004");
        ApiServer.Account other = OtherUser.registered(server, "13900310005");
        // The users name themselves as the edit page saves it.
        OtherUser.call(server, named, "api/auth/user/info", new JSONObject().put("uid", named.uid).put("nick_name", "小桃子"));
        OtherUser.call(server, other, "api/auth/user/info", new JSONObject().put("uid", other.uid).put("nick_name", "阿明"));
        SignedIn.signIn(server, OtherUser.registered(server, "13900310006").phone);

        Activity search = Robolectric.buildActivity(NewLantaRenSearchActivity.class,
                new Intent(MainApplication.getAppContext(), NewLantaRenSearchActivity.class).putExtra("search_hint", "")).setup().get();
        ActivityNewLantaRenSearchBinding binding = ActivityNewLantaRenSearchBinding.bind(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        binding.searchEdt.setText("小桃子");
        binding.searchTxt.performClick();
        // A nickname match is awaited as "ID:" plus the uid, not as the nickname itself.
        Screens.awaitText(binding.resultContainer, "ID:" + named.uid);
        assertNull(Screens.find(binding.resultContainer, "阿明"));

        // The second query replaces the first on the same page, this time by the other user's uid
        // digits.
        binding.searchEdt.setText(String.valueOf(other.uid));
        binding.searchTxt.performClick();
        Screens.awaitText(binding.resultContainer, "阿明");
        // findViewById returns the first iv_avatar in the tree, so this tap relies on the uid
        // match being the first row with an avatar.
        search.findViewById(R.id.iv_avatar).performClick();

        assertEquals(other.uid, Screens.started(UserProfileActivity.class).getLongExtra("uid", 0));
    }
}
