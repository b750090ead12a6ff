package account;

import app.util.SpUtils;

/**
 * The account's message do-not-disturb switch (settings page), kept in the app's preferences and
 * cleared on logout; and the AI music pages' one-time tips and guides, kept in the same preferences.
 */
public final class AiMusicHelper {

    private static final String KEY_NO_DISTURB = "key_no_disturb";
    private static final String KEY_RECORDED_TIP_SHOWN = "key_ai_timbre_recorded_tip_shown";
    private static final String KEY_GUIDE_SHOWN = "key_ai_timbre_guide_shown";
    private static final String KEY_MAKE_MV_NEW = "key_ai_music_make_mv_new";
    private static final String KEY_RECORDING_DESC_SHOWN = "key_ai_tone_recording_desc_shown";

    private AiMusicHelper() {
    }

    public static boolean isNoDisturb() {
        return SpUtils.getBoolean(KEY_NO_DISTURB, false);
    }

    public static void setNoDisturb(boolean noDisturb) {
        SpUtils.putBoolean(KEY_NO_DISTURB, noDisturb);
    }

    /**
     * While do-not-disturb is on, pages skip their own pop-ups.
     */
    public static boolean isActive() {
        return isNoDisturb();
    }

    /**
     * The timbre list's tip on a recorded timbre shows by itself once; its help button shows it again.
     */
    public static boolean isRecordedTipShown() {
        return SpUtils.getBoolean(KEY_RECORDED_TIP_SHOWN, false);
    }

    public static void markRecordedTipShown() {
        SpUtils.putBoolean(KEY_RECORDED_TIP_SHOWN, true);
    }

    /**
     * The timbre list's guide to recording a timbre shows until it is hidden once.
     */
    public static boolean isGuideShown() {
        return SpUtils.getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void markGuideShown() {
        SpUtils.putBoolean(KEY_GUIDE_SHOWN, true);
    }

    /**
     * The works rows' new mark on the make-MV button: shown while the flag stands, as it does at first.
     */
    public static boolean isMakeMvNew() {
        return SpUtils.getBoolean(KEY_MAKE_MV_NEW, true);
    }

    /**
     * The timbre recording page's description shows by itself once; its help button shows it again.
     */
    public static boolean isRecordingDescShown() {
        return SpUtils.getBoolean(KEY_RECORDING_DESC_SHOWN, false);
    }

    public static void markRecordingDescShown() {
        SpUtils.putBoolean(KEY_RECORDING_DESC_SHOWN, true);
    }

    public static void clear() {
        SpUtils.remove(KEY_NO_DISTURB);
    }
}
