/*
 * Describes one contract task by title, description, type string and status, and writes the four
 * fields to a Parcel in that order, which the Parcel constructor reads back identically. The
 * companion lists the task type strings that the type field can be compared against.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContractTaskBean(
    val title: String = "",
    val desc: String = "",
    val task_type: String = "",
    val status: Int = -1
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(task_type)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractTaskBean> {
            override fun createFromParcel(parcel: Parcel): ContractTaskBean {
                return ContractTaskBean(parcel)
            }

            override fun newArray(size: Int): Array<ContractTaskBean?> {
                return arrayOfNulls(size)
            }
        }

        const val TYPE_GAME_TOGETHER = "GAME_TOGETHER"
        const val TYPE_CHAT = "CHAT"
        const val TYPE_MIKE_TOGETHER = "MIKE_TOGETHER"
        const val TYPE_ROOM_TOGETHER = "ROOM_TOGETHER"
    }
}
