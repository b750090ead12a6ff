/*
 * Signs in a new account, opens the pet manage screen through the route the pet card's manage
 * button uses, taps the pet's name to open the rename dialog, types a new name and confirms.
 * Success is judged at the server: the test waits until the pet endpoint reports the new name.
 */
package cn.lannenia.peanut.module.pet.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import cn.lannenia.peanut.module.pet.dialog.EditPetNameDialog;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * My pets, as the pet card's manage button opens them (/me/MY_PET_MANAGE): the carried pet shows
 * under its name, and a new name given there reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPetManageActivityTest {

    @Test
    public void theCarriedPetShowsAndTakesANewName() throws Exception {
        ApiServer server = ApiServer.start();
        // A freshly registered account; the test expects its carried pet to show under the name
        // "小猫".
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13715000801").phone);

        // the route of PetShowDialogFragment's manage button
        RouteUtil.navigateTo("/me/MY_PET_MANAGE", null);
        MyPetManageActivity manage = Robolectric.buildActivity(MyPetManageActivity.class,
                Screens.started(MyPetManageActivity.class)).setup().get();
        // awaitText returns the view showing the name, and the tap on it is what opens
        // EditPetNameDialog.
        Screens.awaitText(manage, "小猫").performClick();
        // Idling the main looper lets the dialog's transaction run, so the lookup by tag below
        // finds it with a view.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = manage.getSupportFragmentManager().findFragmentByTag(EditPetNameDialog.class.getName()).requireView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("团子");
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertTrue(SignedIn.await(() -> {
            try {
                // optString gives an empty string when the pet has no name field, so that poll
                // counts as a miss instead of throwing.
                return "团子".equals(OtherUser.call(server, account, "api/auth/pet/mine", new JSONObject())
                        .getJSONObject("pet").optString("name"));
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so a failing server call is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }));
    }
}
