/*
 * Holds who named a song and carries it across Android components with a hand-written Parcelable.
 * createFromParcel reads values in the same order writeToParcel writes them and passes them to the
 * constructor by position.
 */
package cn.lannenia.peanut.bean.sing

import android.os.Parcel
import android.os.Parcelable

/**
 * Who named a song (naming_uid, avatar, name), with the gift and count it took, until effect_time
 * (ms), and the naming tag.
 */
data class SingNamingBean(
    var naming_uid: Long = 0L,
    var naming_avatar: String? = null,
    var naming_user_name: String? = null,
    var gift_icon: String? = null,
    var gift_num: Int = 0,
    var effect_time: Long = 0L,
    var tags: SingNamingTagBean? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(naming_uid)
        parcel.writeString(naming_avatar)
        parcel.writeString(naming_user_name)
        parcel.writeString(gift_icon)
        parcel.writeInt(gift_num)
        parcel.writeLong(effect_time)
        // tags is nested as a Parcelable. writeParcelable stores its class name with it, and a
        // null tags is written as null and read back as null.
        parcel.writeParcelable(tags, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingNamingBean> {
        override fun createFromParcel(parcel: Parcel): SingNamingBean {
            // The reads must match the write order and types exactly. SingNamingTagBean's class
            // loader lets readParcelable find that class.
            return SingNamingBean(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readParcelable(SingNamingTagBean::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SingNamingBean?> {
            return arrayOfNulls(size)
        }
    }
}
