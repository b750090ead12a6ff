package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.ActivityLoginByPhoneBinding;
import app.user.CountryInfoManager;
import cn.lannenia.peanut.bean.CountryInfoBean;
import server.ApiServer;
import start.Screens;
import start.SignedIn;

/** The country picker of the login screen's phone form: the server's countries, and the one tapped goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCountryActivityTest {

    /**
     * The phone form's country code opens the picker for a result: the intent that RouteUtil.openChooseCountry
     * builds, started as its router starts it (the route's group is out of the build).
     */
    private static Intent openPicker(Activity form) {
        form.startActivityForResult(new Intent(form, ChooseCountryActivity.class).putExtra("BUNDLE_COUNTRY_CODE", 86L)
                .putExtra("BUNDLE_SHOW_COUNTRY_CODE", true).putExtra("from", ""), LoginByPhoneActivity.REQUEST_CODE_COUNTRY);
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void tappedCountryGoesBackToThePhoneForm() throws Exception {
        ApiServer.start();
        SignedIn.agreeToConsent();
        ActivityLoginByPhoneBinding form = SignedIn.openPhoneForm();
        Activity login = (Activity) form.getRoot().getContext();
        // The first opening asks the server for the countries; the next one lists them.
        Robolectric.buildActivity(ChooseCountryActivity.class, openPicker(login)).setup().get().finish();
        assertTrue(SignedIn.await(() -> CountryInfoManager.INSTANCE.findCountry(null, "CN", -1) != null));
        Intent request = openPicker(login);
        ChooseCountryActivity picker = Robolectric.buildActivity(ChooseCountryActivity.class, request).setup().get();

        View row = Screens.awaitText(picker, "China");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        CountryInfoBean chosen = data.getParcelableExtra("object");
        assertEquals("CN", chosen.getIso_code());
        assertEquals(Long.valueOf(86), chosen.getCode());
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, data);
        assertEquals("+86", form.countryCodeTxt.getText().toString());
    }
}
