/*
 * Registers a main account and adds a sub-account under it through api/auth/user/register. The
 * test signs in by phone and code, picks the sub-account in SubAccountLoginActivity's
 * SelectSubAccountDialog, and waits until AccountManager reports the sub-account's uid. It then
 * opens the account security page and clicks the phone row. A toast with the sub-account message
 * is expected, and the latest dialog must still be the one seen before, showing that no new dialog
 * opened. Every activity opened is recorded in a list that @After takes through pause, stop and
 * destroy.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.safe.AccountManager;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.dialog.SelectSubAccountDialog;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The account security page for a sub-account, which shares its main account's phone: the phone
 * row tells it that only the main account changes the number, and opens no change of it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    /**
     * The main account registers with this phone and the sign-in form is filled with it.
     */
    private static final String PHONE = "13900139408";

    /**
     * Each controller is added as soon as it is built, so a failing test still has its screens
     * destroyed.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> page : opened) {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void aSubAccountIsNotOfferedTheChangeOfThePhone() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account main = OtherUser.registered(server, PHONE);
        OtherUser.call(server, main, "api/auth/account/info", new JSONObject());
        // The uid from the register reply is what AccountManager must report once the sub-account
        // is picked.
        long sub = OtherUser.call(server, main, "api/auth/user/register",
                new JSONObject().put("nick_name", "花生小号").put("sex", 2).put("birthday", "2001-01-01")).getLong("uid");
        // Consent is given before the phone form is opened and filled in.
        SignedIn.agreeToConsent();
        SignedIn.enterPhoneAndCode(server, SignedIn.openPhoneForm(), PHONE);
        ActivityController<SubAccountLoginActivity> picker = Robolectric.buildActivity(SubAccountLoginActivity.class,
                Screens.started(SubAccountLoginActivity.class)).setup();
        opened.add(picker);
        // The picker dialog is found by its class-name tag, and its view is searched for the
        // sub-account's nickname.
        View subRow = Screens.awaitText(((DialogFragment) picker.get().getSupportFragmentManager()
                .findFragmentByTag(SelectSubAccountDialog.class.getName())).requireView(), "花生小号");
        // Advancing the main looper by one second runs the dialog's pending work before the row is
        // clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View row = subRow;
        // Climbing until the parent is a RecyclerView yields the list item itself, which is the
        // view that receives the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(SignedIn.await(() -> AccountManager.getUid4() == sub));
        // The latest dialog is taken now so the last assertion can show that the phone row opened
        // no new one.
        Dialog before = ShadowDialog.getLatestDialog();

        ActivityController<AccountSecurityActivity> security = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent(MainApplication.getAppContext(), AccountSecurityActivity.class)).setup();
        opened.add(security);
        security.get().findViewById(R.id.user_phone_cv).performClick();

        // The toast text must equal the sub-account string resource exactly.
        assertEquals(security.get().getString(R.string.replace_phone_sub_account), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
