// Stand-in for the Agora RTC SDK's relay channel (io.agora.rtc2.video).
package io.agora.rtc2.video;

public class ChannelMediaInfo {

    public String channelName;
    public String token;
    public int uid;

    public ChannelMediaInfo(String channelName, String token, int uid) {
        this.channelName = channelName;
        this.token = token;
        this.uid = uid;
    }
}
