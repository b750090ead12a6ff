package cn.lannenia.peanut.module.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.Screens;
import start.SignedIn;

/**
 * Registration in two pages, which the sign-in of a new number opens when the server asks for them
 * (login_ui_type sex_birth_style): sex and birthday, then avatar and nickname; the profile reaches
 * the server and the home page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterActivityTest {

    @Test
    public void aNewNumberPicksSexAndBirthdayThenCompletesItsProfile() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = server.createAccount("13715000301");
        account.registerUiType = "sex_birth_style";
        SignedIn.agreeToConsent();
        SignedIn.enterPhoneAndCode(server, SignedIn.openPhoneForm(), "13715000301");

        Activity register = Screens.open(UserRegisterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.maleFl).performClick();
        register.findViewById(R.id.cl_user_register_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        register.findViewById(R.id.tv_user_register_next).performClick();

        Activity complete = Screens.open(UserProfileCompleteActivity.class);
        complete.findViewById(R.id.tv_user_profile_complete_next).performClick();

        Screens.started(MainActivity.class);
        JSONObject profile = account.userInfo;
        assertEquals(1, profile.getInt("sex"));
        assertEquals("20000101", profile.getString("birthday"));
    }
}
