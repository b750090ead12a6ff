/*
 * Response that pairs the list of hat types with the hat game config, read by Gson and passable
 * between Android components as a Parcelable.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.im.bean.keep.HatGameCfgBean

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops minification from removing the class, and both fields stay null when their keys are
 * missing.
 */
@Keep
@Parcelize
data class LantaRenHatGameInfoResp(
    @SerializedName("hat_type_list")
    val hat_type_list: ArrayList<HatGameHatTypeBean>? = null,
    @SerializedName("hat_game_info")
    val hat_game_info: HatGameCfgBean? = null
) : Parcelable
