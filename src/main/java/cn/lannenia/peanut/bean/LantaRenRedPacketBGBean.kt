package cn.lannenia.peanut.bean

/**
 * 红包皮肤
 */
data class LantaRenRedPacketBGBean(
    val type: String? = "", // 类型
    val copyWriting: String? = "", // 文案
    val copyWritingColor: String? = "", // 文案颜色
    val coverUrl: String? = "", // 封面图片
    val headImageUrl: String? = "", // 头图
    val nickColor: String? = "" // 昵称颜色
)
