/*
 * Holds one generated image record that Gson maps from snake_case keys, and lets it travel between
 * components as a Parcelable. Each nullable Long is written as an int presence flag and then, only
 * if present, the value. createFromParcel must read fields in exactly the order writeToParcel
 * writes them, so a change to one must be mirrored in the other.
 */
package cn.lannenia.peanut.module.tordevel.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GeneratedImageBean(
    @SerializedName(value = "image_url")
    val imageUrl: String? = null,

    @SerializedName(value = "template_id")
    val templateId: Long? = 0L,

    @SerializedName(value = "template_type")
    val templateType: String? = null,

    @SerializedName(value = "record_id")
    val recordId: Long? = null,

    var width: Int = 0,

    var height: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        // A null templateId writes only 0; a value of 42 writes 1 and then 42L. The reader uses
        // that flag to decide whether a long follows.
        if (templateId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(templateId)
        }
        dest.writeString(templateType)
        if (recordId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(recordId)
        }
        // width and height are mutable and written last, so the reader takes them last.
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<GeneratedImageBean> {
        override fun createFromParcel(parcel: Parcel): GeneratedImageBean {
            return GeneratedImageBean(
                imageUrl = parcel.readString(),
                templateId = if (parcel.readInt() == 0) null else parcel.readLong(),
                templateType = parcel.readString(),
                recordId = if (parcel.readInt() == 0) null else parcel.readLong(),
                width = parcel.readInt(),
                height = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<GeneratedImageBean?> = arrayOfNulls(size)
    }
}
