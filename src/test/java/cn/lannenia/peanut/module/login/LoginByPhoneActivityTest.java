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

import java.util.concurrent.TimeUnit;

import app.chat.safe.AccountManager;
import server.ApiServer;
import start.SignedIn;

/**
 * Sign-in with a phone number and the SMS code sent to it, through the API server stand-in. It
 * begins behind the key check (SignedIn.agreeToConsent, README).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {

    private static final String PHONE = "13800138000";
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void aNewNumberSignsInWithItsCodeAndGoesOnToFillInItsProfile() throws Exception {
        SignedIn.agreeToConsent();
        SignedIn.enterPhoneAndCode(server, SignedIn.openPhoneForm(), PHONE);
        assertTrue(SignedIn.await(() -> server.accountsByPhone.containsKey(PHONE)
                && AccountManager.getUid4() == server.accountsByPhone.get(PHONE).uid));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
