/*
 * Describes a dress-up item: frame, long-frame and four corner image URLs, a background animation,
 * a base_rgb string, medal icons, and version numbers for the background and the frame.
 * writeToParcel writes these field by field, and the Parcel constructor reads them back in the
 * same order. Each of the two nullable Int versions is stored as a presence int followed by the
 * value. isFrameNewVersion and isBGNewVersion report whether the matching version equals 1.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 装扮-详情
 **/

data class DressUpDetails(
    val frame_url: String?,
    val frame_long_url: String?,
    val left_down_corner_url: String?,
    val left_up_corner_url: String?,
    val right_down_corner_url: String?,
    val right_up_corner_url: String?,
    val bg_animation: String? = null, // 背景图
    val base_rgb: String? = "",
    val medals: ArrayList<String>? = null, // 勋章图标
    val bg_version:Int? = 0, // 背景版本号，1 为新版
    val frame_version:Int? = 0, // 头像框版本号，1 为新版
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * 是否新版头像框
     */
    fun isFrameNewVersion(): Boolean{
       // A null or 0 version, 0 being the default, gives false; only exactly 1 counts as the new
       // version.
       return frame_version == 1
    }

    /**
     * 是否新版背景图
     */
    fun isBGNewVersion(): Boolean {
        return bg_version == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(frame_url)
        parcel.writeString(frame_long_url)
        parcel.writeString(left_down_corner_url)
        parcel.writeString(left_up_corner_url)
        parcel.writeString(right_down_corner_url)
        parcel.writeString(right_up_corner_url)
        parcel.writeString(bg_animation)
        parcel.writeString(base_rgb)
        parcel.writeStringList(medals)

        // The flag is written even when the value is null, so the reader's two-step read stays
        // aligned.
        if (bg_version == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(bg_version)
        }

        if (frame_version == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(frame_version)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DressUpDetails> {
        override fun createFromParcel(parcel: Parcel): DressUpDetails {
            return DressUpDetails(parcel)
        }

        override fun newArray(size: Int): Array<DressUpDetails?> {
            return arrayOfNulls(size)
        }
    }
}
