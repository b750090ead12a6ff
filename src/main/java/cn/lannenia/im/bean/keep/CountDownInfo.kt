package cn.lannenia.im.bean.keep

/**
 * 倒计时的一个麦位：麦位序号与麦上用户（空麦为 0）
 */
data class CountDownInfo(val index: Int, val uid: Long)
