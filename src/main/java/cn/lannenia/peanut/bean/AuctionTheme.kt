/*
 * A selectable theme whose type, name and image map from snake_case JSON keys through Gson, and
 * which can cross an Android Parcel. Selection is kept as an Int, with 1 meaning selected and 0
 * meaning not.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuctionTheme(
    @SerializedName("theme_type")
    val themeType: String? = null,
    @SerializedName("theme_name")
    val themeName: String? = null,
    @SerializedName("theme_img")
    val themeImg: String? = null,
    var selected: Int = 0,
) : Parcelable {

    fun setSelected(select: Boolean) {
        this.selected = if (select) 1 else 0
    }

    /**
     * Any value other than 1 counts as not selected.
     */
    fun isSelected(): Boolean {
        return selected == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(themeType)
        dest.writeString(themeName)
        dest.writeString(themeImg)
        dest.writeInt(selected)
    }

    companion object CREATOR : Parcelable.Creator<AuctionTheme> {
        override fun createFromParcel(parcel: Parcel): AuctionTheme {
            // The three strings and the flag are read back in the order writeToParcel wrote them.
            return AuctionTheme(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AuctionTheme?> {
            return arrayOfNulls(size)
        }
    }
}
