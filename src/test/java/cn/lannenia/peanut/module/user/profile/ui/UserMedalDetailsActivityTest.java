/*
 * Opens the medal details page with no extras for a signed-in user. It waits for the lit count of
 * 3 and the first medal's description from the in-process API server. Then it taps the second item
 * in the medal list and expects the description to change to that medal's.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.binding.UserMedalDetailsBinding;
import cn.lannenia.peanut.MainApplication;
import server.ApiServer;
import start.OtherUser;
import start.SignedIn;

/**
 * One's medal hall as the debug page opens it (/me/medal_details with no bundle: one's own): the
 * number of medals lit and the first medal (its description) come from the server, and tapping
 * another medal shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMedalDetailsActivityTest {

    /**
     * Held for teardown; null when the test fails before building.
     */
    private ActivityController<UserMedalDetailsActivity> page;

    @After
    public void destroyScreen() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void theHallShowsTheLitMedalsAndTheOneTapped() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13988000501").phone);
        // A bare intent with no bundle, so the page shows the signed-in user's own medals.
        page = Robolectric.buildActivity(UserMedalDetailsActivity.class,
                new Intent(MainApplication.getAppContext(), UserMedalDetailsActivity.class)).setup();
        // Binds to the first child of the content view, the root of the page's layout, to reach
        // its views.
        UserMedalDetailsBinding binding = UserMedalDetailsBinding.bind(
                ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0));

        assertTrue(SignedIn.await(() -> "3".contentEquals(binding.lightenNum.getText())
                && "新人勋章".contentEquals(binding.medalDesc.getText())));
        // Waits for at least two rows and no pending adapter updates, so that child 1 is a settled
        // row before it is clicked.
        assertTrue(SignedIn.await(() -> binding.medalList.getChildCount() > 1 && !binding.medalList.hasPendingAdapterUpdates()));
        binding.medalList.getChildAt(1).performClick();

        // Only the description is checked after the tap; it must now show the second medal's text.
        assertTrue(SignedIn.await(() -> "活跃勋章".contentEquals(binding.medalDesc.getText())));
    }
}
