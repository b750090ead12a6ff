// Stand-in for the ByteRTC SDK's network quality of one user (com.ss.bytertc.engine.type).
package com.ss.bytertc.engine.type;

public class NetworkQualityStats {

    public String uid;

    public int txQuality;

    public int rxQuality;
}
