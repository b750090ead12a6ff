// Stand-in for the ZEGO Express SDK's constants of the same name.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSourceType {
    CUSTOM, MEDIA_PLAYER
}
