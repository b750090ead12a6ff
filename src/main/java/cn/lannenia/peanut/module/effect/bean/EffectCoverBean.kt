/*
 * Holds a cover's url with an optional width and height and parcels them. The sizes are written
 * with writeValue, so a null width or height comes back as null rather than 0.
 */
package cn.lannenia.peanut.module.effect.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 特效模板的封面图：地址与宽高（宽高用于瀑布流按比例排版）
 */
@Keep
data class EffectCoverBean(
    @SerializedName(value = "url")
    val url: String? = null,
    @SerializedName(value = "width")
    val width: Int? = null,
    @SerializedName(value = "height")
    val height: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // writeValue stores a type tag with each value, so null is kept; for example width 720 and
        // height null read back as 720 and null.
        parcel.writeValue(width)
        parcel.writeValue(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR supplies the static field that Android looks up, and reads the
     * three values in the order they were written.
     */
    companion object CREATOR : Parcelable.Creator<EffectCoverBean> {
        override fun createFromParcel(parcel: Parcel): EffectCoverBean {
            return EffectCoverBean(
                url = parcel.readString(),
                width = parcel.readValue(Int::class.java.classLoader) as? Int,
                height = parcel.readValue(Int::class.java.classLoader) as? Int
            )
        }

        override fun newArray(size: Int): Array<EffectCoverBean?> {
            return arrayOfNulls(size)
        }
    }
}
