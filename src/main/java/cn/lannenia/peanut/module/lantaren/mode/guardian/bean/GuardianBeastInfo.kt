/*
 * Carries guardian-beast entry fields, with defaults and nullable values, and copies them across
 * Android Parcels. writeToParcel and the private Creator must stay in the same order. Each
 * nullable number is written as a 1/0 presence int, and its value follows only when the int is 1.
 * The two strings come after the numbers. Android finds CREATOR to rebuild instances.
 * @SerializedName lets Gson map the JSON key guardian_beast_click_scheme onto
 * guardianBeastClickScheme.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GuardianBeastInfo(val call_id: Long? = 0,
                             val show_entry: Int? = 0,
                             val valid_end_time: Long? = 0,
                             val guardian_beast_interact_ani: String? = "",
                             @SerializedName("guardian_beast_click_scheme")
                             val guardianBeastClickScheme: String? = "") : Parcelable {
    fun isShowEntry(): Boolean {
        // Null and any value other than 1 both give false, so show_entry = 2 hides the entry just
        // as a missing value does.
        return show_entry != null && 1 == show_entry
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // A null call_id writes only the 0 marker and no long, so the reader must check that
        // marker before it reads a value; call_id = 5 writes 1 and then 5.
        if (call_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(call_id)
        }
        if (show_entry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(show_entry)
        }
        if (valid_end_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(valid_end_time)
        }
        // Parcel.writeString accepts null itself, so the strings need no presence marker.
        parcel.writeString(guardian_beast_interact_ani)
        parcel.writeString(guardianBeastClickScheme)
    }

    private class Creator : Parcelable.Creator<GuardianBeastInfo> {
        override fun createFromParcel(parcel: Parcel): GuardianBeastInfo {
            // Each read takes its marker int first and reads a value only when the marker is not
            // 0, mirroring writeToParcel step for step.
            val call_id = if (parcel.readInt() == 0) null else parcel.readLong()
            val show_entry = if (parcel.readInt() == 0) null else parcel.readInt()
            val valid_end_time = if (parcel.readInt() == 0) null else parcel.readLong()
            val guardian_beast_interact_ani = parcel.readString()
            val guardianBeastClickScheme = parcel.readString()
            return GuardianBeastInfo(call_id,
                    show_entry,
                    valid_end_time,
                    guardian_beast_interact_ani,
                    guardianBeastClickScheme)
        }

        override fun newArray(size: Int): Array<GuardianBeastInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuardianBeastInfo> = Creator()
    }
}
