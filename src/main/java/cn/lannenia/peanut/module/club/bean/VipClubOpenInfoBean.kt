package cn.lannenia.peanut.module.club.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 会员开通信息
 */
@Keep
@Parcelize
data class VipClubOpenInfoBean(
    val desc: String? = "", //会员描述
    val image: String? = "" //会员图片

) : Parcelable
