// Stand-in for the ByteRTC SDK's room setup (com.ss.bytertc.engine).
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.type.ChannelProfile;

public class RTCRoomConfig {

    public ChannelProfile profile;
    public boolean isAutoPublishAudio;
    public boolean isAutoPublishVideo;
    public boolean isAutoSubscribeAudio;
    public boolean isAutoSubscribeVideo;

    public RTCRoomConfig(ChannelProfile profile, boolean isAutoPublishAudio, boolean isAutoPublishVideo,
            boolean isAutoSubscribeAudio, boolean isAutoSubscribeVideo) {
        this.profile = profile;
        this.isAutoPublishAudio = isAutoPublishAudio;
        this.isAutoPublishVideo = isAutoPublishVideo;
        this.isAutoSubscribeAudio = isAutoSubscribeAudio;
        this.isAutoSubscribeVideo = isAutoSubscribeVideo;
    }
}
