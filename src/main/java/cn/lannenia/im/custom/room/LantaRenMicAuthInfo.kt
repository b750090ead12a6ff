/*
 * Holds the user on one microphone seat as Gson-mapped fields, which can be passed both as a
 * Parcelable and as a Serializable.
 */
package cn.lannenia.im.custom.room

import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.im.bean.CertificationTag

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so a missing JSON key leaves it null.
 */
@Keep
@Parcelize
data class LantaRenMicAuthInfo(
    @SerializedName("uid") val uid: Long? = null,
    @SerializedName("nickname") val nickName: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("mic_index") val micIndex: Int? = null,
    @SerializedName("certification_tags") val certificationTags: List<CertificationTag>? = null
) : Parcelable, Serializable
