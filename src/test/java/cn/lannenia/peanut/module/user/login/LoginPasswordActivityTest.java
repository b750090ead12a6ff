/*
 * Walks the login-password flow end to end against the in-process API server. The account-security
 * row first shows the not-set label. On the password page, both password fields are filled, an SMS
 * code is requested, and the code the server recorded is typed back. Once the page finishes, the
 * server's user info and the row show the password as set. The account is then signed out from
 * settings, and the phone login form must sign the same uid back in with that password.
 */
package cn.lannenia.peanut.module.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.chat.safe.AccountManager;
import app.ui.binding.ActivityLoginByPhoneBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.login.LoginByPhoneActivity;
import cn.lannenia.peanut.module.user.AccountSecurityActivity;
import cn.lannenia.peanut.module.user.SettingsActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The login password, as the account-security page's password row opens it (/me/login_password):
 * the new password twice and the SMS code sent to the account's phone set it, the row then shows
 * it set, and the login page's password form signs the number in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordActivityTest {

    /**
     * Kept as constants because the same phone and password are typed again in the login form at
     * the end.
     */
    private static final String PHONE = "13715150101";
    private static final String PASSWORD = "peanut2026";

    /**
     * Sets the text directly, with no key events, which is enough for pages that read the field's
     * text on click.
     */
    private static void type(android.app.Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void thePasswordSetWithTheSmsCodeShowsSetAndSignsTheNumberInByPassword() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        ActivityController<AccountSecurityActivity> security = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent(MainApplication.getAppContext(), AccountSecurityActivity.class)).setup();
        View row = security.get().findViewById(R.id.login_password_cv);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The row must start with the not-set string; the same row view is checked again after the
        // security page restarts.
        assertNotNull(Screens.find(row, security.get().getString(R.string.txt_no_set)));
        row.performClick();
        // Pausing and stopping the security page lets restart().resume() later bring it back, so
        // the row can be read again after the password is set.
        security.pause().stop();
        // the page the row's route, /me/login_password, opened
        LoginPasswordActivity page = Robolectric.buildActivity(LoginPasswordActivity.class,
                Screens.started(LoginPasswordActivity.class)).setup().get();

        type(page, R.id.password_new_edt, PASSWORD);
        type(page, R.id.password_confirm_edt, PASSWORD);
        page.findViewById(R.id.password_verify_txt).performClick();
        // Waits until the server has logged a code for PHONE; the code is then read from smsSent,
        // so the test never hardcodes it.
        assertTrue(SignedIn.await(() -> server.smsSent.containsKey(PHONE)));
        type(page, R.id.password_verify_edt, server.smsSent.get(PHONE));
        page.findViewById(R.id.password_modify_txt).performClick();

        // The page finishing is the sign of success; only after it is safe_password on the
        // server's user info checked for 1.
        assertTrue(SignedIn.await(page::isFinishing));
        assertEquals(1, account.userInfo.optInt("safe_password"));
        security.restart().resume();
        assertNotNull(Screens.find(row, security.get().getString(R.string.txt_aready_set)));

        // Signed out from the settings page, the number signs in again with the password.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(MainApplication.getAppContext(), SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.tv_quit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // A uid of 0 from getUid4 is what the test takes as signed out, after the settings quit
        // button and its dialog's confirm.
        assertTrue(SignedIn.await(() -> AccountManager.getUid4() == 0));
        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class,
                LoginByPhoneActivity.LAUNCHER.createIntent(MainApplication.getAppContext(), 4)).setup().get();
        // Runs two seconds of main-looper work before the form is bound and filled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The content view's first child is the root of the layout that the binding attaches to.
        ActivityLoginByPhoneBinding form = ActivityLoginByPhoneBinding.bind(
                ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        form.phoneEdit.setText(PHONE);
        form.passwordEdit.setText(PASSWORD);
        form.loginTv.performClick();

        // Success means the signed-in uid equals the uid of the account that set the password.
        assertTrue(SignedIn.await(() -> AccountManager.getUid4() == account.uid));
    }
}
