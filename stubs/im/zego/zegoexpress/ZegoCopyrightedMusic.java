// Stand-in for the ZEGO Express SDK's copyrighted-music module: it keeps which resources are being
// scored and whether their scoring is paused; no music service is reached, so no score is made.
package im.zego.zegoexpress;

import java.util.HashMap;
import java.util.Map;

public class ZegoCopyrightedMusic {

    /** The SDK's code for a call on a resource whose scoring was not started. */
    public static final int ERROR_NOT_SCORING = 1017031;

    /** The code a resource query gets here: no music service is reached, so none is found. */
    public static final int ERROR_RESOURCE_NOT_FOUND = 1017010;

    private final Map<String, Boolean> scoring = new HashMap<>();

    ZegoCopyrightedMusic() {
    }

    /** Starts scoring a resource, its pitch reported every pitchValueInterval ms. */
    public synchronized int startScore(String resourceID, int pitchValueInterval) {
        scoring.put(resourceID, false);
        return 0;
    }

    public synchronized int stopScore(String resourceID) {
        return scoring.remove(resourceID) != null ? 0 : ERROR_NOT_SCORING;
    }

    public synchronized int pauseScore(String resourceID) {
        return setPaused(resourceID, true);
    }

    public synchronized int resumeScore(String resourceID) {
        return setPaused(resourceID, false);
    }

    /** Asks for a resource's standard pitch; with no music service the callback gets no pitch. */
    public void getStandardPitch(String resourceID, im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        if (callback != null) {
            callback.onGetStandardPitchCallback(ERROR_RESOURCE_NOT_FOUND, null);
        }
    }

    private int setPaused(String resourceID, boolean paused) {
        if (!scoring.containsKey(resourceID)) {
            return ERROR_NOT_SCORING;
        }
        scoring.put(resourceID, paused);
        return 0;
    }
}
