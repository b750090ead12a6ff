/*
 * Static facade over one configuration source, taken from NimConfigLoader when the class
 * initializes; each static getter forwards to that source. The licence, licence key and app id
 * getters return fixed values instead of reading the source.
 */
package app.net;

import e01.n_2;
import f41.l_2;

public final class NimConfigs {
    @l_2
    public static final NimConfigs INSTANCE = new NimConfigs();
    /**
     * Resolved once at class initialization, so the loader's choice holds for the life of the
     * process.
     */
    @l_2
    public static final NimConfigSource config = NimConfigLoader.INSTANCE.getEntity();

    @n_2 @l_2 public static final String getRegion() { return config.getRegion(); }
    @n_2 @l_2 public static final String getBaseUrl() { return config.getBaseUrl(); }
    @n_2 @l_2 public static final String getVersionCode() { return config.getVersionCode(); }
    @n_2 @l_2 public static final String getVersionName() { return config.getVersionName(); }
    @n_2 @l_2 public static final String getAccount() { return config.getAccount(); }
    @n_2 @l_2 public static final String getDeviceId() { return config.getDeviceId(); }
    @n_2 @l_2 public static final String getChannel() { return config.getChannel(); }
    @n_2 @l_2 public static final String getUserId() { return config.getUserId(); }
    @n_2 @l_2 public static final String getAppKey() { return config.getAppKey(); }
    @n_2 @l_2 public static final String getToken() { return config.getToken(); }
    @n_2 @l_2 public static final String getSessionId() { return config.getSessionId(); }

    // The player's licence and the third-party app id are not held in this build: each reads as
    // empty, so the licence stays refused.
    @n_2 @l_2 public static final String getLicenseUri() { return ""; }
    /**
     * Unlike its neighbours this is an instance method, reached through INSTANCE.
     */
    @l_2 public final String getLicenseKey() { return ""; }
    @n_2 @l_2 public static final String getAppId() { return ""; }
}
