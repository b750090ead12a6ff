// Stand-in for the ByteRTC SDK's media player setup (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public class MediaPlayerConfig {

    public long callbackOnProgressInterval;

    public int playCount = 1;
}
