package cn.lannenia.peanut.module.user.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.util.SpUtils;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.module.user.SettingsActivityTest;
import cn.lannenia.sweet.R;
import server.ApiServer;

/**
 * Teenager mode as the home page's hint dialog opens it (AdolescentHintDialog: an intent for the
 * page): turning it on takes a password entered twice alike, keeps the mode and the password, and
 * starts the app again from its start; a second entry that differs keeps the mode off.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /** Opens the page, taps open and enters the password, then its confirmation. */
    private static TeenagerModeActivity turnOn(String password, String confirmation) {
        TeenagerModeActivity page = Robolectric.buildActivity(TeenagerModeActivity.class,
                new Intent(MainApplication.getAppContext(), TeenagerModeActivity.class)).setup().get();
        page.findViewById(R.id.open_bt).performClick();
        enter(page, password);
        enter(page, confirmation);
        return page;
    }

    /** Types the code into the page's code field and taps the next step. */
    private static void enter(TeenagerModeActivity page, String code) {
        ShadowLooper.idleMainLooper();
        codeField(page.findViewById(R.id.verification_code_view)).setText(code);
        page.findViewById(R.id.next_step_view).performClick();
    }

    private static EditText codeField(View view) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i) instanceof EditText) {
                return (EditText) ((ViewGroup) view).getChildAt(i);
            }
        }
        throw new AssertionError("no code field");
    }

    @Test
    public void aPasswordEnteredTwiceTurnsTheModeOnAndRestartsTheApp() throws Exception {
        SettingsActivityTest.signInRegistered(server, "13814140401");
        TeenagerModeActivity page = turnOn("2580", "2580");

        assertTrue(SpUtils.getBoolean("teenager_mode"));
        assertEquals("2580", SpUtils.getString("teenager_password"));
        assertEquals(SplashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConfirmationThatDiffersKeepsTheModeOff() throws Exception {
        SettingsActivityTest.signInRegistered(server, "13814140402");
        TeenagerModeActivity page = turnOn("2580", "2581");

        assertFalse(SpUtils.getBoolean("teenager_mode"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
