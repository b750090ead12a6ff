/*
 * Carries two nullable Long settings, dialog_hint_time and close_room_time, through a Parcel, each
 * as a presence int followed by the long when present; the constructor reads them in the same
 * order they are written.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SoloVoiceDetectionConfigBean(
    val dialog_hint_time: Long? = 0L,
    val close_room_time: Long? = 0L
) : Parcelable {
    /**
     * Arguments are positional: the first flag-and-long pair fills dialog_hint_time and the second
     * fills close_room_time, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (dialog_hint_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(dialog_hint_time)
        }
        // A null value writes just int 0, with no long after it.
        if (close_room_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(close_room_time)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoloVoiceDetectionConfigBean> {
        override fun createFromParcel(parcel: Parcel): SoloVoiceDetectionConfigBean {
            return SoloVoiceDetectionConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<SoloVoiceDetectionConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
