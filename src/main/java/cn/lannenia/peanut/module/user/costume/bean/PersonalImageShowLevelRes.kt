/*
 * Carries three image strings for a level display: a dialog background, a level icon and a
 * background image. Gson maps them from JSON, and the class is parcelled as a Parcelable.
 */
package cn.lannenia.peanut.module.user.costume.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalImageShowLevelRes(
    @SerializedName("dialog_bg_img") val dialogBgImg: String? = "",
    @SerializedName("level_icon") val levelIcon: String? = "",
    @SerializedName("bg_img") val bgImg: String? = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the three readString calls in createFromParcel, or the values land in
     * the wrong fields. A null string reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dialogBgImg)
        dest.writeString(levelIcon)
        dest.writeString(bgImg)
    }

    companion object CREATOR : Parcelable.Creator<PersonalImageShowLevelRes> {
        override fun createFromParcel(parcel: Parcel): PersonalImageShowLevelRes {
            return PersonalImageShowLevelRes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PersonalImageShowLevelRes?> {
            return arrayOfNulls(size)
        }
    }
}
