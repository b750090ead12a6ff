package cn.lannenia.peanut.bean.room.fans

/**
 * 用户成长值任务目标/任务完成进度
 */
data class FansTask(
    val button_desc: String,
    val desc: String,
    val gift_id: Long,//礼物id
    val icon: String,
    val need_count: Int,
    val send_count: Int,
    val status: Int,
    val title: String,
    val scheme: String?
)
