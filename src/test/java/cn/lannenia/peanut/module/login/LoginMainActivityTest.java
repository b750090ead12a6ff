package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.chat.safe.AccountManager;
import app.ui.binding.ActivityLoginByPhoneBinding;
import app.ui.binding.LoginMainBinding;
import cn.lannenia.peanut.MainApplication;
import server.ApiServer;
import start.Screens;
import start.SignedIn;

/**
 * The login screen as the splash opens it for a user who is not signed in: with the agreement
 * ticked, its phone row leads (past the one-key login, which has no carrier here) to the phone
 * form, where the number signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {

    @Test
    public void thePhoneRowLeadsToThePhoneFormWhereTheNumberSignsIn() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.agreeToConsent();
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class,
                new Intent(MainApplication.getAppContext(), LoginMainActivity.class)).setup().get();
        LoginMainBinding binding = LoginMainActivity.getBinding(login);

        binding.cbChoose.setChecked(true);
        binding.vgLoginByPhone.performClick();
        Activity phoneForm = Screens.open(LoginByPhoneActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        SignedIn.enterPhoneAndCode(server, ActivityLoginByPhoneBinding.bind(
                ((ViewGroup) phoneForm.findViewById(android.R.id.content)).getChildAt(0)), "13715000201");

        assertTrue(SignedIn.await(() -> server.accountsByPhone.containsKey("13715000201")
                && AccountManager.getUid4() == server.accountsByPhone.get("13715000201").uid));
    }
}
