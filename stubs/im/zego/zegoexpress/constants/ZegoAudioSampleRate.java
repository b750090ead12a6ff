// Stand-in for the ZEGO Express SDK's constants of the same name.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    ZEGO_AUDIO_SAMPLE_RATE_16K, ZEGO_AUDIO_SAMPLE_RATE_32K
}
