package cn.lannenia.peanut.module.lantaren.danmu.bean

import androidx.annotation.Keep

/**
 * 弹幕卡片分组对象
 *
 * @param title 分组标题
 * @param type 分组 key
 * @param selected 是否有被选中的卡片
 * @param list 卡片列表
 */
@Keep
data class BarrageCardGroupBean(
    val title: String? = "",
    val type: String = "",
    val selected: Int = 0,
    val list: List<DanMuMessageBean>? = null
) {
    /**
     * These are compared with `type`, the group key.
     */
    companion object {
        const val TYPE_WORLD_CHATROOM = "WORLD_CHATROOM"
        const val TYPE_ROOM_BARRAGE = "ROOM_BARRAGE"
        const val TYPE_GLOBAL_BARRAGE = "GLOBAL_BARRAGE"
        const val TYPE_NORMAL_MESSAGE = "NORMAL_MESSAGE"
    }
}
