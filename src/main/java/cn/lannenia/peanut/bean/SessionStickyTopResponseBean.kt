/*
 * Wraps the sticky-top response: a nullable list of content items and a nullable list of per-type
 * configs, filled by Gson and passed on as a Parcelable. writeToParcel stores each list as a
 * presence flag, then its size, then each item through that item's own writeToParcel, content
 * first. The Parcel constructor reads both lists back in the same order with readNullableList and
 * the item CREATORs.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 会话置顶接口响应实体类
 *
 * @param content 置顶数据列表
 * @param config 每一类型置顶配置列表
 */
data class SessionStickyTopResponseBean(
    @SerializedName("content")
    val content: ArrayList<SessionStickyTopContentBean>? = null,
    @SerializedName("config")
    val config: ArrayList<SessionStickyTopConfigBean>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        readNullableList(parcel, SessionStickyTopContentBean.CREATOR),
        readNullableList(parcel, SessionStickyTopConfigBean.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast. A null list writes only a 0, while an
        // empty list writes 1 then size 0, so the two stay distinct after unparcelling.
        val content = content
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content.size)
            for (item in content) {
                item.writeToParcel(parcel, flags)
            }
        }
        val config = config
        if (config == null) {
            parcel.writeInt(0)
            // Returns after the 0 flag, so nothing more is written for a null config list.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(config.size)
        for (item in config) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionStickyTopResponseBean> = object : Parcelable.Creator<SessionStickyTopResponseBean> {
            override fun createFromParcel(parcel: Parcel): SessionStickyTopResponseBean {
                return SessionStickyTopResponseBean(parcel)
            }

            override fun newArray(size: Int): Array<SessionStickyTopResponseBean?> {
                return arrayOfNulls<SessionStickyTopResponseBean>(size)
            }
        }

        // A 0 flag marks a null list; otherwise the size follows, then the items
        private fun <T> readNullableList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<T>(size)
            // For example, flag 1 and size 2 read two items. Each item consumes exactly the fields
            // its writeToParcel wrote, so the next list starts at the right position.
            for (i in 0 until size) {
                list.add(creator.createFromParcel(parcel))
            }
            return list
        }
    }
}
