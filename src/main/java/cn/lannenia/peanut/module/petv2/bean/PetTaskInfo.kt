/*
 * Holds a task's icon, scheme and dialog scheme, which Gson can read from JSON and Android can
 * pass between components as a Parcelable.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PetTaskInfo(
    val icon: String? = "",
    val scheme: String? = "",
    @SerializedName("dialog_scheme")
    val dialogScheme: String? = "",
) : Parcelable {
    /**
     * The creator reads icon, scheme and dialogScheme in the same order that writeToParcel writes
     * them, so changing one side without the other shifts every value.
     */
    class TaskInfoCreator : Parcelable.Creator<PetTaskInfo> {
        override fun createFromParcel(parcel: Parcel): PetTaskInfo =
            PetTaskInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<PetTaskInfo?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(scheme)
        dest.writeString(dialogScheme)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetTaskInfo> = TaskInfoCreator()
    }

    override fun describeContents() = 0
}
