/*
 * Carries a list of recommended alliances plus a type code, and flattens them into a Parcel with
 * nested presence flags. These flags let the list itself, or any single entry, be null. Reading
 * mirrors writing: list flag, size, then a flag and bean for each element, and finally the type.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** 推荐的数据 */
@Keep
class AllianceGuideRecommendBean(
    @SerializedName("recommend_alliances")
    val recommendAlliances: ArrayList<AllianceInfoBean?>? = null,
    @SerializedName("type")
    val type: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List and each element are preceded by a 0/1 presence flag
        if (recommendAlliances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recommendAlliances.size)
            for (bean in recommendAlliances) {
                if (bean == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                // Each bean writes its own fields; AllianceInfoBean's CREATOR must read that same
                // layout back.
                bean.writeToParcel(parcel, flags)
            }
        }
        // The type is written last, after the list or its 0 flag, whichever was written.
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllianceGuideRecommendBean> {
        override fun createFromParcel(parcel: Parcel): AllianceGuideRecommendBean {
            var list: ArrayList<AllianceInfoBean?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // For example, the sequence 1, 2, 1+bean, 0 rebuilds the list [bean, null], and
                // the size keeps the loop in step with what was written.
                list = ArrayList(size)
                repeat(size) {
                    list.add(if (parcel.readInt() == 0) null else AllianceInfoBean.CREATOR.createFromParcel(parcel))
                }
            }
            // The type is read only after the whole list is consumed, matching the write order.
            return AllianceGuideRecommendBean(list, parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<AllianceGuideRecommendBean>(size)
    }
}
