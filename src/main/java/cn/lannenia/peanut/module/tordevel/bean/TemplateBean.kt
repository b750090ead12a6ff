/*
 * Describes one template parsed by Gson from snake_case JSON keys, and lets it travel through
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order: image, id, name, VIP type, icon URL.
 */
package cn.lannenia.peanut.module.tordevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TemplateBean(
    @SerializedName("template_example_image")
    val templateExampleImage: String? = null,
    @SerializedName("template_id")
    val templateId: Long? = 0,
    @SerializedName("template_name")
    val templateName: String? = null,

    /**
     * 1-VIP模板，见 isVip
     */
    @SerializedName("vip_type")
    val vipType: Int? = null,
    @SerializedName("vip_icon_url")
    val vipIconUrl: String? = null,
) : Parcelable {

    /**
     * True only when vipType is exactly 1, so a null or any other value counts as not VIP.
     */
    val isVip: Boolean
        get() {
            return vipType == 1
        }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateExampleImage)
        // 可空数值先写标记：0 表示 null，1 表示后面跟着值
        if (templateId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(templateId)
        }
        dest.writeString(templateName)
        if (vipType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vipType)
        }
        dest.writeString(vipIconUrl)
    }

    companion object CREATOR : Parcelable.Creator<TemplateBean> {
        override fun createFromParcel(parcel: Parcel): TemplateBean {
            // Arguments follow the constructor and the write order. For templateId 42 the parcel
            // holds 1 and then 42, while a null templateId holds only 0.
            return TemplateBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateBean?> {
            return arrayOfNulls(size)
        }
    }

}
