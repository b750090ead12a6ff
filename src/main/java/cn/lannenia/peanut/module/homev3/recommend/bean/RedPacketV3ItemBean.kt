/*
 * Hand-written Parcelable for a red packet or gift entry. writeToParcel writes the ten fields in
 * declaration order, the private constructor reads them back in the same order, and CREATOR calls
 * that constructor. Nullable numbers go through writeValue and readValue, so a null type, id or
 * time comes back as null.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 房间列表上的红包和礼物：type 3、4 是红包，其他是礼物。start_mills 是开抢时间，
 * local_time 是本地收到的时间，用来算"即将开始"的倒计时。
 */
data class RedPacketV3ItemBean(
    val type: Int? = 0,
    val id: Long? = 0L,
    val amount: Long? = 0L,
    val bg_img: String? = "",
    val bg_rgb: String? = "",
    val start_mills: Long? = 0L,
    val end_millis: Long? = 0L,
    val name: String? = "",
    val icon: String? = "",
    var local_time: Long? = 0L
) : Parcelable {

    /**
     * These reads must match writeToParcel field for field; a field added to one must be added at
     * the same position in the other.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as Long?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeValue(id)
        parcel.writeValue(amount)
        parcel.writeString(bg_img)
        parcel.writeString(bg_rgb)
        parcel.writeValue(start_mills)
        parcel.writeValue(end_millis)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeValue(local_time)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun isRedPacket(type: Int?): Boolean = type == 3 || type == 4

        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketV3ItemBean> = object : Parcelable.Creator<RedPacketV3ItemBean> {
            override fun createFromParcel(parcel: Parcel): RedPacketV3ItemBean = RedPacketV3ItemBean(parcel)
            override fun newArray(size: Int): Array<RedPacketV3ItemBean?> = arrayOfNulls(size)
        }
    }
}
