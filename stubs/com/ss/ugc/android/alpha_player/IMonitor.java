// Part of the stand-in for the alpha video player (com.ss.ugc.android.alpha_player): how a play
// went (played or failed, the player type, the error codes and text).
package com.ss.ugc.android.alpha_player;

public interface IMonitor {

    void monitor(boolean played, String playerType, int what, int extra, String errorInfo);
}
