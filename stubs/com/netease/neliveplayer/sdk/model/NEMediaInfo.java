// Part of the stand-in for NetEase's live player SDK (com.netease.neliveplayer): the stream and decoder types of what plays.
package com.netease.neliveplayer.sdk.model;

public class NEMediaInfo {

    public String mVideoStreamType;
    public String mVideoDecoderMode;
    public String mAudioStreamType;
    public String mAudioDecoderMode;
}
