package cn.lannenia.im.bean.blind

/**
 * 相亲进度：聊天室队列 "blind_progress" 的值，房间里每个人都读它
 * @param progress 当前环节，0 为开始
 * @param time 设置的时间
 */
data class BlindProgressBean(val progress: Int, val time: Long)
