package cn.lannenia.peanut.module.user.noble.ui;

import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.module.user.SettingsActivityTest;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.SignedIn;

/**
 * The noble settings as the mine tab's scheme opens them (/main/noble_setting): hiding while in a
 * voice room is saved at the server, and the switch shows it once the server took it.
 */
@RunWith(RobolectricTestRunner.class)
public class NobleSettingActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void hidingInVoiceRoomsIsSavedAtTheServer() throws Exception {
        ApiServer.Account account = SettingsActivityTest.signInRegistered(server, "13814140701");
        NobleSettingActivity page = Robolectric.buildActivity(NobleSettingActivity.class,
                SettingsActivityTest.route(NobleSettingActivity.class, null)).setup().get();

        page.findViewById(R.id.in_live_cs).performClick();

        assertTrue(SignedIn.await(() -> page.findViewById(R.id.in_live_cs).isEnabled()
                && account.userInfo.optJSONObject("setting_info") != null
                && account.userInfo.optJSONObject("setting_info").optInt("voice_room_hide") == 1));
        assertTrue(((CompoundButton) page.findViewById(R.id.live_switch)).isChecked());
    }
}
