// Stand-in for the NERtc SDK's video frame (com.netease.lava.webrtc): a buffer of pixels.
package com.netease.lava.webrtc;

public class VideoFrame {

    public interface Buffer {

        int getWidth();

        int getHeight();
    }

    private final Buffer buffer;

    public VideoFrame(Buffer buffer) {
        this.buffer = buffer;
    }

    public Buffer getBuffer() {
        return buffer;
    }
}
