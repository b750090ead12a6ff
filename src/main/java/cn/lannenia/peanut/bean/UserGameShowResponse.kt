package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 用户游戏展示详情返回参数
 */
@Parcelize
data class UserGameShowResponse(
    @SerializedName("game_id")
    val gameId: String? = null,
    @SerializedName("show_image")
    val showImage: String? = null,

    @SerializedName("images")
    val gameShowList: List<GameShowConfig>? = null
) : Parcelable
