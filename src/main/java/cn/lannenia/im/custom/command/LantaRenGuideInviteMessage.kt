package cn.lannenia.im.custom.command

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.common.bean.HighLightBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 语聊房--匹配房邀请卡片
 */
@Keep
@Parcelize
data class LantaRenGuideInviteMessage(
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("banner")
        val banner: String? = null,
        @SerializedName("hl_texts")
        val highlightTexts: List<HighLightBean>? = null,
) : Parcelable
