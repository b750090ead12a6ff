// Stand-in for the ByteRTC SDK's raw audio frame (com.ss.bytertc.engine.utils).
package com.ss.bytertc.engine.utils;

import java.nio.ByteBuffer;

public interface IAudioFrame {

    ByteBuffer getDataBuffer();

    int data_size();
}
