// Stand-in for the ByteRTC SDK's room statistics (com.ss.bytertc.engine.type).
package com.ss.bytertc.engine.type;

public class RTCRoomStats {

    public int totalDuration;

    public int users;
}
