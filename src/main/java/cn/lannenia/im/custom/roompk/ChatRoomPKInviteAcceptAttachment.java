/*
 * Describes the acceptance of a PK invite: the match id, both room ids, the rival's cover and
 * name, the expiry, the channel name and token, the PK period, the cdn, the match and room PK
 * types, the battle and room status, the version, the privacy flag and the hot switch info. The
 * no-argument constructor gives empty defaults, and the full constructor copies every value in one
 * call. The type code is 85; the description is always null.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import com.google.gson.annotations.SerializedName;

/**
 * pk 邀请同意状态通知消息
 */

public class ChatRoomPKInviteAcceptAttachment extends ChatRoomBaseAttachment {
    public String c;                  //对方房间封面
    public long i;                  //pk 的 matchId
    public long r;                   //邀请自己房间的roomId
    public String p;                 //pk 阶段
    public String cdn;                 //邀请自己房间的cdn
    public long ri;              //对方房间roomId
    public long e;               //过期时间
    /**
     * Gson reads and writes this field under the JSON key "v", not "version".
     */
    @SerializedName("v")
    public int version;                      // pk 版本
    /**
     * Gson maps the JSON key "hp" onto this field.
     */
    @SerializedName("hp")
    public int roomPkHidePush;               // 房间是否有防窥pk
    public String n;              //对方房间名字
    public String cn;            //邀请人的channelName
    public String t;                  //邀请人的token
    public String mt;                  //匹配类型
    public int bs;                //战斗状态
    public int rs;                //房间状态
    public String prt;               //房间pk类型
    public LantaRenRtcHotSwitchInfo hs;

    /**
     * Java already zeroes the number fields, so the lasting effect here is that c and n start as
     * empty strings; p, cdn, cn, t, mt and prt stay null, as does hs.
     */
    public ChatRoomPKInviteAcceptAttachment() {
        this.i = 0;
        this.r = 0;
        this.c = "";
        this.n = "";
        this.ri = 0;
        this.e = 0;
        this.version = 0;
        this.roomPkHidePush = 0;
        this.rs = 0;

    }

    /**
     * The parameter order differs from the field order: the fifth argument is the rival room id
     * (ri) and the sixth the expiry (e). Both are longs, so swapping them still compiles and
     * silently stores each in the other's field.
     */
    public ChatRoomPKInviteAcceptAttachment(long matchId, long roomId, String cover, String rivalName,
                                            long rivalRoomId, long expireTime,
                                            String channelName, String token, String pkPeriod,
                                            String cdn, String matchType, int battleStatus,
                                            int version, int roomPkHidePush,
                                            String pkRoomType, LantaRenRtcHotSwitchInfo hotSwitchInfo, int roomStatus) {
        this.i = matchId;
        this.r = roomId;
        this.c = cover;
        this.n = rivalName;
        this.e = expireTime;
        this.ri = rivalRoomId;
        this.cn = channelName;
        this.t = token;
        this.p = pkPeriod;
        this.cdn = cdn;
        this.mt = matchType;
        this.bs = battleStatus;
        {
            // The surrounding braces form a plain block with no locals; these assignments behave
            // just like the ones above it.
            this.version = version;
            this.roomPkHidePush = roomPkHidePush;
            this.prt = pkRoomType;
            this.hs = hotSwitchInfo;
            this.rs = roomStatus;
        }
    }


    @Override
    public int getType() {
        return 85;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_ACCEPT";
    }

    @Override
    public String getDesc(boolean z11) {
        // No description is produced for either flag value.
        return null;
    }

}
