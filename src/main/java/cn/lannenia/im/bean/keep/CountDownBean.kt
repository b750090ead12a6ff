package cn.lannenia.im.bean.keep

/**
 * 房间倒计时：选中的麦位与倒计时分钟数
 */
data class CountDownBean(val list: List<CountDownInfo>, val time: Int)
