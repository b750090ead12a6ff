/*
 * Holds one tag's styling, image and size data, which Gson can fill (image_url also accepts the
 * key "icon"). It can be passed between Android components as a Parcelable or Serializable and
 * exported as a small JSONObject. The secondary constructors set only type, ext, image and size,
 * and pass empty strings for the other leading string fields. writeToParcel and CREATOR must
 * process fields in the same order.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable
import app.gift2.ImagePrefixRegistry
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONObject

/**
 * 交友牌子
 */
data class MakeFriendsTagBean(
        val type: String = "",
        val desc: String? = null,
        val font_color: String = "#FFFFFF",
        val border_color: String = "#000000",
        val bg_color: String = "#000000",
        var ext: String? = null,
        @SerializedName(value = "image_url", alternate = ["icon"])
        var image_url: String? = null,
        val svga_anim_url: String? = null,
        val scheme_url: String? = "",
        var tag_h: Int = 0,
        var tag_w: Int = 0,
        val lever: String? = null,
        var income_bg_icon: String? = null, // 收入榜背景
        val font_dp_size: Int? = -1,
        var is_only_text_vertical_center: Boolean? = false, // 文字是否需要垂直居中
) : Parcelable, Serializable, IResConfig {
    /**
     * The first two secondary constructors fix the size at 60 by 60. All four leave
     * income_bg_icon, font_dp_size and is_only_text_vertical_center at their defaults.
     */
    constructor(ext: String) : this("", "", "", "", "", ext, "", "", "", 60, 60, "")

    constructor(type: String, ext: String, image_url: String?) : this(type, "", "", "", "", ext, image_url, "", "", 60, 60, "")

    /**
     * Width comes before height here, but the values are passed in the primary's tag_h, tag_w
     * order, so (url, 40, 20) gives tag_w 40 and tag_h 20.
     */
    constructor(image_url: String?, tag_w: Int, tag_h: Int) : this("", "", "", "", "", "", image_url, "", "", tag_h, tag_w, "")

    constructor(type: String, ext: String, image_url: String?, tag_w: Int, tag_h: Int) : this(type, "", "", "", "", ext, image_url, "", "", tag_h, tag_w, "")


    override fun getResType(): String = type

    /**
     * Uses the animation URL when present; a null or "" value falls back to image_url.
     */
    fun urlWithAnim(): String? = if (svga_anim_url.isNullOrEmpty()) image_url else svga_anim_url

    override fun describeContents(): Int = 0

    /**
     * Exports only ext, image_url and the size. JSONObject.put drops a key whose value is null, so
     * a null ext or image_url is left out.
     */
    fun toJSONObject(replacePlaceholder: Boolean): JSONObject =
            JSONObject().apply {
                put("ext", this@MakeFriendsTagBean.ext)
                put("image_url", when (replacePlaceholder) {
                    true -> ImagePrefixRegistry.getInstance().replacePrefixWithPlaceholder(this@MakeFriendsTagBean.image_url)
                    false -> this@MakeFriendsTagBean.image_url
                })
                put("tag_w", tag_w)
                put("tag_h", tag_h)
            }

    /**
     * Writes fields in constructor order. createFromParcel reads back in exactly this sequence, so
     * adding or reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(desc)
        parcel.writeString(font_color)
        parcel.writeString(border_color)
        parcel.writeString(bg_color)
        parcel.writeString(ext)
        parcel.writeString(image_url)
        parcel.writeString(svga_anim_url)
        parcel.writeString(scheme_url)
        parcel.writeInt(tag_h)
        parcel.writeInt(tag_w)
        parcel.writeString(lever)
        parcel.writeString(income_bg_icon)
        // 0 表示 null,1 后跟实际值
        font_dp_size?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Writes a presence flag and then 1 or 0: false writes 1,0 and null writes only 0.
        is_only_text_vertical_center?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<MakeFriendsTagBean> {
        /**
         * The !! reads line up with fields written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = MakeFriendsTagBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        )

        override fun newArray(size: Int) = arrayOfNulls<MakeFriendsTagBean>(size)
    }
}
