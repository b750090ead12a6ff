// Stand-in for Tencent's TRTC events (com.tencent.trtc).
package com.tencent.trtc;

import android.os.Bundle;

/**
 * Only four of the library's callbacks; onRemoteUserLeaveRoom and the others are absent.
 */
public abstract class TRTCCloudListener {

    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }
}
