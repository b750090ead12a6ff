/*
 * Carries a guide flag and two optional texts between Android components as a Parcelable.
 */
package cn.lannenia.peanut.bean.game

import android.os.Parcel
import android.os.Parcelable

data class SudGameGuideBean(
    val guide: Int = 0,
    val guide_content: String? = null,
    val screen_msg: String? = null,
) : Parcelable {
    /**
     * Reads the int and then the two strings, in the same order writeToParcel writes them.
     * Changing one order without the other misreads the data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(guide)
        dest.writeString(guide_content)
        dest.writeString(screen_msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks up the companion named CREATOR to rebuild instances. newArray returns an
     * array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SudGameGuideBean> {
        override fun createFromParcel(parcel: Parcel): SudGameGuideBean {
            return SudGameGuideBean(parcel)
        }

        override fun newArray(size: Int): Array<SudGameGuideBean?> {
            return arrayOfNulls(size)
        }
    }


}
