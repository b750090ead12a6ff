package cn.lannenia.common.bean.draveno

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 树洞星球: one tree hole shown as a star on the home, with its text; the nickname is blanked for
 * the stars shown anonymously.
 */
@Parcelize
data class DraveNoStarBean(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("nickname") val nickname: String? = null) : Parcelable
