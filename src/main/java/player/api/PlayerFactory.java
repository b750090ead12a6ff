/*
 * Offers static entry points that hand calls straight to NELivePlayer for dynamic-load checks and
 * preload-URL management, to PlayerConfigStore for reading and saving player options, and to new
 * LivePlayer instances. The class keeps no state of its own, so results depend only on those
 * calls.
 */
package player.api;

import android.content.Context;

import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.NEMediaDataSource;

import java.util.ArrayList;
import java.util.Map;

import liveplayer.LivePlayer;
import liveplayer.PlayerConfigStore;
import player.model.KeyValueHolder;
import player.model.LiveConfig;
import player.model.PlayOptions;

public class PlayerFactory {
    public static boolean isDynamicReady() {
        return NELivePlayer.isDynamicLoadReady();
    }

    public static void refreshPreload() {
        NELivePlayer.refreshPreloadUrls();
    }

    /**
     * Returns the map from NELivePlayer.queryPreloadUrls as received, without processing it.
     */
    public static Map<String, Integer> getPreloadUrls() {
        return NELivePlayer.queryPreloadUrls();
    }

    public static void addPreload(ArrayList<String> urls) {
        NELivePlayer.addPreloadUrls(urls);
    }

    public static void removePreload(ArrayList<String> urls) {
        NELivePlayer.removePreloadUrls(urls);
    }

    public static KeyValueHolder getConfig(Context context) {
        return PlayerConfigStore.getConfig(context);
    }

    public static void setConfig(Context context, PlayOptions playOptions) {
        PlayerConfigStore.setConfig(context, playOptions);
    }

    /**
     * Each call builds a new LivePlayer, passing 0 as the final constructor argument.
     */
    public static VideoPlayer createUrlPlayer(Context context, String url, LiveConfig config) {
        return new LivePlayer(context, url, config, 0);
    }

    /**
     * Same as createUrlPlayer, except the LivePlayer reads from the supplied NEMediaDataSource
     * rather than a URL string.
     */
    public static VideoPlayer createDataSourcePlayer(Context context, NEMediaDataSource dataSource, LiveConfig config) {
        return new LivePlayer(context, dataSource, config, 0);
    }

    /**
     * Passes the same arguments as createUrlPlayer and differs only in the declared return type,
     * BasePlayer.
     */
    public static BasePlayer createPlayer(Context context, String url, LiveConfig config) {
        return new LivePlayer(context, url, config, 0);
    }
}
