/*
 * Invite text parsed by Gson and passable in a Parcel: a message, a banner and highlight entries
 * read from hl_texts, each null when missing.
 */
package cn.lannenia.peanut.module.lantaren.guide.audition.model

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.common.bean.HighLightBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuditionGuideInviteMessage(
    @SerializedName("message") val message: String? = null,
    @SerializedName("banner") val banner: String? = null,
    @SerializedName("hl_texts") val highlightTexts: List<HighLightBean>? = null
) : Parcelable
