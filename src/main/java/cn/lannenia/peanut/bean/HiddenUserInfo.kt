package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * describe：隐藏的用户信息
 */
@Parcelize
data class HiddenUserInfo(
    val avatar: String?,
    val content: String?,
    @SerializedName("nick_name")
    val nickName: String?,
    val title: String?,
    val uid: Long?
) : Parcelable
