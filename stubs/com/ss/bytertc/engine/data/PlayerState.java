// Stand-in for the ByteRTC SDK's media player states (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum PlayerState {
    IDLE,
    PRELOADED,
    OPENED,
    PLAYING,
    PAUSED,
    STOPPED,
    FAILED,
    FINISHED
}
