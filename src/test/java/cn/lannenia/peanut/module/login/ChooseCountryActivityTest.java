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

import app.route.RouteUtil;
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
     * The phone form's country code opens the picker for a result, as its click calls
     * RouteUtil.openChooseCountry (route /me/bind/choose_country); the intent the router started.
     */
    private static Intent openPicker(Activity form) throws InterruptedException {
        RouteUtil.INSTANCE.openChooseCountry(form, 86L, true, "", LoginByPhoneActivity.REQUEST_CODE_COUNTRY);
        return Screens.started(ChooseCountryActivity.class);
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
