/*
 * One map mode read by Gson and passed as a Parcelable; absent keys leave nulls or a zero team
 * size.
 */
package cn.lannenia.peanut.module.lantaren.module.wz.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BriviBexMapModeBean(
    @SerializedName("map_mode_biz_key")
    val mapModeBizKey: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("team_size")
    val teamSize: Int = 0
) : Parcelable {

    /**
     * Whitespace-only keys still count as valid.
     */
    fun hasValidBizKey(): Boolean {
        return !mapModeBizKey.isNullOrEmpty()
    }
}
