/*
 * A voice actor tag from a user profile, passed between screens by Parcel; the Parcel constructor
 * reads the six fields back in the order writeToParcel writes them.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户资料里的声优标签
 */
class AccompanyTagInfo(
    var id: Long? = null,
    var tag_name: String? = null,
    var sex: Int? = null,
    var personality: String? = null,
    var first_tab: String? = null,
    var order: Int? = null
) : Parcelable {

    /**
     * The nullable numbers go through readValue, which keeps null apart from zero; the casts
     * expect the boxed Long and Integer that writeValue wrote.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(tag_name)
        parcel.writeValue(sex)
        parcel.writeString(personality)
        parcel.writeString(first_tab)
        parcel.writeValue(order)
    }

    /**
     * No file descriptors inside, so 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccompanyTagInfo> = object : Parcelable.Creator<AccompanyTagInfo> {
            override fun createFromParcel(parcel: Parcel): AccompanyTagInfo = AccompanyTagInfo(parcel)
            override fun newArray(size: Int): Array<AccompanyTagInfo?> = arrayOfNulls(size)
        }
    }
}
