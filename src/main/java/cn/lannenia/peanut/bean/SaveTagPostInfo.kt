package cn.lannenia.peanut.bean

import java.io.Serializable

/**
 * 新用户保存交友标签后服务端给的标签分析：弹框的标题和正文
 */
class SaveTagPostInfo(
    val title: String? = null,
    val content: String? = null
) : Serializable
