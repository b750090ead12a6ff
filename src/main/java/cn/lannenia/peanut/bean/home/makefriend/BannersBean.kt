/*
 * Holds one banner entry that Gson fills from the JSON keys named in its SerializedName
 * annotations.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and every field is nullable, so a key missing from the
 * JSON stays null.
 */
@Parcelize
data class BannersBean(
    @SerializedName("action_type")
    val actionType: String?,
    //图片
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("scheme_url")
    val schemeUrl: String?,
    @SerializedName("voice_room_ids")
    val lantaRenIdList: List<String>?

) : Parcelable
