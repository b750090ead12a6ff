/*
 * Describes one video and parcels it by hand. writeToParcel and createFromParcel must keep the
 * same field order, and each nullable number is framed by a presence int so that null survives the
 * round trip. Strings use writeString and readString, which carry null on their own.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

/**
 * 视频实体：动态的视频和 MV 模板视频。select 为 1 时是列表里选中的那个。
 */
data class VideoInfoBean(
    val video_id: Long? = 0,//视频id
    val video_url: String? = "",//视频地址
    val video_cover: String? = "",//视频封面
    val mv_cover: String? = "",//MV封面
    val video_duration: Long? = 0,//时长（毫秒）
    var select: Int? = 0//是否是选中状态
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoInfoBean> {

            override fun createFromParcel(parcel: Parcel): VideoInfoBean {
                // Reads in the order of the writes: id, url, cover, MV cover, duration, select.
                // For example, a null video_id reads a 0 flag and skips the long, so the next read
                // lands on video_url.
                return VideoInfoBean(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<VideoInfoBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable numbers get a presence int (1 present, 0 null) before their value, in the order
     * createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeNullableLong(parcel, video_id)
        parcel.writeString(video_url)
        parcel.writeString(video_cover)
        parcel.writeString(mv_cover)
        writeNullableLong(parcel, video_duration)
        // Copied to a local so the smart cast holds, because select is a var and could change
        // between the check and the write.
        val selected = select
        if (selected != null) {
            parcel.writeInt(1)
            parcel.writeInt(selected)
        } else {
            parcel.writeInt(0)
        }
    }

    private fun writeNullableLong(parcel: Parcel, value: Long?) {
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeLong(value)
        } else {
            parcel.writeInt(0)
        }
    }
}
