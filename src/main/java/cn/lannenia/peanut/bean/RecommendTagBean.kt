/*
 * Holds one recommendation tag that Gson fills from JSON (tag_image maps to tagImage) and decides
 * whether it shows as text, as an image, or both. displayText and imageUrl both trim each field
 * through nonblank, so whitespace-only values count as absent. A non-blank tagImage always wins:
 * imageUrl returns it and displayText returns null. Parcelling writes and reads the three strings
 * in one fixed order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 推荐标签。
 *
 * 后端用 [text]、[bg]、[tagImage] 共同承载多种标签形态（图片标签、纯文本标签等）。
 * 是否可见及展示内容统一由 [displayText] / [imageUrl] 判定。
 */
@Keep
data class RecommendTagBean(
    val text: String? = null,
    val bg: String? = null,
    @SerializedName("tag_image")
    val tagImage: String? = null
) : Parcelable {

    /** 去除首尾空白后为空（或为 null）时返回 null，否则返回去除空白后的内容。 */
    private fun nonblank(s: String?): String? =
        s?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * 有文字、有背景且没有图片标签时返回文字，否则返回 null。
     * 调用方以本方法返回非 null 作为"该条可见"的依据。
     */
    fun displayText(): String? {
        val textTag = nonblank(text)
        val hasImage = nonblank(tagImage) != null
        val hasBg = nonblank(bg) != null
        // Example: text=" New ", bg="b.png", tagImage="  " gives "New", and imageUrl gives "b.png"
        // for the same bean, so both can be non-null at once.
        return if (textTag != null && !hasImage && hasBg) textTag else null
    }

    /** 有标签图片则取 tagImage；否则当且仅当同时有文字和 bg 时取 bg。调用方以非 null 为可见。 */
    fun imageUrl(): String? {
        val image = nonblank(tagImage)
        // With an image present, bg and text are ignored here, matching displayText returning null
        // in that case.
        if (image != null) return image
        val bgImage = nonblank(bg)
        // bg alone, without text, yields null, so a background-only tag is hidden.
        return if (bgImage != null && nonblank(text) != null) bgImage else null
    }

    companion object CREATOR : Parcelable.Creator<RecommendTagBean> {

        override fun createFromParcel(source: Parcel): RecommendTagBean = source.run {
            // Arguments are read in the order writeToParcel writes them; changing one order
            // without the other shifts every field.
            RecommendTagBean(
                    text = readString(),
                    bg = readString(),
                    tagImage = readString()
            )
        }

        override fun newArray(size: Int): Array<RecommendTagBean?> =
                arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Order text, bg, tagImage must stay in step with createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(text)
        writeString(bg)
        writeString(tagImage)
    }
}
