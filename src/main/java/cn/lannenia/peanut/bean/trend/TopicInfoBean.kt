package cn.lannenia.peanut.bean.trend

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 话题：发布动态时选择，也在动态和话题列表里展示。isSelected 只在选择列表里用。
 */
@Parcelize
class TopicInfoBean(
    var id: Long = 0L,
    var title: String? = "",
    var hot: Int? = 0,
    var cover: String? = "",
    var desc: String? = "",
    var background: String? = "",
    var isSelected: Boolean = false
) : Parcelable
