// Stand-in for the OPPO (Heytap) push registration callback (com.heytap.msp.push.callback).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    /**
     * Never called here: HeytapPushManager.register always reports onError instead.
     */
    void onRegister(int responseCode, String registerID, String packageName, String miniPackageName);

    void onUnRegister(int responseCode, String packageName, String miniProgramPkg);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int errorCode, String message, String packageName, String miniProgramPkg);
}
