// Stand-in for the NERtc SDK's NV21 pixel buffer (com.netease.lava.webrtc).
package com.netease.lava.webrtc;

public class NV21Buffer implements VideoFrame.Buffer {

    private final byte[] data;
    private final int width;
    private final int height;

    public NV21Buffer(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
