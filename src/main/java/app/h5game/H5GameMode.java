/*
 * Keeps the H5 game's UI state in public static fields: the current URL, the game type,
 * visibility, a started flag and the orientation mode. Each static accessor reads or writes those
 * fields directly, so INSTANCE and the public constructor carry no state of their own. The mode
 * begins as MODE_NONE and, within this class, changes only through changeUiMode and resetMode,
 * both of which log the change under TAG.
 */
package app.h5game;

import app.util.Logger2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 游戏模式管理器
 * 管理横竖屏模式、游戏类型、游戏URL等状态
 */
public final class H5GameMode {
    public H5GameMode() {}

    @NotNull
    public static final String TAG = "h5_game_mgr_tag";
    public static final int MODE_PORTRAIT = 0;
    public static final int MODE_LANDSCAPE = 1;
    public static final int MODE_NONE = -1;

    @Nullable public static String url = null;
    /**
     * Starts at -1 and is returned unchanged by getType until setType stores a value.
     */
    public static int type = -1;
    public static boolean visible = false;
    /**
     * markStarted sets this flag and clearStarted clears it; nothing else in this class resets it.
     */
    public static boolean started = false;
    public static int mode = MODE_NONE;

    @NotNull
    public static final H5GameMode INSTANCE = new H5GameMode();

    @JvmStatic
    public static void setGameUrl(@Nullable String gameUrl) {
        url = gameUrl;
    }

    @JvmStatic
    public static void setType(int gameType) {
        type = gameType;
    }

    @JvmStatic
    public static void markStarted() {
        started = true;
    }

    @JvmStatic
    @NotNull
    public static String getGameUrl() {
        // A null URL, which is the initial value, comes back as an empty string, so callers need
        // no null check.
        return url == null ? "" : url;
    }

    @JvmStatic
    public static int getType() {
        return type;
    }

    @JvmStatic
    public static boolean isPortrait() {
        return mode == MODE_PORTRAIT;
    }

    @JvmStatic
    public static boolean isLandscape() {
        return mode == MODE_LANDSCAPE;
    }

    @JvmStatic
    public static int getMode() {
        return mode;
    }

    @JvmStatic
    public static boolean isModeSet() {
        return mode != MODE_NONE;
    }

    @JvmStatic
    public static void setVisible(boolean state) {
        visible = state;
    }

    @JvmStatic
    public static boolean isVisible() {
        return visible;
    }

    @JvmStatic
    public static boolean isStarted() {
        return started;
    }

    @JvmStatic
    public static void clearStarted() {
        started = false;
    }

    @JvmStatic
    public static void resetMode() {
        Logger2.logVerbose(TAG, "resetMode...");
        mode = MODE_NONE;
    }

    @JvmStatic
    public static void changeUiMode(int state) {
        int convertedMode;
        // Only 0 and 1 pass through; any other state becomes -1 (MODE_NONE), so changeUiMode(5)
        // logs "state:5 mode:-1" and isModeSet then returns false.
        switch (state) {
            case MODE_PORTRAIT:
                convertedMode = MODE_PORTRAIT;
                break;
            case MODE_LANDSCAPE:
                convertedMode = MODE_LANDSCAPE;
                break;
            default:
                convertedMode = -1;
                break;
        }

        Logger2.logVerbose(TAG, "changeUiMode state:" + state + " mode:" + convertedMode);
        mode = convertedMode;
    }
}
