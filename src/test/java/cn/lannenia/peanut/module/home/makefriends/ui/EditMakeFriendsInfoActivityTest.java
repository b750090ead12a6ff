/*
 * Saves tag 2 on the account's accompany card at the server before signing in. The test opens the
 * user's own profile edit page and follows its make-friends card to the card page, which must show
 * that tag's name. From there the tags view opens the appeal page, where the test taps one more
 * tag and saves through the title bar's right button. It then polls the account's stored info
 * until its tag ids read [2,1].
 */
package cn.lannenia.peanut.module.home.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.safe.AccountManager;
import app.keys2.RouteArgs;
import app.ui.binding.MakeFriendsAppealBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.user.EditUserInfoActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The make-friends card of a user who has saved its tags, as the profile edit page's make-friends
 * card opens it: the card shows the tags the server holds, and a tag added on the appeal page it
 * opens is saved at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMakeFriendsInfoActivityTest {

    @Test
    public void theCardShowsTheSavedTagsAndATagAddedToThemIsSaved() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = OtherUser.registered(server, "13900214301");
        // Saved before sign-in, so the card's data already exists when the screens load it.
        OtherUser.call(server, me, "api/auth/make_friends/accompany/card", new JSONObject().put("tag_ids", new JSONArray().put(2)));
        SignedIn.signIn(server, me.phone);
        // The edit page is opened for the signed-in user's own uid, read back from AccountManager.
        Intent edit = new Intent(MainApplication.getAppContext(), EditUserInfoActivity.class)
                .putExtras(RouteArgs.uidFromToArgs(AccountManager.getUid4(), "", ""));
        Robolectric.buildActivity(EditUserInfoActivity.class, edit).setup().get()
                .findViewById(R.id.ll_card_make_friend).performClick();
        EditMakeFriendsInfoActivity card = Screens.open(EditMakeFriendsInfoActivity.class);

        // Waits for the name of the saved tag, which shows the card loaded the server's tags.
        Screens.awaitText(card, "开朗");
        card.findViewById(R.id.tags_view).performClick();
        MakeFriendsAppealActivity appeal = Screens.open(MakeFriendsAppealActivity.class);
        MakeFriendsAppealBinding binding = MakeFriendsAppealBinding.bind(((ViewGroup) appeal.findViewById(android.R.id.content)).getChildAt(0));
        // The appeal page's first slot starts with the saved tag.
        assertEquals("开朗", binding.tvMakeFriendsTextOne.getText().toString());
        View tag = Screens.awaitText(appeal, "温柔");
        // Climb to the RecyclerView's direct child, the tag's item view, which takes the click.
        while (!(tag.getParent() instanceof RecyclerView)) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        // The title bar's right button saves the chosen tags.
        binding.includeTitleBar.rightTitle.performClick();

        // The newly added id 1 follows the saved 2, giving the text [2,1].
        assertTrue(SignedIn.await(() -> "[2,1]".equals(tagIds(me))));
    }

    /** The ids of the account's accompany tags, as the server holds them. */
    private static String tagIds(ApiServer.Account account) {
        // Reads the tags from the account's user info as the server keeps it, in stored order.
        JSONArray tags = account.userInfo.optJSONObject("accompany").optJSONArray("tags");
        JSONArray ids = new JSONArray();
        // Collects each tag's id into a new array, so the result compares as JSON text such as
        // [2,1].
        for (int i = 0; i < tags.length(); i++) {
            ids.put(tags.optJSONObject(i).optInt("id"));
        }
        return ids.toString();
    }
}
