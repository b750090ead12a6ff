// Stand-in for the ByteRTC SDK's stream kinds (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum StreamIndex {
    STREAM_INDEX_MAIN,
    STREAM_INDEX_SCREEN
}
