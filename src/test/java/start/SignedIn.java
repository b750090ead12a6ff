package start;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.chat.safe.AccountManager;
import app.ui.binding.ActivityLoginByPhoneBinding;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.module.login.LoginByPhoneActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;

/**
 * Test helper for the jobs behind the sign-in: the first start's consent is agreed to, which sets up
 * the HTTP client and the device id before the remote-config SDK refuses the blank app key (the key
 * check stays in force, SplashActivityTest), then a phone number signs in through the app's own
 * phone form with the code that the API server stand-in sent it.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** Runs the main looper while the app's requests go to the server, until done or 20 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The first start as far as the key check: the consent dialog's agree button. */
    public static void agreeToConsent() {
        NewProcess.start();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertThrows(IllegalStateException.class, () -> consent.findViewById(R.id.tv_confirm).performClick());
    }

    /** The phone form of the login screen, as LoginMainActivity opens it. */
    public static ActivityLoginByPhoneBinding openPhoneForm() {
        Activity activity = Robolectric.buildActivity(LoginByPhoneActivity.class,
                LoginByPhoneActivity.LAUNCHER.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return ActivityLoginByPhoneBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Enters the number, asks for its code and enters the code the server sent. */
    public static void enterPhoneAndCode(ApiServer server, ActivityLoginByPhoneBinding binding, String phone)
            throws InterruptedException {
        binding.phoneEdit.setText(phone);
        binding.loginTv.performClick();
        assertTrue(await(() -> server.smsSent.containsKey(phone)));
        String code = server.smsSent.get(phone);
        binding.codeEdit1.setText(code.substring(0, 1));
        binding.codeEdit2.setText(code.substring(1, 2));
        binding.codeEdit3.setText(code.substring(2, 3));
        binding.codeEdit4.setText(code.substring(3, 4));
    }

    /** Consent, then sign-in of the phone number; returns the server's account, which the app now holds. */
    public static ApiServer.Account signIn(ApiServer server, String phone) throws InterruptedException {
        agreeToConsent();
        enterPhoneAndCode(server, openPhoneForm(), phone);
        assertTrue(await(() -> server.accountsByPhone.containsKey(phone)
                && AccountManager.getUid4() == server.accountsByPhone.get(phone).uid));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return server.accountsByPhone.get(phone);
    }
}
