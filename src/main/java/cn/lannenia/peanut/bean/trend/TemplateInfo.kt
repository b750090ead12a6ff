/*
 * Data class of two nullable Long ids and a type string, mapped from snake_case JSON names by Gson
 * and parcelled with a presence flag before each Long.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * templateId has no default, so every caller must pass it, even as null.
 */
data class TemplateInfo(
    @SerializedName(value = "record_id")
    val recordId: Long? = null,
    @SerializedName(value = "template_id")
    val templateId: Long?,
    @SerializedName(value = "template_type")
    val templateType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Long is written as int 0 for null, or int 1 followed by the long; for
        // example, recordId 42 writes 1 then 42.
        if (recordId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recordId)
        }
        if (templateId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(templateId)
        }
        parcel.writeString(templateType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateInfo {
            return TemplateInfo(
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
