// Stand-in for the NERtc SDK's video stream kinds (com.netease.lava.nertc.sdk.video).
package com.netease.lava.nertc.sdk.video;

public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain,
    kNERtcVideoStreamTypeSub
}
