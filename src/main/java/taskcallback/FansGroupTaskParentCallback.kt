/*
 * Lets the pages ask their host for data and report back through it.
 */
package taskcallback

import cn.lannenia.peanut.bean.welvilio.LevelRight
import cn.lannenia.peanut.bean.welvilio.WelviLioTask

/**
 * 粉丝团弹窗（LantaRenWelviLioDialog）给其任务页和等级权益页的回调：页面的数据来自弹窗，
 * 点击和布局变化交回弹窗处理。
 */
interface FansGroupTaskParentCallback {
    fun onTaskClick(item: WelviLioTask)

    fun getTaskList(): List<WelviLioTask>

    fun onPersonalSheetExpand()

    fun getLevelRights(): List<LevelRight>

    fun onTaskListLayoutChanged()

    fun onLevelRightsLayoutChanged()

    /**
     * Nullable, so a page must cope when the host gives no value.
     */
    fun getBenefitsPage(): String?
}
