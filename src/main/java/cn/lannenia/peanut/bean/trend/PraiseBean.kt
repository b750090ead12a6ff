/*
 * Holds three nullable strings and moves them through an Android Parcel, written by writeToParcel
 * and rebuilt by the CREATOR companion.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

/**
 * 说明：点赞 bean
 */
class PraiseBean(
    var praise_icon: String? = "",
    var praise_ani_url: String? = "",
    var praise_tip: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(praise_icon)
        parcel.writeString(praise_ani_url)
        parcel.writeString(praise_tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PraiseBean> {
        override fun createFromParcel(parcel: Parcel): PraiseBean {
            // Reads in the same order writeToParcel wrote, and a null string comes back as null,
            // not as the empty-string default.
            return PraiseBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PraiseBean?> {
            return arrayOfNulls(size)
        }
    }
}
