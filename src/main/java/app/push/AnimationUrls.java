package app.push;

import app.util.Logger2;

import cn.lannenia.peanut.push.PushModel;

/**
 * Handles a push that came without a scheme URI. The push service is a stand-in and its PushModel
 * carries no destination, so the push is logged and nothing opens.
 */
public class AnimationUrls {

    private static final String TAG = "PushSchemeRouter";

    public static void handlePush(PushModel pushModel) {
        Logger2.logVerbose(TAG, "push without scheme: " + pushModel);
    }
}
