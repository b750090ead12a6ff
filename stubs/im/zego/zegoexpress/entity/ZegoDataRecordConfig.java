// Stand-in for the ZEGO Express SDK's data-record config: where a recording is written.
package im.zego.zegoexpress.entity;

public class ZegoDataRecordConfig {
    public String filePath = "";
}
