/*
 * Holds one scene entry with its text fields, id, selection state and an optional nested video,
 * and parcels them in a fixed order. Strings are written directly. Each nullable number or object
 * is preceded by an int marker, 0 for null and 1 for present.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

data class ModelListInfoBean(
    val content: String? = "",//简介
    val icon: String? = "",//图片封面
    val name: String? = "",//场景名
    val style: String? = "",//风格
    val id: Long? = 0,//场景id
    var select: Int? = 0,//是否是选中状态
    val video: VideoInfoBean? = null//视频实体
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ModelListInfoBean> {

            override fun createFromParcel(parcel: Parcel): ModelListInfoBean {
                // Each marker is read before its value, so a present id reads 1 and then the long.
                // The video is rebuilt by VideoInfoBean.CREATOR starting at the current Parcel
                // position.
                return ModelListInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else VideoInfoBean.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<ModelListInfoBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(content)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(style)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        if (select != null) {
            parcel.writeInt(1)
            // select is a var, so the null check above cannot smart-cast it, and the value is
            // forced here instead.
            parcel.writeInt(select!!)
        } else {
            parcel.writeInt(0)
        }
        if (video != null) {
            parcel.writeInt(1)
            // The video's fields are written inline into this Parcel, so its writer and
            // VideoInfoBean.CREATOR must agree on the layout.
            video.writeToParcel(parcel, p1)
        } else {
            parcel.writeInt(0)
        }
    }
}
