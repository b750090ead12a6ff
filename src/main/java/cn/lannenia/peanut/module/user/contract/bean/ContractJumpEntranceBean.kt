/*
 * Carries an entrance's icon URL, scheme, tip text, tip background and tip display seconds, and
 * moves them across Android Parcels. writeToParcel and the Parcel constructor must handle fields
 * in the same order: four strings, then an int flag and, only when that flag is 1, the seconds
 * value.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContractJumpEntranceBean(
        val icon_url: String? = "",
        val scheme: String? = "",
        val tip_text: String? = "",
        val tip_bg: String? = "",
        val tip_show_seconds: Int? = 0
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(icon_url)
        writeString(scheme)
        writeString(tip_text)
        writeString(tip_bg)
        // Presence flag first, then the value when it is not null
        if (tip_show_seconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tip_show_seconds)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractJumpEntranceBean> = object : Parcelable.Creator<ContractJumpEntranceBean> {
            override fun createFromParcel(source: Parcel): ContractJumpEntranceBean = ContractJumpEntranceBean(source)
            override fun newArray(size: Int): Array<ContractJumpEntranceBean?> = arrayOfNulls(size)
        }
    }
}
