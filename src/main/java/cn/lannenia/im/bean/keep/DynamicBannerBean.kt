package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

/**
 * The live rows of one room banner, keyed in the room's dynamic data by the banner's id. Rows with
 * a config are the new style (text or progress rows laid out by their config); rows without one
 * fill the old banner's three text lines by their index.
 */
data class DynamicBannerBean(
    var detail: List<LantaRenDynamicBannerDetailBean>? = null
) : Parcelable {

    fun isNewStyle(): Boolean = detail?.any { it.config != null } == true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicBannerBean> {
        override fun createFromParcel(parcel: Parcel): DynamicBannerBean {
            @Suppress("UNCHECKED_CAST")
            return DynamicBannerBean(
                parcel.readArrayList(LantaRenDynamicBannerDetailBean::class.java.classLoader)
                        as List<LantaRenDynamicBannerDetailBean>?
            )
        }

        override fun newArray(size: Int): Array<DynamicBannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
