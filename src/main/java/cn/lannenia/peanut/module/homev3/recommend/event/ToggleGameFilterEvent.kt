package cn.lannenia.peanut.module.homev3.recommend.event

import androidx.annotation.Keep

/**
 *游戏房间筛选
 * @param position 筛选项的下标
 * @param fromHome 弹窗来源
 */
@Keep
class ToggleGameFilterEvent(val position: Int, val fromHome: String)
