/*
 * Holds one comment and moves it through a Parcel: its author, text, time, like state and the user
 * it replies to. Values are written and read in one fixed order. The optional
 * DraveNoChildCommentsBean comes after a 0 or 1 flag, and its items are DraveNoCommentsBean again,
 * so a whole comment tree is written depth first.
 */
package cn.lannenia.peanut.bean.draveno

import android.os.Parcel
import android.os.Parcelable

/**
 * sex is the only parameter without a default, so every direct construction must supply it.
 */
data class DraveNoCommentsBean(
    val uid: Long = 0L,
    val avatar: String? = "",
    val nick_name: String? = "",
    val sex: Int,
    val text_content: String? = "",
    val create_time: Long = 0L,
    var comment_id: Long = 0L,
    var reply_detail_info: DraveNoChildCommentsBean? = null,
    var comment_like_count: Int = 0,
    var comment_like_status: Int = 0,
    val anonymous_status: Int = 0,
    val ruid: Long = 0L,
    val ravatar: String? = "",
    val rnick_name: String? = "",
    val reply_id: Long = 0L
) : Parcelable {
    /**
     * A Parcel carries no field names, so any change to the order or type of fields here must be
     * made in writeToParcel too.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        // A leading 0 marks a null reply detail
        if (parcel.readInt() == 0) null else DraveNoChildCommentsBean.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(avatar)
        parcel.writeString(nick_name)
        parcel.writeInt(sex)
        parcel.writeString(text_content)
        parcel.writeLong(create_time)
        parcel.writeLong(comment_id)
        val detail = reply_detail_info
        if (detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Child comments hold DraveNoCommentsBean items, so this recurses once per nesting
            // level, matching the reader.
            detail.writeToParcel(parcel, flags)
        }
        // Reading continues at this field whether or not a detail was written, so both branches
        // above must end at the same position.
        parcel.writeInt(comment_like_count)
        parcel.writeInt(comment_like_status)
        parcel.writeInt(anonymous_status)
        parcel.writeLong(ruid)
        parcel.writeString(ravatar)
        parcel.writeString(rnick_name)
        parcel.writeLong(reply_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<DraveNoCommentsBean> {
        override fun createFromParcel(parcel: Parcel): DraveNoCommentsBean {
            return DraveNoCommentsBean(parcel)
        }

        override fun newArray(size: Int): Array<DraveNoCommentsBean?> {
            return arrayOfNulls(size)
        }
    }
}
