/*
 * Schedules delayed messages on a caller's Handler: code 100 after 30 s and code 200 after 120 s,
 * each at most once until reset and both after 10 s in debug builds, plus code 400 after 2 s
 * carrying arg1.
 */
package app.lantaren.game

import analytics2.AnalyticsReporter
import android.os.Handler
import app.net.DebugFlags
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.LantaRenCombineInfo

class BriteRenTimer(var info: LantaRenCombineInfo?, val handler: Handler) {

    /**
     * Set once a timeout is queued; reset clears both so each can be queued again.
     */
    private var firstScheduled = false
    private var secondScheduled = false

    /**
     * Only code 100 is removed; pending 200 and 400 messages stay queued.
     */
    fun cancelMessages() {
        handler.removeMessages(100)
    }

    fun reset() {
        this.firstScheduled = false
        this.secondScheduled = false
    }

    /**
     * 延迟发送横幅消息，已收藏或主播时不发送
     */
    fun scheduleFirstTimeout() {
        if (firstScheduled) {
            return
        }
        // Collected rooms and anchors never get the first message, and the flag stays false, so a
        // later call can still schedule it.
        if (info?.voice_room?.collect_status == true) {
            // 已经收藏，不显示
            return
        }
        if (info?.isAnchor() == true) {
            return
        }
        if (!handler.hasMessages(100)) {
            val msg = handler.obtainMessage(100)
            handler.sendMessageDelayed(msg, (if (DebugFlags.isDebug()) 10L else 30L) * 1000)
            firstScheduled = true
            AnalyticsReporter.reportViewWithId(MainApplication.getAppContext(), -615L, 25)
        }
    }

    /**
     * 2秒后发送带参数的消息
     */
    fun sendDelayedMessage(arg1: Int) {
        val msg = handler.obtainMessage(400)
        msg.arg1 = arg1
        handler.sendMessageDelayed(msg, 2000L)
    }

    /**
     * 延迟发送第二条横幅消息，只发送一次
     */
    fun scheduleSecondTimeout() {
        if (secondScheduled) {
            return
        }
        if (!handler.hasMessages(200)) {
            val msg = handler.obtainMessage(200)
            handler.sendMessageDelayed(msg, (if (DebugFlags.isDebug()) 10L else 120L) * 1000)
            secondScheduled = true
            AnalyticsReporter.reportViewWithId(MainApplication.getAppContext(), -616L, 25)
        }
    }
}
