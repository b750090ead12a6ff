/*
 * Holds the PK results that update the controls when a PK ends, along with an optional ad, a taunt
 * payload and a second ad payload, under type code 87. It implements Parcelable, but only
 * matching_infos crosses a Parcel: writeToParcel writes it as a typed list and the Parcel
 * constructor reads it back with the PridaTecOverBean creator. A copy rebuilt from a Parcel
 * therefore has ad, ta and fk null.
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

public class ChatRoomPKMatchInfoAttachment extends ChatRoomBaseAttachment implements Parcelable, Match {

    public List<PridaTecOverBean> matching_infos;
    public PKToolsADD ad; // 广告;
    @Nullable
    public TauntResponseInfoSimplifyBean ta;
    @Nullable
    public PKToolsADD fk;

    public ChatRoomPKMatchInfoAttachment() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a list that was written as null comes
     * back as null.
     */
    public ChatRoomPKMatchInfoAttachment(Parcel in) {
        matching_infos = in.createTypedArrayList(PridaTecOverBean.CREATOR);
    }

    @Override
    public int getType() {
        return 87;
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
        return "VOICE_ROOM_MATCH_INFO";
    }

    @Override
    public String getDesc(boolean z11) {
        return null;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates, leaving each
     * slot null.
     */
    public static final Creator<ChatRoomPKMatchInfoAttachment> CREATOR = new Creator<ChatRoomPKMatchInfoAttachment>() {
        @Override
        public ChatRoomPKMatchInfoAttachment createFromParcel(Parcel in) {
            return new ChatRoomPKMatchInfoAttachment(in);
        }

        @Override
        public ChatRoomPKMatchInfoAttachment[] newArray(int size) {
            return new ChatRoomPKMatchInfoAttachment[size];
        }
    };
}
