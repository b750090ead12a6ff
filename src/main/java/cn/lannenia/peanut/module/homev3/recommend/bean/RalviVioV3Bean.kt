package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 游戏话题：首页的游戏话题区
 */
@Keep
@Parcelize
class RalviVioV3Bean : Parcelable
