package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.chat.safe.AccountManager;
import app.route.RouteUtil;
import app.ui.binding.ActivityBindPhoneBinding;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Binding a phone number to the signed-in account, on the page that a sign-in whose account has
 * none opens (RouteUtil.openBindPhone, route /me/bind/phone): the number gets its SMS code, the code binds the
 * number to the account at the server, and the app keeps the number and goes on to the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static final String PHONE = "13900139802";

    private ActivityController<BindPhoneActivity> page;

    @After
    public void end() {
        page.pause().stop().destroy();
    }

    @Test
    public void theNumbersCodeBindsTheNumberToTheAccount() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13900139801").phone);
        RouteUtil.INSTANCE.openBindPhone();
        page = Robolectric.buildActivity(BindPhoneActivity.class, Screens.started(BindPhoneActivity.class)).setup();
        Activity activity = page.get();
        ActivityBindPhoneBinding binding = ActivityBindPhoneBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        binding.phoneEdit.setText(PHONE);
        binding.codeText.performClick();
        assertTrue(SignedIn.await(() -> server.smsSent.containsKey(PHONE)));
        binding.codeEdit.setText(server.smsSent.get(PHONE));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        binding.bindText.performClick();

        Screens.started(MainActivity.class);
        assertEquals(account, server.accountsByPhone.get(PHONE));
        assertEquals(PHONE, AccountManager.getPhone());
    }
}
