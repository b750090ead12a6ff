// Part of the stand-in for the alpha video player (com.ss.ugc.android.alpha_player): playback events
// for the app: the first frame, the end, and the video's size.
package com.ss.ugc.android.alpha_player;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public interface IPlayerAction {

    void startAction();

    void endAction();

    void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType);
}
