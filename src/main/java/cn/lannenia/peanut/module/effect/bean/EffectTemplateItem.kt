/*
 * Holds one effect template entry, read from JSON through Gson's serialized-name mappings, and
 * lets it be passed between Android components as a Parcelable. The cover accessors turn a missing
 * cover into safe defaults. writeToParcel and the CREATOR companion form a pair: the read side
 * consumes the parcel in exactly the order the write side produced it.
 */
package cn.lannenia.peanut.module.effect.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EffectTemplateItem(
    @SerializedName(value = "id")
    val id: Long? = 0L,
    @SerializedName(value = "title")
    val title: String = "",
    @SerializedName(value = "cover")
    val cover: EffectCoverBean? = null,
    @SerializedName(value = "example_image")
    val exampleImage: String? = null,
    @SerializedName(value = "video_url")
    val videoUrl: String? = null,
    @SerializedName(value = "type")
    val type: String? = "",
    @SerializedName(value = "scheme")
    val scheme: String? = null,
    @SerializedName(value = "button_bg_color")
    val buttonBgColor: EffectButtonBgColor? = null,
    val status: String? = null,
    val status_tip: String? = null,
    val template_id: String? = "",
) : Parcelable {

    val coverUrl: String
        get() = cover?.url ?: ""

    /**
     * A missing cover, a missing width or a width of 0 or less all give 1, so a ratio such as
     * coverWidth / coverHeight never divides by zero; for example, width -5 becomes 1.
     */
    val coverWidth: Int
        get() = cover?.width?.takeIf { it > 0 } ?: 1

    val coverHeight: Int
        get() = cover?.height?.takeIf { it > 0 } ?: 1

    val schemeUrl: String?
        get() = scheme

    fun isCreateFailedStatus(): Boolean {
        // Matches only the exact, case-sensitive string "FAILURE"; a null status gives false.
        return "FAILURE".equals(status)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable nested value is written as a 0/1 presence flag, followed by the value only
        // when the flag is 1. createFromParcel reads the flag first, so any field added or
        // reordered here must change there in the same way.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        // title is non-null, which is why createFromParcel can assert this read with !!.
        parcel.writeString(title)
        if (cover == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The cover's fields go straight after the flag rather than through writeParcelable,
            // and EffectCoverBean.CREATOR.createFromParcel reads them back at this point.
            cover.writeToParcel(parcel, flags)
        }
        parcel.writeString(exampleImage)
        parcel.writeString(videoUrl)
        parcel.writeString(type)
        parcel.writeString(scheme)
        if (buttonBgColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buttonBgColor.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeString(status_tip)
        parcel.writeString(template_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<EffectTemplateItem> {

        override fun createFromParcel(parcel: Parcel): EffectTemplateItem {
            // Named arguments are evaluated in the order written, so each read here consumes the
            // parcel in the same sequence that writeToParcel wrote it.
            return EffectTemplateItem(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                title = parcel.readString()!!,
                cover = if (parcel.readInt() == 0) null else EffectCoverBean.CREATOR.createFromParcel(parcel),
                exampleImage = parcel.readString(),
                videoUrl = parcel.readString(),
                type = parcel.readString(),
                scheme = parcel.readString(),
                buttonBgColor = if (parcel.readInt() == 0) null else EffectButtonBgColor.CREATOR.createFromParcel(parcel),
                status = parcel.readString(),
                status_tip = parcel.readString(),
                template_id = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EffectTemplateItem?> {
            return arrayOfNulls(size)
        }
    }
}
