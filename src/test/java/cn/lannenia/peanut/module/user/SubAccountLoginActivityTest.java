package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.chat.safe.AccountManager;
import cn.lannenia.peanut.dialog.SelectSubAccountDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Signing in by phone to an account that has a sub-account: the login page hands over to the
 * sub-account picker, which lists the accounts of the number from the server, and the one tapped
 * is the account the app signs in as, on to the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubAccountLoginActivityTest {

    private static final String PHONE = "13900139402";

    private ActivityController<SubAccountLoginActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theSubAccountPickedIsTheOneSignedIn() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account main = OtherUser.registered(server, PHONE);
        // the sub-account, made as the account page's create entrance and the register page make it
        OtherUser.call(server, main, "api/auth/account/info", new JSONObject());
        long sub = OtherUser.call(server, main, "api/auth/user/register",
                new JSONObject().put("nick_name", "花生小号").put("sex", 2).put("birthday", "2001-01-01")).getLong("uid");

        SignedIn.agreeToConsent();
        SignedIn.enterPhoneAndCode(server, SignedIn.openPhoneForm(), PHONE);
        controller = Robolectric.buildActivity(SubAccountLoginActivity.class, Screens.started(SubAccountLoginActivity.class)).setup();
        View picker = ((DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(SelectSubAccountDialog.class.getName())).requireView();
        Screens.awaitText(picker, "用户" + PHONE.substring(7));
        View subRow = Screens.awaitText(picker, "花生小号");
        // the picker asks for the accounts of the login scene, not of the account page
        assertEquals("1", server.accountListScenes.get(main.uid));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView accounts = list(picker);
        accounts.findContainingItemView(subRow).performClick();

        assertTrue(SignedIn.await(() -> AccountManager.getUid4() == sub));
        assertEquals(MainActivity.class.getName(), Screens.started(MainActivity.class).getComponent().getClassName());
        assertEquals(sub, server.accountsByToken.get(AccountManager.getAccountInfo().getAcctk()).uid);
    }
}
