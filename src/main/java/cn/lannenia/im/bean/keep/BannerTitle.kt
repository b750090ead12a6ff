/*
 * Pairs a banner's text with its color string and flattens both into a Parcel as title then color,
 * which createFromParcel reads back in that same order; either value may be null.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * 文字横幅数据类
 */
data class BannerTitle(val title: String?, val color: String?) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerTitle> {
        override fun createFromParcel(parcel: Parcel): BannerTitle {
            return BannerTitle(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BannerTitle?> {
            return arrayOfNulls(size)
        }
    }
}
