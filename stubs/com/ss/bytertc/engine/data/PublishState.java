// Stand-in for the ByteRTC SDK's stream publish states (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum PublishState {
    PUBLISHED,
    UNPUBLISHED
}
