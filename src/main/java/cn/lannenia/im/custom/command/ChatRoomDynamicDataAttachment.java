/*
 * Chat-room attachment for "VOICE_ROOM_DYNAMIC_DATA" that carries one LantaRenDynamicData and can
 * travel through an Android Parcel. writeToParcel writes only that object, and the Parcel
 * constructor, reached through CREATOR, reads it back. The two must stay in step. The visibility
 * list inherited from the base is not written to the parcel.
 */
package cn.lannenia.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import cn.lannenia.im.bean.keep.LantaRenDynamicData;

@Keep
public class ChatRoomDynamicDataAttachment extends ChatRoomBaseAttachment implements Parcelable {

    public LantaRenDynamicData voice_room_dynamic_data;

    public ChatRoomDynamicDataAttachment(LantaRenDynamicData dynamicData) {
        voice_room_dynamic_data = dynamicData;
    }

    @Override
    public String getDesc(boolean isShort) {
        // Returns null, not an empty string, so callers that display the description must handle
        // null.
        return null;
    }

    @Override
    public int getType() {
        return 60;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_DYNAMIC_DATA";
    }

    public ChatRoomDynamicDataAttachment(Parcel in) {
        // Reads back the single parcelable written by writeToParcel. Passing the class loader of
        // LantaRenDynamicData lets the parcel resolve that type.
        voice_room_dynamic_data = in.readParcelable(LantaRenDynamicData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(voice_room_dynamic_data, flags);
    }

    /**
     * Required by Parcelable: the platform looks up this static field by name to rebuild instances
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ChatRoomDynamicDataAttachment> CREATOR = new Parcelable.Creator<ChatRoomDynamicDataAttachment>() {
        @Override
        public ChatRoomDynamicDataAttachment createFromParcel(Parcel in) {
            return new ChatRoomDynamicDataAttachment(in);
        }

        @Override
        public ChatRoomDynamicDataAttachment[] newArray(int size) {
            return new ChatRoomDynamicDataAttachment[size];
        }
    };
}
