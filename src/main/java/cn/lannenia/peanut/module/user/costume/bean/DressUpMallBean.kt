package cn.lannenia.peanut.module.user.costume.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 装扮商城入口：图标和跳转地址
 */
@Keep
@Parcelize
data class DressUpMallBean(
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("url")
    val url: String? = "",
) : Parcelable
