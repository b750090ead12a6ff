package cn.lannenia.peanut.module.user.faceverify.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.lannenia.peanut.dialog.UserPrivacyDialog;
import cn.lannenia.peanut.module.user.SettingsActivityTest;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.SignedIn;

/**
 * The real-name verification as the settings open it (/me/name_verify): the name and ID number go
 * to the server for a verification order, whose face check (which can't run on this device) is
 * reported back before the page hands over to the result; a name or number that the server
 * refuses keeps the page, with the server's reason in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NameVerifyActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    private static NameVerifyActivity submit(String name, String idNumber) {
        NameVerifyActivity page = Robolectric.buildActivity(NameVerifyActivity.class,
                SettingsActivityTest.route(NameVerifyActivity.class, null)).setup().get();
        ((TextView) page.findViewById(R.id.verify_name_et)).setText(name);
        ((TextView) page.findViewById(R.id.verify_id_number_et)).setText(idNumber);
        page.findViewById(R.id.play_verify_tv).performClick();
        return page;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theVerificationOrderIsReportedAndThePageHandsOver() throws Exception {
        SettingsActivityTest.signInRegistered(server, "13814140201");
        NameVerifyActivity page = submit("张三", "11010119900307123X");

        assertTrue(SignedIn.await(page::isFinishing));
    }

    @Test
    public void anIdNumberTheServerRefusesShowsItsReasonAndKeepsThePage() throws Exception {
        SettingsActivityTest.signInRegistered(server, "13814140202");
        NameVerifyActivity page = submit("张三", "1234");

        assertTrue(SignedIn.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof UserPrivacyDialog) && shows(dialog.getWindow().getDecorView(), "姓名或身份证号有误");
        }));
        assertFalse(page.isFinishing());
    }
}
