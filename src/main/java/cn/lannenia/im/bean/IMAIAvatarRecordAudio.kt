/*
 * Gson fills one voice message from JSON by the serialized names, and the bean crosses component
 * boundaries as a Parcelable. writeToParcel writes the five fields as string, long, long, string,
 * string, and CREATOR reads them back in that same sequence.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 语音消息内容
 *
 * @param url 语音下载地址
 * @param duration 语音时长（毫秒）
 * @param size 语音大小
 * @param md5 语音MD5
 * @param ext 文件类型
 */
data class IMAIAvatarRecordAudio(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("dur")
    val duration: Long,
    @SerializedName("size")
    val size: Long,
    @SerializedName("md5")
    val md5: String? = null,
    @SerializedName("ext")
    val ext: String? = null,
) : Parcelable {
    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel; the body is embedded in IMAIAvatarRecordContent's parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(duration)
        parcel.writeLong(size)
        parcel.writeString(md5)
        parcel.writeString(ext)
    }

    companion object CREATOR : Parcelable.Creator<IMAIAvatarRecordAudio> {
        override fun createFromParcel(parcel: Parcel): IMAIAvatarRecordAudio {
            // The named arguments only fix which value lands in which field; the read calls
            // themselves still run top to bottom and must mirror the write sequence.
            return IMAIAvatarRecordAudio(
                url = parcel.readString(),
                duration = parcel.readLong(),
                size = parcel.readLong(),
                md5 = parcel.readString(),
                ext = parcel.readString()
            )
        }

        /**
         * Every slot starts null; the caller fills the array.
         */
        override fun newArray(size: Int): Array<IMAIAvatarRecordAudio?> {
            return arrayOfNulls(size)
        }
    }
}
