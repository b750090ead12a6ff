/*
 * Holds one gift's name, icon, id and message and parcels them in a fixed order. CommandWorldBean
 * writes and reads these records inline inside its own gift list, so any change to the field order
 * here changes its parcel layout too.
 */
package cn.lannenia.peanut.module.lantaren.module.player.god.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CommandWorldGiftBean(
    val name: String?,
    val icon: String?,
    val gift_id: Long?,
    val message: String?
) : Parcelable {

    override fun describeContents() = 0

    // A nullable value is prefixed with 0 (null) or 1 (value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(icon)
        if (gift_id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(gift_id)
        }
        writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommandWorldGiftBean> =
            object : Parcelable.Creator<CommandWorldGiftBean> {
                // Kotlin evaluates the arguments left to right, so the gift_id flag and value are
                // read between icon and message, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel): CommandWorldGiftBean = CommandWorldGiftBean(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<CommandWorldGiftBean?> = arrayOfNulls(size)
            }
    }
}
