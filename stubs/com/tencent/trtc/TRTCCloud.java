// Stand-in for Tencent's TRTC engine (com.tencent.trtc). No media server is reached: entering a room
// reports the entry to the listener on the main thread and exiting reports the exit; local audio and
// its volume are kept. No other user is ever in the room.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TRTCCloud {

    private static TRTCCloud sharedInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean localAudio;
    private int captureVolume = 100;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void destroySubCloud(TRTCCloud subCloud) {
        subCloud.exitRoom();
        subCloud.listener = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private void post(Runnable event) {
        main.post(() -> {
            if (listener != null) {
                event.run();
            }
        });
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (params == null || params.userId == null || (params.strRoomId == null && params.roomId == 0)) {
            post(() -> listener.onEnterRoom(-1));
            return;
        }
        this.params = params;
        post(() -> listener.onEnterRoom(0));
    }

    public void exitRoom() {
        if (params == null) {
            return;
        }
        params = null;
        localAudio = false;
        post(() -> listener.onExitRoom(0));
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void setAudioCaptureVolume(int volume) {
        captureVolume = volume;
    }
}
