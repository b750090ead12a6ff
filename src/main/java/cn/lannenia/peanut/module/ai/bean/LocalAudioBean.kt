/*
 * Holds one audio entry (id, name, size, duration, path and a selection flag) and copies it into
 * and out of an Android Parcel. writeToParcel emits the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order.
 */
package cn.lannenia.peanut.module.ai.bean

import android.os.Parcel
import android.os.Parcelable

class LocalAudioBean(
    var id: Long? = 0,
    var name: String? = null,
    var size: Long? = 0,
    var duration: Long? = 0,
    var path: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no nullable Long, so each nullable Long goes out as an int flag (0 for null,
        // 1 otherwise) followed by the value only when present. The reader must consume the flag
        // first, in this same field order.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(name)
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(size!!)
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration!!)
        }
        dest.writeString(path)
        // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LocalAudioBean> {
        override fun createFromParcel(parcel: Parcel): LocalAudioBean {
            // Starts from a default bean and overwrites every field, so a null id written out
            // comes back as null rather than the constructor default of 0.
            return LocalAudioBean().apply {
                id = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
                name = parcel.readString()
                size = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
                duration = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
                path = parcel.readString()
                isSelected = parcel.readInt() != 0
            }
        }

        override fun newArray(size: Int): Array<LocalAudioBean?> {
            return arrayOfNulls(size)
        }

    }
}
