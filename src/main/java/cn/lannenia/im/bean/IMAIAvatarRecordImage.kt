/*
 * Describes an image part of a record, with Gson-mapped fields and Parcelable support.
 * writeToParcel and CREATOR.createFromParcel share one fixed order: url, width, height, size, md5,
 * ext, name. The content record writes this layout inline after its marker int, so changing the
 * order here shifts everything the content record reads after it.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 图片消息内容
 *
 * @param url 图片下载地址
 * @param md5 图片MD5
 * @param ext 文件类型
 * @param name 图片名称
 * @param width 图片宽度
 * @param height 图片高度
 * @param size 图片大小
 */
data class IMAIAvatarRecordImage constructor(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("size")
    val size: Long,
    @SerializedName("md5")
    val md5: String? = null,
    @SerializedName("ext")
    val ext: String? = null,
    @SerializedName("name")
    val name: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings go through writeString, which also encodes null, so these fields need no
     * marker ints, unlike the nested parts of the content record.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(size)
        parcel.writeString(md5)
        parcel.writeString(ext)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<IMAIAvatarRecordImage> {
        /**
         * Width is read before height to match the write order; swapping the two would not fail
         * but would quietly exchange the dimensions.
         */
        override fun createFromParcel(parcel: Parcel): IMAIAvatarRecordImage {
            return IMAIAvatarRecordImage(
                url = parcel.readString(),
                width = parcel.readInt(),
                height = parcel.readInt(),
                size = parcel.readLong(),
                md5 = parcel.readString(),
                ext = parcel.readString(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IMAIAvatarRecordImage?> {
            return arrayOfNulls(size)
        }
    }
}
