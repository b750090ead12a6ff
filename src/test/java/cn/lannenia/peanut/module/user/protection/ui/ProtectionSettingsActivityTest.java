/*
 * Tests turning fund protection on against a local API server. The first test starts on the
 * account-security page: it checks that the row reads not opened, taps it, and builds the
 * protection page from the intent the row started. It then requests a code, types the code the
 * server recorded and confirms, before bringing the security page back to see the row read opened.
 * The second test opens the protection page directly and types a code that differs from the one
 * sent. It expects a toast, a page that stays open, and protection still off both at the server
 * and in AccountManager.
 */
package cn.lannenia.peanut.module.user.protection.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.chat.safe.AccountManager;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.user.AccountSecurityActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Fund protection, as the account-security page's protection row opens it
 * (/me/protection_settings): opened with the SMS code sent to the account's phone, it is saved at
 * the server and the row shows it opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectionSettingsActivityTest {

    /**
     * Each test has its own phone number, because both tests read server.smsSent by phone.
     */
    private static final String PHONE = "13715150201";
    private static final String WRONG_CODE_PHONE = "13715150202";

    @Test
    public void protectionOpenedWithTheSmsCodeIsSavedAndShownOpened() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        ActivityController<AccountSecurityActivity> security = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent(MainApplication.getAppContext(), AccountSecurityActivity.class)).setup();
        View row = security.get().findViewById(R.id.money_protective_cv);
        assertNotNull(Screens.find(row, security.get().getString(R.string.not_opened)));
        row.performClick();
        // Pauses and stops the security page while the protection page runs. It is restarted and
        // resumed after the save, before its row is checked again.
        security.pause().stop();
        // the page the row's route, /me/protection_settings, opened
        ProtectionSettingsActivity page = Robolectric.buildActivity(ProtectionSettingsActivity.class,
                Screens.started(ProtectionSettingsActivity.class)).setup().get();

        // The order matters: the switch is tapped first, then the send-code button, and only after
        // that is the code field filled from what the server sent.
        page.findViewById(R.id.open_cb).performClick();
        page.findViewById(R.id.tv_code).performClick();
        // The code is sent asynchronously, so the test polls until the server has recorded an
        // entry for this phone.
        assertTrue(SignedIn.await(() -> server.smsSent.containsKey(PHONE)));
        ((EditText) page.findViewById(R.id.et_code)).setText(server.smsSent.get(PHONE));
        page.findViewById(R.id.confirm_setting_tv).performClick();

        // A successful save closes the page. The server's account record and AccountManager must
        // then both report safe as 1.
        assertTrue(SignedIn.await(page::isFinishing));
        assertEquals(1, account.userInfo.optInt("safe"));
        assertEquals(1, AccountManager.getSafe());
        // Restart and resume bring the stopped page back to the foreground. The row, a view held
        // from before, must now show the opened text.
        security.restart().resume();
        assertNotNull(Screens.find(row, security.get().getString(R.string.opened)));
    }

    @Test
    public void aCodeOtherThanTheOneSentIsRefusedAndLeavesProtectionClosed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, WRONG_CODE_PHONE).phone);
        ProtectionSettingsActivity page = Robolectric.buildActivity(ProtectionSettingsActivity.class,
                new Intent(MainApplication.getAppContext(), ProtectionSettingsActivity.class)).setup().get();

        page.findViewById(R.id.open_cb).performClick();
        page.findViewById(R.id.tv_code).performClick();
        assertTrue(SignedIn.await(() -> server.smsSent.containsKey(WRONG_CODE_PHONE)));
        String sent = server.smsSent.get(WRONG_CODE_PHONE);
        ((EditText) page.findViewById(R.id.et_code)).setText(sent.equals("0000") ? "1111" : "0000");
        page.findViewById(R.id.confirm_setting_tv).performClick();

        // The refusal shows up as the latest toast. String.valueOf turns the toast's CharSequence,
        // or a missing toast, into a String for the comparison.
        assertTrue(SignedIn.await(() -> "验证码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The page stays open, and safe stays 0 both at the server and in AccountManager.
        assertFalse(page.isFinishing());
        assertEquals(0, account.userInfo.optInt("safe"));
        assertEquals(0, AccountManager.getSafe());
    }
}
