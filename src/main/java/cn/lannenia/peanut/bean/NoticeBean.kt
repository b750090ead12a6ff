/*
 * The notice board and its items are Parcelable through kotlinx.parcelize, so both can travel in a
 * Bundle together with the room list data.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import cn.lannenia.common.bean.HighLightBean
import kotlinx.parcelize.Parcelize

/**
 * 房间列表的公告栏: 轮播的公告，每条是一段文字(高亮其中的 hl_texts)和一个头像
 */
@Parcelize
data class NoticeBean(
    val list: List<NoticeItem>? = null
) : Parcelable {

    @Parcelize
    data class NoticeItem(
        val content: String? = null,
        val hl_texts: List<HighLightBean>? = null,
        val avatar: String? = null
    ) : Parcelable
}
