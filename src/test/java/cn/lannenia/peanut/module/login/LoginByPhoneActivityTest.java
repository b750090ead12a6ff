/*
 * Runs two sign-ins on the phone form against one server that is started once for the whole class.
 * Each test passes the consent step, opens the form and reads its code from the server's record of
 * sent SMS codes. The first test lets SignedIn.enterPhoneAndCode finish the sign-in, then checks
 * the stored uid and which page starts next. The second types a code that cannot match, then
 * checks the toast and that no uid is stored.
 */
package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.chat.safe.AccountManager;
import app.ui.binding.ActivityLoginByPhoneBinding;
import server.ApiServer;
import start.SignedIn;

/**
 * Sign-in with a phone number and the SMS code sent to it, through the API server stand-in; a wrong
 * code is refused with the server's message. It begins behind the key check (SignedIn.agreeToConsent, README).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {

    private static final String PHONE = "13800138000";
    private static final String WRONG_CODE_PHONE = "13800138009";
    /**
     * Shared by both tests. Each test uses its own number, so their accounts never collide in it.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void aNewNumberSignsInWithItsCodeAndGoesOnToFillInItsProfile() throws Exception {
        SignedIn.agreeToConsent();
        SignedIn.enterPhoneAndCode(server, SignedIn.openPhoneForm(), PHONE);
        // The test waits for both the account to exist at the server and the app's stored uid to
        // equal that account's uid.
        assertTrue(SignedIn.await(() -> server.accountsByPhone.containsKey(PHONE)
                && AccountManager.getUid4() == server.accountsByPhone.get(PHONE).uid));
        // Advances the main looper by three seconds so that a posted or delayed start runs before
        // the next started activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        SignedIn.agreeToConsent();
        ActivityLoginByPhoneBinding form = SignedIn.openPhoneForm();
        form.phoneEdit.setText(WRONG_CODE_PHONE);
        form.loginTv.performClick();
        assertTrue(SignedIn.await(() -> server.smsSent.containsKey(WRONG_CODE_PHONE)));
        // Four copies of one digit that always differ from the sent code. A sent "0000" gets
        // "1111", and any other code, such as "4821", gets "0000".
        String wrong = server.smsSent.get(WRONG_CODE_PHONE).equals("0000") ? "1" : "0";
        form.codeEdit1.setText(wrong);
        form.codeEdit2.setText(wrong);
        form.codeEdit3.setText(wrong);
        // Nothing is clicked after the fourth box, so the toast awaited below can only come from
        // filling the boxes.
        form.codeEdit4.setText(wrong);

        assertTrue(SignedIn.await(() -> "Login failure: 验证码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // A zero uid means the refused code left no signed-in account behind.
        assertEquals(0, AccountManager.getUid4());
    }
}
