package cn.lannenia.peanut.module.notification.event

import androidx.annotation.Keep

/**
 * 声音房间通知刷新事件
 */
@Keep
class LantaRenNotificationRefreshEvent(
    val immediate: Boolean = false
)
