/*
 * Event carrying one flag, ignoreRefreshGap, which is false unless set.
 */
package cn.lannenia.peanut.module.message.bean

import androidx.annotation.Keep

@Keep
class RefreshMessageNoticeEvent(val ignoreRefreshGap: Boolean = false)
