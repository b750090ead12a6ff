package cn.lannenia.peanut.module.user.avatar

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 推荐头像
 */
@Keep
@Parcelize
class RecommendAvatarBean(
    val content: ArrayList<RecommendAvatarItem?>? = null,
) : Parcelable
