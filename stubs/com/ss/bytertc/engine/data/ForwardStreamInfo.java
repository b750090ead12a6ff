// Stand-in for the ByteRTC SDK's room a stream is forwarded to (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public class ForwardStreamInfo {

    public String roomId;

    public String token;

    public ForwardStreamInfo(String roomId, String token) {
        this.roomId = roomId;
        this.token = token;
    }
}
