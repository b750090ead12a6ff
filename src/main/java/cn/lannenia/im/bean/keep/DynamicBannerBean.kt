package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

/**
 * The live rows of one room banner, keyed in the room's dynamic data by the banner's id. Rows with
 * a config are the new style (text or progress rows laid out by their config); rows without one
 * fill the old banner's three text lines by their index.
 */
data class DynamicBannerBean(
    var detail: List<LantaRenDynamicBannerDetailBean>? = null,
    /** The old banner's title line and its colour, and its style (STYLE2, STYLE3, else style 1). */
    var title: String? = null,
    var color: String? = null,
    var banner_style: String? = null
) : Parcelable {

    fun isNewStyle(): Boolean = detail?.any { it.config != null } == true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(detail)
        parcel.writeString(title)
        parcel.writeString(color)
        parcel.writeString(banner_style)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicBannerBean> {
        override fun createFromParcel(parcel: Parcel): DynamicBannerBean {
            @Suppress("UNCHECKED_CAST")
            return DynamicBannerBean(
                parcel.readArrayList(LantaRenDynamicBannerDetailBean::class.java.classLoader)
                        as List<LantaRenDynamicBannerDetailBean>?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DynamicBannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
