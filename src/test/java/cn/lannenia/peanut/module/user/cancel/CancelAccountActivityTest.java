package cn.lannenia.peanut.module.user.cancel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.safe.AccountManager;
import app.route.RouteUtil;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Cancelling the account, as the settings page's row opens it (/setting/cancel_account): the
 * notice, the server's conditions (the wallet's diamonds given up), the agreement, and the SMS code
 * of the account's phone cancel the account at the server and sign the app out.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest {

    private static final String PHONE = "13715150601";

    /** Waits until the page shows the step's fragment with its view made. */
    private static void awaitStep(CancelAccountActivity page, Class<? extends Fragment> step) throws InterruptedException {
        assertTrue(step.getSimpleName(), SignedIn.await(() -> {
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            return step.isInstance(shown) && shown.getView() != null;
        }));
    }

    @Test
    public void theStepsWithTheSmsCodeCancelTheAccountAtTheServerAndSignOut() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        // the settings row's route (SettingsActivity.openCancelAccount)
        RouteUtil.navigate("/setting/cancel_account", null);
        CancelAccountActivity page = Robolectric.buildActivity(CancelAccountActivity.class,
                Screens.started(CancelAccountActivity.class)).setup().get();

        awaitStep(page, CancelStep1Fragment.class);
        page.findViewById(R.id.tvNext).performClick();
        awaitStep(page, CancelStep2Fragment.class);
        Screens.awaitText(page, "放弃钻石").performClick();
        Screens.awaitText(page, "已放弃");
        page.findViewById(R.id.tvNext).performClick();
        awaitStep(page, CancelAccountHintFragment.class);
        ((CheckBox) page.findViewById(R.id.cb_choose)).setChecked(true);
        page.findViewById(R.id.tvNext).performClick();
        awaitStep(page, CancelStep3Fragment.class);
        page.findViewById(R.id.verify_txt).performClick();
        assertTrue(SignedIn.await(() -> server.smsSent.containsKey(PHONE)));
        ((EditText) page.findViewById(R.id.verify_edt)).setText(server.smsSent.get(PHONE));
        page.findViewById(R.id.modify_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(SignedIn.await(() -> AccountManager.getUid4() == 0));
        assertFalse(server.accountsByPhone.containsKey(PHONE));
        assertFalse(server.accountsByToken.containsKey(account.token));
    }
}
