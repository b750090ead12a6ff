package cn.lannenia.peanut.bean

import cn.lannenia.im.bean.keep.VoiceSeatWaitUser

/**
 * Description: 获取排麦列表
 */

data class VoiceSeatWaitListWrapper(val has_next: Boolean,
                                    val queue_size: Int,
                                    val serving_type: String?,
                                    val content: List<VoiceSeatWaitUser>?
)
