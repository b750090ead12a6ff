package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 游戏展示配置
 */
@Parcelize
data class GameShowConfig(
    @SerializedName("code")
    val code: String? = null, // 游戏代码/标识符

    @SerializedName("game_id")
    val gameId: String? = null, // 游戏ID

    @SerializedName("icon")
    val icon: String? = null, // 游戏图标URL

    @SerializedName("preview")
    val preview: String? = null, // 预览
) : Parcelable
