/*
 * Contract for the eleven named configuration strings that NimConfigs forwards to.
 */
package app.net;

import f41.l_2;

public interface NimConfigSource {

    @l_2 String getAppKey();
    @l_2 String getUserId();
    @l_2 String getDeviceId();
    @l_2 String getChannel();
    @l_2 String getToken();
    @l_2 String getAccount();
    @l_2 String getVersionName();
    @l_2 String getVersionCode();
    @l_2 String getBaseUrl();
    @l_2 String getSessionId();
    @l_2 String getRegion();
}
