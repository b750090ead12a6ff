/*
 * A parcelable cost entry holding a message, an optional crossed-out message, an optional
 * superscript and an integer price, rebuilt from a Parcel in the same field order that
 * writeToParcel uses.
 */
package cn.lannenia.peanut.bean.ai

import android.os.Parcel
import android.os.Parcelable

data class AICost(val msg: String,
                  val cross_msg: String?,
                  val superscript: String?,
                  val price: Int) : Parcelable {
    /**
     * Reads msg, cross_msg, superscript, then price, exactly as writeToParcel writes them;
     * reordering either side shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(msg)
        writeString(cross_msg)
        writeString(superscript)
        writeInt(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AICost> = object : Parcelable.Creator<AICost> {
            override fun createFromParcel(source: Parcel): AICost = AICost(source)
            override fun newArray(size: Int): Array<AICost?> = arrayOfNulls(size)
        }
    }
}
