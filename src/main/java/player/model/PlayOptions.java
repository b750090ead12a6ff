/*
 * Holds setup options for the neliveplayer SDK: app key, enabled flag, dynamic loading and player
 * configs, and listeners for data upload, logs and decode support. Everything is null or false
 * except timeoutMs, which defaults to 1800000.
 */
package player.model;

import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NEDynamicLoadingConfig;

public class PlayOptions {
    public String appKey;
    public boolean enabled;
    public NEDynamicLoadingConfig dynamicLoadingConfig;
    public NELivePlayer.OnDataUploadListener dataUploadListener;
    public NELivePlayer.OnLogListener logListener;
    public NELivePlayer.OnSupportDecodeListener decodeSupportListener;
    public NEPlayerConfig playerConfig;
    public long timeoutMs = 1800000;
}
