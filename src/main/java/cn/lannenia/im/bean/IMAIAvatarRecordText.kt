/*
 * Wraps the text of a text message part; its parcel layout is a single string, written by
 * writeToParcel, read back by CREATOR, and embedded inline within the content record.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 文本消息内容
 *
 * @param text 消息文本
 */
data class IMAIAvatarRecordText(
    @SerializedName("text")
    val text: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<IMAIAvatarRecordText> {
        override fun createFromParcel(parcel: Parcel): IMAIAvatarRecordText {
            // A null text round-trips as null.
            return IMAIAvatarRecordText(parcel.readString())
        }

        override fun newArray(size: Int): Array<IMAIAvatarRecordText?> {
            return arrayOfNulls(size)
        }
    }
}
