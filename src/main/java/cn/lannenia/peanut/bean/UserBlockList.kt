package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 封禁列表
 */
@Parcelize
data class UserBlockList(
    @SerializedName("blocked_uids")
    val blockedUidList: List<Int>? = null
) : Parcelable
