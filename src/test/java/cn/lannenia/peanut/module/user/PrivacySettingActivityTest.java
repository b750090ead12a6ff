/*
 * Gives a registered account the MYSTERY_MEN noble privilege, signs it in, and goes from the
 * settings page's privacy row to the privacy page. There it checks that switching on mystery is
 * saved at the server. Every activity built here goes through open, which records its controller
 * so that destroyScreens tears it down after the test.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The privacy settings as the settings page's row opens them, for a noble with the mystery-man
 * privilege: its row shows, and going mysterious is saved at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> page : opened) {
            page.destroy();
        }
    }

    /**
     * Builds and sets up an activity of the given type from the intent, and keeps its controller
     * for destroyScreens.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        opened.add(page);
        return page.get();
    }

    @Test
    public void aMysteryManNobleGoesMysteriousAtTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account noble = OtherUser.registered(server, "13900139406");
        noble.userInfo.put("noble_info", new JSONObject().put("noble_privileges", new JSONArray().put("MYSTERY_MEN")));
        SignedIn.signIn(server, noble.phone);

        SettingsActivity settings = open(SettingsActivity.class, new Intent(MainApplication.getAppContext(), SettingsActivity.class));
        settings.findViewById(R.id.layout_setting_privacy).performClick();
        // Built from the intent that Screens.started gives for the privacy page after the row's
        // click.
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class, Screens.started(PrivacySettingActivity.class));
        // The mystery row is visible because of this noble's privilege.
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.mysteryRL).getVisibility());
        CompoundButton mystery = privacy.findViewById(R.id.mysterySwitch);

        mystery.performClick();

        // The switch being enabled again marks the end of the request. optInt gives 0 while the
        // server has no mystery value.
        assertTrue(SignedIn.await(() -> mystery.isEnabled() && noble.userInfo.optInt("mystery") == 1));
        assertTrue(mystery.isChecked());
    }
}
