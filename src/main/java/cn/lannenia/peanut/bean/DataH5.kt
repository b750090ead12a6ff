/*
 * Carries the fields of an H5PopAttachment as a Parcelable value so they can be passed between
 * Android components. The companion's copy builds an instance from an attachment, and
 * writeToParcel and CREATOR turn it into a Parcel and back. The Parcel layout is purely
 * positional, so adding or reordering a field means changing the constructor, writeToParcel,
 * createFromParcel and copy together. getPopPosition merges the two position fields into one list.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.custom.safe.H5PopAttachment

/**
 * Only showed and pop_position are mutable; showed is the one field with a default, and copy
 * always starts it at false.
 */
data class DataH5(
    var showed: Boolean = false,
    val bg_img: String?,
    val url: String?,
    val width: Int,
    val height: Int,
    var pop_position: String?,
    val pop_position_list: List<String>?,
    val toast_limit_version: Int,
    val toast_msg: String?,
    val close_type: Int,
    val support_pack_up: Boolean,
    val pack_up_position: ArrayList<String>?,
    val pack_up_img: String?,
    val support_countdown: Boolean,
    val end_time_millis: Long,
    val close_time_millis: Long,
    val click_behavior: Int,
    val view_status: Int,
    val packIcon: String?,
    val packTagIcon: String?,
    val weight: Int,
    val title: String?

) : Parcelable {

    /**
     * Positions from pop_position_list, plus pop_position if it is set and not already listed.
     */
    fun getPopPosition(): List<String> {
        val list = ArrayList<String>()
        // A null or empty list adds nothing, so with both position fields unset the result is an
        // empty list.
        if (!pop_position_list.isNullOrEmpty()) {
            list.addAll(pop_position_list)
        }
        // Example: list ["top", "bottom"] with pop_position "bottom" stays at two entries; with
        // "center" it becomes ["top", "bottom", "center"], the single value always going last.
        if (!pop_position.isNullOrEmpty() && !list.contains(pop_position)) {
            // The non-null assertion is needed because pop_position is a var, which blocks a smart
            // cast; the check above has already excluded null.
            list.add(pop_position!!)
        }
        return list;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as 1 or 0 because createFromParcel reads each back with readInt() != 0.
        parcel.writeInt(if (showed) 1 else 0)
        parcel.writeString(bg_img)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(pop_position)
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // nullable lists survive the round trip.
        parcel.writeStringList(pop_position_list)
        parcel.writeInt(toast_limit_version)
        parcel.writeString(toast_msg)
        parcel.writeInt(close_type)
        parcel.writeInt(if (support_pack_up) 1 else 0)
        parcel.writeStringList(pack_up_position)
        parcel.writeString(pack_up_img)
        parcel.writeInt(if (support_countdown) 1 else 0)
        parcel.writeLong(end_time_millis)
        parcel.writeLong(close_time_millis)
        parcel.writeInt(click_behavior)
        parcel.writeInt(view_status)
        parcel.writeString(packIcon)
        parcel.writeString(packTagIcon)
        parcel.writeInt(weight)
        parcel.writeString(title)
    }

    /**
     * Zero means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DataH5> = object : Parcelable.Creator<DataH5> {
            override fun createFromParcel(parcel: Parcel): DataH5 {
                // Arguments are read in exactly the order and with the types that writeToParcel
                // wrote them; any mismatch shifts every later field.
                return DataH5(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DataH5?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps each attachment field to the constructor parameter of the same name, with showed
         * reset to false.
         */
        fun copy(attachment: H5PopAttachment): DataH5 {
            return DataH5(
                false,
                attachment.bg_img,
                attachment.url,
                attachment.width,
                attachment.height,
                attachment.pop_position,
                attachment.pop_position_list,
                attachment.toast_limit_version,
                attachment.toast_msg,
                attachment.close_type,
                attachment.support_pack_up,
                attachment.pack_up_position,
                attachment.pack_up_img,
                attachment.support_countdown,
                attachment.end_time_millis,
                attachment.close_time_millis,
                attachment.click_behavior,
                attachment.view_status,
                attachment.packIcon,
                attachment.packTagIcon,
                attachment.weight,
                attachment.title
            )
        }
    }
}
