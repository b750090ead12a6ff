/*
 * A Robolectric test that signs a user in against a local ApiServer and opens the profile edit
 * page for that user's own uid. A click on the page's make-friends card starts the appeal page,
 * which the test drives through its view binding. The test picks a tag, checks that the tag fills
 * the first slot, and then takes the title bar's next step. The intent that this starts must name
 * the voice page and carry the picked tag's ids.
 */
package cn.lannenia.peanut.module.home.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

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
 * The make-friends appeal page, as the profile edit page's make-friends card opens it for a user
 * who has no make-friends tags yet: a tag picked from the bundled tag list fills a slot and is
 * handed on to the voice step.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeFriendsAppealActivityTest {

    @Test
    public void aPickedTagFillsASlotAndGoesOnToTheVoiceStep() throws Exception {
        ApiServer server = ApiServer.start();
        // The signed-in account is a freshly registered one, so it has no make-friends tags yet
        // and the card leads to the appeal page.
        SignedIn.signIn(server, OtherUser.registered(server, "13900214201").phone);
        Intent edit = new Intent(MainApplication.getAppContext(), EditUserInfoActivity.class)
                .putExtras(RouteArgs.uidFromToArgs(AccountManager.getUid4(), "", ""));
        // setup() runs the edit page through create, start and resume, so its views exist before
        // the card is clicked.
        Robolectric.buildActivity(EditUserInfoActivity.class, edit).setup().get()
                .findViewById(R.id.ll_card_make_friend).performClick();
        MakeFriendsAppealActivity page = Screens.open(MakeFriendsAppealActivity.class);
        // The first child of android.R.id.content is the root view the page set as its content,
        // which is the view bind() expects.
        MakeFriendsAppealBinding binding = MakeFriendsAppealBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));

        View tag = Screens.awaitText(page, "开朗");
        // Clicks land on a list row's item view, so the walk climbs from the label to the direct
        // child of the RecyclerView; it relies on the label being inside one.
        while (!(tag.getParent() instanceof RecyclerView)) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        assertEquals("开朗", binding.tvMakeFriendsTextOne.getText().toString());
        binding.includeTitleBar.rightTitle.performClick();

        Intent voice = shadowOf(page).getNextStartedActivity();
        assertEquals(MakeFriendsVoiceActivity.class.getName(), voice.getComponent().getClassName());
        // The voice step gets the picked tags as a list of ids, and the test expects the single id
        // 2 for this tag.
        assertEquals(Collections.singletonList(2), voice.getSerializableExtra("label"));
    }
}
