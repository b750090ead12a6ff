/*
 * Gson and Parcelable user entry with uid, nickname, avatar and the mic_icon value as micIcon.
 * Each field is a nullable string defaulting to null.
 */
package cn.lannenia.peanut.module.lantaren.guide.audition.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuditionGuideUser(
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("mic_icon") val micIcon: String? = null
) : Parcelable
