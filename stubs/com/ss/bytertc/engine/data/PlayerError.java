// Stand-in for the ByteRTC SDK's media player errors (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum PlayerError {
    OK,
    FORMAT_NOT_SUPPORTED,
    INVALID_PATH,
    INVALID_STATE
}
