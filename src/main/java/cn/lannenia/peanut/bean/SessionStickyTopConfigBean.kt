/*
 * Carries one sticky-top configuration entry, filled by Gson from the max_count, current_count,
 * type and priority keys, and passed between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and CREATOR unparcels through the Parcel constructor,
 * which reads them back in that same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 会话置顶配置项
 * @param maxCount 总置顶数
 * @param currentCount 当前会话置顶数量
 * @param type 类型
 * @param priority 优先级
 */
data class SessionStickyTopConfigBean(
    @SerializedName("max_count")
    val maxCount: Int = 0,
    @SerializedName("current_count")
    val currentCount: Int = 0,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("priority")
    val priority: Int = 0
) : Parcelable {

    /**
     * Reads int, int, nullable string, int, matching writeToParcel. Changing the order on only one
     * side would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxCount)
        parcel.writeInt(currentCount)
        parcel.writeString(type)
        parcel.writeInt(priority)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionStickyTopConfigBean> = object : Parcelable.Creator<SessionStickyTopConfigBean> {
            override fun createFromParcel(parcel: Parcel): SessionStickyTopConfigBean {
                return SessionStickyTopConfigBean(parcel)
            }

            override fun newArray(size: Int): Array<SessionStickyTopConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
