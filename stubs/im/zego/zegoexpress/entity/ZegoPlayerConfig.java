// Stand-in for the ZEGO Express SDK's player config: where a stream is pulled from and its room.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoPlayerConfig {
    public ZegoCDNConfig cdnConfig;
    public ZegoStreamResourceMode resourceMode;
    public String roomID;
}
