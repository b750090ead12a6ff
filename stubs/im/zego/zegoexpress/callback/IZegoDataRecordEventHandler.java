// Stand-in for the ZEGO Express SDK's data-record event handler: the app overrides the state
// update it logs; the base does nothing.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;

public abstract class IZegoDataRecordEventHandler {

    public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode,
            ZegoDataRecordConfig config, ZegoPublishChannel channel) {
    }
}
