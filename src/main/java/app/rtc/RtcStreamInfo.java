package app.rtc;

/**
 * RTC流信息
 */
public class RtcStreamInfo {
    /**
     * 流地址
     */
    public String streamUrl;
    /**
     * 用户ID
     */
    public String userId = "";
    /**
     * 设备ID
     */
    public String deviceId = "";
}
