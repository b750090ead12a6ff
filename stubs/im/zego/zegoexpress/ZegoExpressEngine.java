// Stand-in for the ZEGO Express SDK's engine (im.zego.zegoexpress), an RTC and media engine that
// is not served: no engine is created here, so getEngine() answers null, as the SDK does before
// an engine is created, and the app's callers that need one do nothing.
package im.zego.zegoexpress;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;

public class ZegoExpressEngine {

    private static ZegoExpressEngine engine;

    private ZegoCopyrightedMusic copyrightedMusic;

    /** The last SEI message sent; no stream carries it anywhere. */
    private byte[] lastSEI;

    protected ZegoExpressEngine() {
    }

    /** The engine created, or null while there is none. */
    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /** The engine's one copyrighted-music module, made on the first call. */
    public synchronized ZegoCopyrightedMusic createCopyrightedMusic() {
        if (copyrightedMusic == null) {
            copyrightedMusic = new ZegoCopyrightedMusic();
        }
        return copyrightedMusic;
    }

    /** The network time, which no time server gives here: the device's clock. */
    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        ZegoNetworkTimeInfo info = new ZegoNetworkTimeInfo();
        info.timestamp = System.currentTimeMillis();
        return info;
    }

    /** Sends media side information with the stream published on the channel. */
    public synchronized void sendSEI(byte[] data, ZegoPublishChannel channel) {
        lastSEI = data;
    }
}
