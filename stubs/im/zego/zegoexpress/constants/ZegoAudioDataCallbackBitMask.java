// Stand-in for the ZEGO Express SDK's audio data callback mask: each kind is one bit.
package im.zego.zegoexpress.constants;

public enum ZegoAudioDataCallbackBitMask {
    CAPTURED(1);

    private final int value;

    ZegoAudioDataCallbackBitMask(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
