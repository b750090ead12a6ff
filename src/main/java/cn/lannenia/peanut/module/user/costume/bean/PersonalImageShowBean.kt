/*
 * Holds the image, animation, name, tag and background strings for a personal show. Gson fills it
 * from the JSON keys given in each @SerializedName, and it passes between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the five strings in the same
 * order, so adding or reordering a field means changing both.
 */
package cn.lannenia.peanut.module.user.costume.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalImageShowBean(
    @SerializedName("img") val img: String? = "",
    @SerializedName("ani") val ani: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("personal_show_tag") val personalShowTag: String? = "",
    @SerializedName("personal_show_bg") val personalShowBg: String? = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(img)
        dest.writeString(ani)
        dest.writeString(name)
        dest.writeString(personalShowTag)
        dest.writeString(personalShowBg)
    }

    /**
     * Prefers the animation over the static image. With ani "a.webp" and img "b.png" it returns
     * "a.webp". An empty or null ani falls through to img, and if both are empty or null the
     * result is "".
     */
    fun getCostumeImage(): String {
        ani?.let { if (it.isNotEmpty()) return it }
        img?.let { if (it.isNotEmpty()) return it }
        return ""
    }

    companion object CREATOR : Parcelable.Creator<PersonalImageShowBean> {
        override fun createFromParcel(parcel: Parcel): PersonalImageShowBean {
            return PersonalImageShowBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PersonalImageShowBean?> {
            return arrayOfNulls(size)
        }
    }
}
