/*
 * Walks the phone change end to end. The account signs in with its old number, and the
 * account-security page's phone card plus its confirm dialog open the change page. The test then
 * waits on whichever fragment sits in the page's frame layout. The old-number fragment is driven
 * through its code request and submit, after which the new-number fragment takes its place and is
 * driven the same way. Each code comes from the server's SMS record. The final checks compare the
 * app's stored phone with the server's phone-to-account map.
 */
package cn.lannenia.peanut.module.login.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.safe.AccountManager;
import app.ui.binding.FragmentNewPhoneBinding;
import app.ui.binding.OldPhoneBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.user.AccountSecurityActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Changing the phone number, as the account-security page opens it once the server lets the
 * account change it: the current number proves itself with its SMS code, then the new number's
 * code moves the account to the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    /**
     * The last four digits here reappear in the masked number checked below.
     */
    private static final String OLD_PHONE = "13900214001";
    private static final String NEW_PHONE = "13900214002";

    /** The fragment the page shows now, once its view is made. */
    private static Fragment shown(ChangePhoneActivity page) {
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Returns null until the fragment exists and has made its view. The awaits below therefore
        // never reach requireView on a fragment that is still creating it, where it would throw.
        return fragment != null && fragment.getView() != null ? fragment : null;
    }

    @Test
    public void theOldNumbersCodeThenTheNewNumbersCodeMoveTheAccountToTheNewNumber() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, OLD_PHONE).phone);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent(MainApplication.getAppContext(), AccountSecurityActivity.class)).setup().get();
        security.findViewById(R.id.user_phone_cv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ChangePhoneActivity page = Screens.open(ChangePhoneActivity.class);

        assertTrue(SignedIn.await(() -> shown(page) instanceof OldPhoneFragment));
        OldPhoneBinding old = OldPhoneBinding.bind(shown(page).requireView());
        // The number is masked as its first four digits, three stars and its last four:
        // 13900214001 gives "1390" + "***" + "4001".
        assertEquals("1390***4001", old.phoneTv.getText().toString());
        old.verifyTxt.performClick();
        assertTrue(SignedIn.await(() -> server.smsSent.containsKey(OLD_PHONE)));
        old.verifyEdt.setText(server.smsSent.get(OLD_PHONE));
        old.modifyTxt.performClick();

        // The frame swaps to the new-number fragment only after the old number's code is accepted,
        // so the await doubles as a check on that code.
        assertTrue(SignedIn.await(() -> shown(page) instanceof NewPhoneFragment));
        FragmentNewPhoneBinding fresh = FragmentNewPhoneBinding.bind(shown(page).requireView());
        fresh.phoneEt.setText(NEW_PHONE);
        fresh.verifyTxt.performClick();
        assertTrue(SignedIn.await(() -> server.smsSent.containsKey(NEW_PHONE)));
        fresh.verifyEdt.setText(server.smsSent.get(NEW_PHONE));
        fresh.modifyTxt.performClick();

        assertTrue(SignedIn.await(() -> NEW_PHONE.equals(AccountManager.getPhone())));
        // The same account is now keyed by the new number and the old key is gone, so the number
        // was moved, not added.
        assertEquals(account, server.accountsByPhone.get(NEW_PHONE));
        assertFalse(server.accountsByPhone.containsKey(OLD_PHONE));
    }
}
