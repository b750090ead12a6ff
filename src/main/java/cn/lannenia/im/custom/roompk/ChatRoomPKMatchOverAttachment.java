/*
 * Reports that a PK is over: the result list l, the duration p and the reason a, plus the room PK
 * type, a kill flag read from JSON key "k", the value s and hot switch info, under type code 86
 * with a null description.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import com.google.gson.annotations.SerializedName;
import com.lannenia.work.bean.PridaTecOverBean;

import java.util.List;

/**
 * pk 结束通知消息
 */

public class ChatRoomPKMatchOverAttachment extends ChatRoomBaseAttachment implements Match {

    public List<PridaTecOverBean> l;   //pk 信息 列表
    public long p;                        //pk结束的持续时间
    public String a;                          //pk 结束的原因
    public String prt;               //房间pk类型
    /**
     * Gson fills isKill from the JSON key "k".
     */
    @SerializedName("k")
    public int isKill;
    public int s;
    public LantaRenRtcHotSwitchInfo hs;

    public ChatRoomPKMatchOverAttachment() {
    }

    /**
     * Sets only l, p and a; prt, isKill, s and hs keep their defaults of null or 0.
     */
    public ChatRoomPKMatchOverAttachment(List<PridaTecOverBean> list, long pkDuration, String reason) {
        this.l = list;
        this.p = pkDuration;
        this.a = reason;
    }

    @Override
    public int getType() {
        return 86;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_OVER";
    }

    @Override
    public String getDesc(boolean z11) {
        return null;
    }
}
