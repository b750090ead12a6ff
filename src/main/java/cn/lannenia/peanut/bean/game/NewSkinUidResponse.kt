/*
 * Parcelable Gson model holding a uids list; the list itself and each of its entries may be null.
 */
package cn.lannenia.peanut.bean.game

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class NewSkinUidResponse(
    @SerializedName("uids")
    val uids: List<Long?>? = null
    ): Parcelable
