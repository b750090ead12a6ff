/*
 * Plain data holder with public, mutable fields for one RTC session: token, room and anchor ids,
 * media type, and a config for each supported provider; switchRTC takes it.
 */
package cn.lannenia.im.lantaren.model;

import app.rtc.RtcConfig;

/**
 * <pre>
 * desc   : rtc 信息
 */
public class RTCInfo {

    /**
     * token
     */
    public String token;

    /**
     * 房间语音id
     */
    public long voice_room_id;

    /**
     * 主播id
     */
    public long anchor_uid;

    /**
     * rtc 类型
     */
    public String media_type;

    /**
     * rtc 房间id
     */
    public String mediaRoomId;

    /**
     * 直播录制id
     */
    public long live_record_id;
    /**
     * Free-form string; nothing in this class restricts its values.
     */
    public String room_type;

    /**
     * Each provider has its own RtcConfig slot, and media_type, being a plain String, is not tied
     * to any one of them here.
     */
    public RtcConfig nertc_sdk_info;
    public RtcConfig agora_sdk_info;
    public RtcConfig bytedance_sdk_info;
    public RtcConfig trtc_sdk_info;
}
