/*
 * Runs sign-up for an account whose register UI type is sex_style: consent, phone and code, the
 * register page where female is picked, then the profile page where the birthday is set. Both
 * tests tap next, wait for the main page, and read what the local API server stored on the
 * account. The first checks that female is stored as sex 0 and that the shown birthday without its
 * dots equals the stored one. The second checks that a day the newly picked year lacks is pulled
 * back to that month's last day.
 */
package cn.lannenia.peanut.module.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.lannenia.peanut.dialog.SelectDateDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.Screens;
import start.SignedIn;

/**
 * The profile page after the sex-only register page (login_ui_type sex_style): the birthday is
 * picked on the profile page itself, and with the sex chosen before it reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileCompleteActivityTest {

    @Test
    public void theBirthdayPickedHereAndTheSexPickedBeforeReachTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = server.createAccount("13715001301");
        // Set before the phone login so the server reports this UI type when the account signs in.
        account.registerUiType = "sex_style";
        SignedIn.agreeToConsent();
        SignedIn.enterPhoneAndCode(server, SignedIn.openPhoneForm(), "13715001301");

        Activity register = Screens.open(UserRegisterActivity.class);
        // Idling lets the register page finish its setup before its views are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.layout_user_register2_female).performClick();
        register.findViewById(R.id.tv_user_register2_next).performClick();

        Activity complete = Screens.open(UserProfileCompleteActivity.class);
        complete.findViewById(R.id.cl_user_profile_complete_birthday).performClick();
        // The picker is confirmed with its default date, so whatever the page then shows is what
        // should be stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        complete.findViewById(R.id.tv_user_profile_complete_next).performClick();

        // Waiting for the main page means the profile submit has run before the account's fields
        // are read.
        Screens.started(MainActivity.class);
        assertEquals(0, account.userInfo.getInt("sex"));
        String picked = ((TextView) complete.findViewById(R.id.tv_user_profile_complete_birthday)).getText().toString();
        // The page shows the date with dots and the server keeps digits only; for example,
        // "1999.02.28" becomes "19990228".
        assertEquals(picked.replace(".", ""), account.userInfo.getString("birthday"));
    }

    @Test
    public void aDayThatTheYearPickedLaterLacksIsNotKept() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = server.createAccount("13715001302");
        account.registerUiType = "sex_style";
        SignedIn.agreeToConsent();
        SignedIn.enterPhoneAndCode(server, SignedIn.openPhoneForm(), "13715001302");

        Activity register = Screens.open(UserRegisterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.layout_user_register2_female).performClick();
        register.findViewById(R.id.tv_user_register2_next).performClick();

        Activity complete = Screens.open(UserProfileCompleteActivity.class);
        complete.findViewById(R.id.cl_user_profile_complete_birthday).performClick();
        SelectDateDialog picker = (SelectDateDialog) ShadowDialog.getLatestDialog();
        // The 29th of February 2000, then the year turned to 1999, which has no such day.
        picker.dateBinding.yearWheel.setCurrentItem(2000 - picker.minYear);
        picker.dateBinding.monthWheel.setCurrentItem(1);
        picker.dateBinding.dayWheel.setCurrentItem(28);
        // Turning the year to 1999 after picking the day leaves February with 28 days, so the 29th
        // no longer exists.
        picker.dateBinding.yearWheel.setCurrentItem(1999 - picker.minYear);
        picker.findViewById(R.id.tv_confirm).performClick();
        complete.findViewById(R.id.tv_user_profile_complete_next).performClick();

        Screens.started(MainActivity.class);
        // The stored date must be the 28th, so the day is clamped within February and not rolled
        // into March or kept as an impossible date.
        assertEquals("19990228", account.userInfo.getString("birthday"));
    }
}
