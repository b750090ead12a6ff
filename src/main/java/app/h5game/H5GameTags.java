/*
 * Constant log tags for the H5 game module, one per area such as the WebView, the JS bridge,
 * timers, storage, cache and the container. Every tag shares the "H5Game_" prefix, so one prefix
 * match in log output selects all game lines. The tags are static constants read directly by
 * callers. The INSTANCE field and the public constructor hold no state and add nothing beyond
 * access to those same constants.
 */
package app.h5game;

import org.jetbrains.annotations.NotNull;

/**
 * H5游戏日志TAG管理类
 *
 * 统一管理游戏相关的所有日志TAG
 */
public final class H5GameTags {

    public H5GameTags() {}

    @NotNull
    public static final String INSTANCE_TAG = "H5Game_Instance";

    @NotNull
    public static final String OFFLINE_TAG = "H5Game_Offline";

    @NotNull
    public static final String MANAGER_TAG = "H5Game_Manager";

    @NotNull
    public static final String PORTRAIT_TAG = "H5Game_Portrait";

    @NotNull
    public static final String CALLBACK_TAG = "H5Game_Callback";

    @NotNull
    public static final String ZOOM_TAG = "H5Game_Zoom";

    @NotNull
    public static final String FULLSCREEN_TAG = "H5Game_Fullscreen";

    @NotNull
    public static final String MINIMIZE_TAG = "H5Game_Minimize";

    @NotNull
    public static final String EVENT_TAG = "H5Game_Event";

    @NotNull
    public static final String ACTION_TAG = "H5Game_Action";

    @NotNull
    public static final String DATA_PROVIDER_TAG = "H5Game_DataProvider";

    @NotNull
    public static final String CACHE_TAG = "H5Game_Cache";

    @NotNull
    public static final String STATE_TAG = "H5Game_State";

    @NotNull
    public static final String TIMER_TAG = "H5Game_Timer";

    @NotNull
    public static final String JSBRIDGE_TAG = "H5Game_JSBridge";

    @NotNull
    public static final String STORAGE_TAG = "H5Game_Storage";

    @NotNull
    public static final String CONFIG_TAG = "H5Game_Config";

    @NotNull
    public static final String WEBVIEW_TAG = "H5Game_WebView";

    @NotNull
    public static final String CONTAINER_TAG = "H5Game_Container";

    @NotNull
    public static final H5GameTags INSTANCE = new H5GameTags();
}
