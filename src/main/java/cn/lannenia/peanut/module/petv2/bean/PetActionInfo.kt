/*
 * Holds one pet action key with its animation URL, read from JSON by Gson and parcelled as two
 * strings.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One action of a pet stage: its key (PET_NOR, PET_TOUCH, PET_WEAK_UP ...) and the animation that
 * plays it.
 */
@Keep
data class PetActionInfo(
    @SerializedName("action_key")
    val actionKey: String? = "",
    @SerializedName("action_url")
    val actionUrl: String? = "",
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionKey)
        dest.writeString(actionUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetActionInfo> {
        override fun createFromParcel(parcel: Parcel): PetActionInfo {
            // Reads the two strings back in the order writeToParcel wrote them, key then URL; a
            // null string stays null.
            return PetActionInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PetActionInfo?> = arrayOfNulls(size)
    }
}
