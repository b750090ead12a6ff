// Stand-in for the ZEGO Express SDK's constants of the same name.
package im.zego.zegoexpress.constants;

public enum ZegoReverbPreset {
    CONCERT_HALL, KTV, LARGE_ROOM, NONE, POPULAR, RECORDING_STUDIO, ROCK, SOFT_ROOM, VOCAL_CONCERT
}
