// Stand-in for the ByteRTC SDK's SEI messages per frame (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum SEICountPerFrame {
    SEI_COUNT_PER_FRAME_SINGLE,
    SEI_COUNT_PER_FRAME_MULTI
}
