package cn.lannenia.peanut.module.lantaren.performance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The room's live control as the server sends it: its FPS config, with the defaults filled in,
 * resolves to the config that the room's smooth mode runs by.
 */
public class LantaRenLiveControlDataTest {

    private static ResolvedLantaRenFpsConfig resolve(String recovery) {
        LantaRenLiveControlData data = new Gson().fromJson("{\"fps_config\":{\"enable\":1,\"target_fps\":10,"
                + "\"monitoring\":{\"recovery\":" + recovery + "}}}", LantaRenLiveControlData.class);
        return FpsConfigResolver.INSTANCE.resolve(data.effectiveConfig(), true);
    }

    @Test
    public void theServersRecoveryOptionsWinOverTheDefaults() {
        assertFalse(resolve("{\"manual_exit_suppress_reentry_per_session\":false}").getManualExitSuppressReentryPerSession());
        assertTrue("left out, the default", resolve("{}").getManualExitSuppressReentryPerSession());
    }
}
