// Stand-in for the NIM chat SDK's playback listener (com.netease.nimlib.sdk.media.player).
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {

    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
