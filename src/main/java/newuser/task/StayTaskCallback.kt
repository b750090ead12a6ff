/*
 * Every method has an empty default body, so an implementer overrides only the events it handles
 * and ignores the rest.
 */
package newuser.task

import cn.lannenia.peanut.bean.newuser.StayTaskResult

/**
 * 新人停留任务的回调：进度变化、倒计时、领到奖励和任务结束。
 * 房间入口（EntranceObserver）只关心奖励和结束，任务弹窗只关心进度和倒计时，其余为空实现。
 */
interface StayTaskCallback {

    fun onChanged(stayTaskResult: StayTaskResult?) {}

    fun onStayTaskResult(result: StayTaskResult) {}

    fun onStayTaskFinished() {}

    fun onCountdownTick(remaining_time: Long) {}

    fun showReward(task: StayTaskResult) {}

    fun onTaskEnd() {}
}
