package app.lantaren.game

/**
 * 麦位倒计时：房主在倒计时设置里给选中的麦上用户开始的倒计时（麦位与分钟数，见
 * LantaRenCountdownSettingDialog），按 uid 记下结束时间，麦位上显示剩余的分钟数。
 */
object CountdownManager {

    private val endTimes = HashMap<Long, Long>()

    /** Starts a countdown of [minutes] for each user; uid 0 (a seat with nobody) is skipped. */
    @JvmStatic
    fun start(uids: List<Long>, minutes: Int) {
        val end = System.currentTimeMillis() + minutes * 60_000L
        uids.filter { it != 0L }.forEach { endTimes[it] = end }
    }

    /** The minutes left for this user, rounded up, or null when no countdown runs for them. */
    @JvmStatic
    fun getCountdown(uid: Long): Int? {
        val end = endTimes[uid] ?: return null
        val left = end - System.currentTimeMillis()
        if (left <= 0L) {
            endTimes.remove(uid)
            return null
        }
        return ((left + 59_999L) / 60_000L).toInt()
    }
}
