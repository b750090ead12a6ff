/*
 * Holds one reward entry and copies its six fields to and from a Parcel in declaration order, with
 * the constructor and writeToParcel kept in step.
 */
package cn.lannenia.peanut.bean.recall

import android.os.Parcel
import android.os.Parcelable

data class RecallReward(
    val icon: String? = "",
    val name: String? = "",
    val status: Boolean = false,
    val period: String? = "",
    val price: Int = 0,
    val days: Int
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(period)
        parcel.writeInt(price)
        // days is written last, so it is also read last in the Parcel constructor.
        parcel.writeInt(days)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallReward> {
        override fun createFromParcel(parcel: Parcel): RecallReward {
            return RecallReward(parcel)
        }

        override fun newArray(size: Int): Array<RecallReward?> {
            return arrayOfNulls(size)
        }
    }
}
