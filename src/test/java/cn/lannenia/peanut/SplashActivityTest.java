package cn.lannenia.peanut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.chat.safe.AccountManager;
import cn.lannenia.peanut.dialog.UserPrivacyDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.NewProcess;
import start.OtherUser;
import start.SignedIn;

/**
 * The start: the manifest's application hands over to the app, and a first start shows the privacy
 * consent, whose text links the user protocol and the privacy policy. Agreeing starts the SDKs, where
 * the remote-config SDK refuses the blank app key that the code gives it (README). A later start
 * with a saved sign-in goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksForConsentAndTheKeyCheckStaysInForce() {
        NewProcess.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserPrivacyDialog);
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        assertEquals(splash.getString(R.string.user_privacy_content), content.getText().toString());
        IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> dialog.findViewById(R.id.tv_confirm).performClick());
        assertEquals("appKey can not be null!", refused.getMessage());
    }

    /**
     * A second start, a new process with the preferences that the sign-in saved (the account loaded
     * as AccountManager loads it): the splash goes straight home, the user signed in and no guest.
     */
    @Test
    public void aSecondStartWithASavedSignInGoesStraightHome() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13800138031").phone);
        NewProcess.start();
        AccountManager.loadAccountInfo();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The screens that the first start opened.
        }

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertTrue(AccountManager.isLogin());
        Intent[] next = new Intent[1];
        assertTrue(SignedIn.await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
