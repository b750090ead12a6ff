// Stand-in for the ZEGO Express SDK's media player first-frame events.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerFirstFrameEvent {
    AUDIO_RENDERED, VIDEO_RENDERED
}
