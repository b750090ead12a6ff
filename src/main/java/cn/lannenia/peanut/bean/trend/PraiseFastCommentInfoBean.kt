/*
 * Holds an animation URL, an integer status and an optional nested FastCommentInfoBean, parcels
 * them in a fixed order, and exposes showHiAnim as a yes/no reading of the status.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PraiseFastCommentInfoBean(
    val ani_url: String? = "",
    @SerializedName(value = "hi_ani_status")
    val hiAniStatus: Int? = 0,
    val fast_comment: FastCommentInfoBean? = null
) : Parcelable {

    /**
     * True only when the status is exactly 1; null, 0 or any other value gives false.
     */
    fun showHiAnim(): Boolean {
        return hiAniStatus == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ani_url)
        // Nullable fields are written as a presence flag, 0 for null or 1 followed by the value,
        // so the reader knows whether to read further.
        if (hiAniStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hiAniStatus)
        }
        if (fast_comment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fast_comment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PraiseFastCommentInfoBean> {
        override fun createFromParcel(parcel: Parcel): PraiseFastCommentInfoBean {
            return PraiseFastCommentInfoBean(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else FastCommentInfoBean.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<PraiseFastCommentInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
