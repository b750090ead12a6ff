package cn.lannenia.peanut.module.user.costume.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 装扮详情页顶部的用户：头像和昵称
 */
@Keep
@Parcelize
data class CostumeUserBean(
    @SerializedName("avatar")
    val avatar: String? = "",
    @SerializedName("nick_name")
    val nickName: String? = "",
) : Parcelable
