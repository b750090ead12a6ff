// Stand-in for the ZEGO Express SDK's network time: the synchronized time in ms, here the
// device's clock, with no deviation known.
package im.zego.zegoexpress.entity;

public class ZegoNetworkTimeInfo {
    public long timestamp;
    public int maxDeviation;
}
