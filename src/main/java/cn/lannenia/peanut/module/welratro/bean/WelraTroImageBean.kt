/*
 * Holds one image entry (a required id and image URL, plus optional category, video and avatar
 * strings) and makes it Parcelable. writeToParcel writes the five strings in field order. CREATOR
 * passes the parcel to the secondary constructor, which reads them back in that same order.
 */
package cn.lannenia.peanut.module.welratro.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WelraTroImageBean(
    val id: String,
    val imageUrl: String,
    val categoryId: String? = null,
    val videoUrl: String? = null,
    val avatar: String? = null
) : Parcelable {
    /**
     * Reads must follow the write order; the first two are asserted non-null, so a parcel holding
     * null there throws.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(imageUrl)
        writeString(categoryId)
        writeString(videoUrl)
        writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelraTroImageBean> = object : Parcelable.Creator<WelraTroImageBean> {
            override fun createFromParcel(source: Parcel): WelraTroImageBean = WelraTroImageBean(source)
            override fun newArray(size: Int): Array<WelraTroImageBean?> = arrayOfNulls(size)
        }
    }
}
