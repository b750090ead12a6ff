/*
 * Holds two invite messages read from the isee and you_see keys. Either one is null when its key
 * is absent.
 */
package cn.lannenia.peanut.module.lantaren.guide.audition.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuditionGuideInviteResponse(
    @SerializedName("isee") val iSee: AuditionGuideInviteMessage? = null,
    @SerializedName("you_see") val youSee: AuditionGuideInviteMessage? = null
) : Parcelable
