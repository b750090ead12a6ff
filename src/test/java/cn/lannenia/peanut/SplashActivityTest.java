package cn.lannenia.peanut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.lannenia.peanut.dialog.UserPrivacyDialog;
import cn.lannenia.sweet.R;
import start.NewProcess;

/**
 * The start: the manifest's application hands over to the app, and a first start shows the privacy
 * consent, whose text links the user protocol and the privacy policy. Agreeing starts the SDKs, where
 * the remote-config SDK refuses the blank app key that the code gives it (README).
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
}
