/*
 * Holds the display fields of a user tag (colors, text, image and scheme link) and moves them
 * through an Android Parcel. writeToParcel writes the seven strings in declaration order and
 * createFromParcel reads them back in that same order, so both must change together.
 */
package cn.lannenia.peanut.bean.makefriend

import android.os.Parcel
import android.os.Parcelable

data class UserTagsBean(
    var bg_color: String?,
    var border_color: String?,
    var desc: String?,
    var ext: String?,
    var font_color: String?,
    var image_url: String?,
    var scheme_url: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserTagsBean> {
        override fun createFromParcel(parcel: Parcel): UserTagsBean {
            return UserTagsBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<UserTagsBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null field is written as null and comes back as null from readString, so nullable
        // fields round-trip unchanged.
        dest.writeString(bg_color)
        dest.writeString(border_color)
        dest.writeString(desc)
        dest.writeString(ext)
        dest.writeString(font_color)
        dest.writeString(image_url)
        dest.writeString(scheme_url)
    }

}
