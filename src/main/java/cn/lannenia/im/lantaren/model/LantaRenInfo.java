/*
 * Holds a room's data: chat room id, creator, name, seat type, online count, gzip flag and
 * reporter uid, each behind a getter and setter. RTC info, three extra chat room ids, the stereo
 * flag and boss_seat are public fields read and written directly. Because the class implements
 * Serializable, Java serialization succeeds only if any LantaRenUser and RTCInfo values stored
 * here are serializable too.
 */
package cn.lannenia.im.lantaren.model;

import java.io.Serializable;

public class LantaRenInfo implements Serializable {

    private String chatRoomId;
    private LantaRenUser creatorUser;
    private String name;
    /**
     * Snake-case field exposed under the camel-case accessors getSeatType and setSeatType.
     */
    private String seat_type;
    private int onlineUserCount;
    /**
     * Exposed as isGzipIm/setGzipIm; false until set.
     */
    private boolean gzip_im;
    private long reporter_uid;
    public RTCInfo rtcInfo;
    public String pridaTecChatRoomId;
    // 世界
    public String worldNimChatRoomId;
    // 公会
    public String unionGroupNimChatRoomId;

    /**
     * Explicitly false until some caller sets it.
     */
    public boolean isStereo = false;
    /**
     * Starts at 0 until some caller assigns it.
     */
    public int boss_seat = 0;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public LantaRenUser getCreatorUser() {
        return creatorUser;
    }

    public String getName() {
        return name;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    /**
     * Returns 0 if setReporterUid was never called.
     */
    public long getReporterUid() {
        return reporter_uid;
    }

    public String getSeatType() {
        return seat_type;
    }

    public boolean isGzipIm() {
        return gzip_im;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setCreatorUser(LantaRenUser creatorUser) {
        this.creatorUser = creatorUser;
    }

    public void setGzipIm(boolean gzip_im) {
        this.gzip_im = gzip_im;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public void setReporterUid(long reporter_uid) {
        this.reporter_uid = reporter_uid;
    }

    public void setSeatType(String seat_type) {
        this.seat_type = seat_type;
    }
}
