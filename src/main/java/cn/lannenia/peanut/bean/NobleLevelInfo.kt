/*
 * Carries level display data that Gson parses (background image, icon, level, scheme, title colour
 * list, description colour and type) and that can be parcelled. Its one check compares level with
 * a fixed marker text.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NobleLevelInfo(
    @SerializedName("bg_img") var bgImg: String?,
    @SerializedName("icon") var icon: String?,
    @SerializedName("level") var level: String?,
    @SerializedName("scheme") var scheme: String?,
    @SerializedName("title_rgb_list") var titleRgbList: MutableList<String>?,
    @SerializedName("desc_rgb") var descRgb: String?,
    @SerializedName("type") var type: String?
) : Parcelable {

    /**
     * 是否是未解锁
     */
    fun isUnlocked(): Boolean {
        // TextUtils.equals gives false when level is null, so a missing level never matches the
        // marker.
        return TextUtils.equals(level, "未解锁")
    }
}
