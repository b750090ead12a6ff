/*
 * Signs a user in, follows the third-party-accounts route with the flag bundle the profile passes,
 * and builds the page from the intent that route produced. Tapping the first row of the list opens
 * a CommEditDialog, where an ID is typed and confirmed. The test then waits for third_accounts to
 * appear on the server's user info and checks the stored DY_ID account and its status. The main
 * looper is idled after setup and after the tap so that posted work and the dialog's fragment
 * transaction have run before the views are read.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.peanut.dialog.comm.CommEditDialog;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The third-party accounts page as one's own profile opens it (/me/ANCHOR_AUTH, with the profile's
 * flags): a Douyin ID typed into its row's dialog is sent to the server for review.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorAuthActivityTest {

    /**
     * Held for teardown; stays null if the test fails before building.
     */
    private ActivityController<AnchorAuthActivity> page;

    @After
    public void destroyScreen() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void aDouyinIdTypedIntoItsRowGoesToTheServerForReview() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13988000201").phone);
        // the bundle UserProfileFragment.openAnchorAuth hands on
        Bundle args = new Bundle();
        // With these flags, the first row of the list is taken to be the DY_ID row, which the
        // click on child 0 relies on.
        args.putBoolean("SHOW_AUTH_DY", false);
        args.putBoolean("SHOW_AUTH_WB", false);
        args.putInt("SHOW_DY_ID", 1);
        args.putString("DISPLAY_DY_ID", "");
        // Must run before the activity is built, because Screens.started gives the intent this
        // navigation produced.
        RouteUtil.navigateTo("/me/ANCHOR_AUTH", args);
        page = Robolectric.buildActivity(AnchorAuthActivity.class, Screens.started(AnchorAuthActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = page.get().findViewById(R.id.other_auth_rv);

        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by its class name as tag; it exists only after the looper idle
        // above has committed the transaction.
        DialogFragment dialog = (DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag(CommEditDialog.class.getName());
        View form = dialog.requireView();
        ((EditText) form.findViewById(R.id.et_content)).setText("dy_520");
        form.findViewById(R.id.tv_confirm).performClick();

        // Polls until the submission shows up in the server's user info.
        assertTrue(SignedIn.await(() -> account.userInfo.optJSONObject("third_accounts") != null));
        JSONObject dyId = account.userInfo.getJSONObject("third_accounts").getJSONObject("DY_ID");
        assertEquals("dy_520", dyId.getString("account"));
        // Status 0 is the value the server stores for the newly sent ID.
        assertEquals(0, dyId.getInt("status"));
    }
}
