/*
 * Keeps the same result and ad fields as the first PK result message but is tagged with type code
 * 88 and its V2 message type string, so the two can be told apart. Parceling covers matching_infos
 * alone: writeToParcel writes the typed list and the Parcel constructor recreates it with the
 * PridaTecOverBean creator. As a result, ad, ta and fk are null on any copy taken from a Parcel.
 */
package cn.lannenia.im.custom.roompk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import com.lannenia.work.bean.PKToolsADD;
import com.lannenia.work.bean.TauntResponseInfoSimplifyBean;
import com.lannenia.work.bean.PridaTecOverBean;

import java.util.List;

/**
 * pk 结束时更新控件
 */

public class ChatRoomPKMatchInfoV2Attachment extends ChatRoomBaseAttachment implements Parcelable, Match {

    public List<PridaTecOverBean> matching_infos;
    public PKToolsADD ad; // 广告;
    @Nullable
    public TauntResponseInfoSimplifyBean ta;
    @Nullable
    public PKToolsADD fk;

    public ChatRoomPKMatchInfoV2Attachment() {
    }

    /**
     * Mirrors writeToParcel, which writes one typed list; any field added to the write side must
     * be read here in the same position.
     */
    public ChatRoomPKMatchInfoV2Attachment(Parcel in) {
        matching_infos = in.createTypedArrayList(PridaTecOverBean.CREATOR);
    }

    @Override
    public int getType() {
        return 88;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(matching_infos);
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_INFO_V2";
    }

    @Override
    public String getDesc(boolean z11) {
        return null;
    }

    /**
     * Entry point the platform uses to unparcel this type; newArray returns an empty array of the
     * requested size.
     */
    public static final Creator<ChatRoomPKMatchInfoV2Attachment> CREATOR = new Creator<ChatRoomPKMatchInfoV2Attachment>() {
        @Override
        public ChatRoomPKMatchInfoV2Attachment createFromParcel(Parcel in) {
            return new ChatRoomPKMatchInfoV2Attachment(in);
        }

        @Override
        public ChatRoomPKMatchInfoV2Attachment[] newArray(int size) {
            return new ChatRoomPKMatchInfoV2Attachment[size];
        }
    };
}
