package cn.lannenia.peanut.bean

/**
 * 等级展示
 */
data class StageBean(
    //图片列表
    val images: ArrayList<String>?,
    //最高等级
    val max_level: Int?,
    //最低等级
    val min_level: Int?,
    //阶段说明
    val stage_desc: String?,
    //阶段类型
    val stage_type: String?,
    //未解锁icon
    val unlock_image: String?,
    //阶段状态
    val status: Int?,
)
