/*
 * Holds the costume details payload, with each field mapped from a JSON key through Gson names and
 * made Parcelable so it can be put in Android bundles. Every field is nullable, so callers must
 * handle missing data. getCostumeImage reads only the in-use and default image-show fields to pick
 * one image string for display.
 */
package cn.lannenia.peanut.module.user.costume.bean

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.BannerBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 装扮详情
 */
@Keep
@Parcelize
data class CostumeDetailsBean(
    @SerializedName("user_info")
    val userInfo: CostumeUserBean? = null,
    @SerializedName("splendour_score")
    val splendourScore: Int? = 0,
    @SerializedName("splendour_score_rank")
    val splendourScoreRank: String? = "",
    @SerializedName("show_num")
    val showNum: Int? = 0,
    @SerializedName("dress_up_mall")
    val dressUpMall: DressUpMallBean? = null,
    @SerializedName("default_personal_image_show")
    val defaultPersonalImageShow: PersonalImageShowBean? = null,
    @SerializedName("using_personal_image_show")
    val usingPersonalImageShow: PersonalImageShowBean? = null,
    @SerializedName("banners")
    val banners: ArrayList<BannerBean>? = null,
    @SerializedName("personal_image_show_level_res")
    val personalImageShowLevelRes: Map<String, PersonalImageShowLevelRes?>? = null,
    @SerializedName("tabs")
    val tabs: List<CostumeTabBean>? = null,
    @SerializedName("display_switchs")
    val displaySwitchs: List<CostumeSwitchBean>? = null,
) : Parcelable {

    /**当前使用的装扮图*/
    fun getCostumeImage() =
        if (usingPersonalImageShow != null) {
            // An in-use show wins even when its ani is null: the result is then an empty string,
            // and the default show is not checked.
            usingPersonalImageShow?.ani ?: ""
        } else if (defaultPersonalImageShow != null) {
            // Reached only when there is no in-use show; this branch takes the default show's img
            // rather than its ani.
            defaultPersonalImageShow?.img ?: ""
        } else {
            ""
        }
}
