package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.chat.safe.AccountManager;
import app.ui.binding.ActivityLoginByPhoneBinding;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;

/**
 * Sign-in with a phone number and the SMS code sent to it, through the API server stand-in. It
 * begins behind the key check: the consent is agreed to, which sets up the HTTP client and the
 * device id before the remote-config SDK refuses the blank app key (SplashActivityTest, README).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {

    private static final String PHONE = "13800138000";
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /** Runs the main looper while the app's requests go to the server, until done or 5 s. */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aNewNumberSignsInWithItsCodeAndGoesOnToFillInItsProfile() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertThrows(IllegalStateException.class, () -> consent.findViewById(R.id.tv_confirm).performClick());

        Activity activity = Robolectric.buildActivity(LoginByPhoneActivity.class,
                LoginByPhoneActivity.LAUNCHER.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ActivityLoginByPhoneBinding binding = ActivityLoginByPhoneBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        binding.phoneEdit.setText(PHONE);
        binding.loginTv.performClick();
        assertTrue(await(() -> server.smsSent.containsKey(PHONE)));

        String code = server.smsSent.get(PHONE);
        binding.codeEdit1.setText(code.substring(0, 1));
        binding.codeEdit2.setText(code.substring(1, 2));
        binding.codeEdit3.setText(code.substring(2, 3));
        binding.codeEdit4.setText(code.substring(3, 4));
        assertTrue(await(() -> server.accountsByPhone.containsKey(PHONE)
                && AccountManager.getUid4() == server.accountsByPhone.get(PHONE).uid));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
