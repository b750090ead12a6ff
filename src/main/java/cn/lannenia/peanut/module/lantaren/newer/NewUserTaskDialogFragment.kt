/*
 * Shows a bottom dialog of new-user tasks: one list of timed stay tasks, one list of active tasks,
 * and a countdown to the tasks' expiry. onViewCreated asks the presenter for the tasks, and the
 * answer arrives in onNewUserTaskResult. That method fills both adapters, starts the countdown and
 * only then subscribes stayTaskCallback to NewUserTaskManager, so the callbacks always find a
 * StayTaskAdapter to update. Claiming a finished active task goes out through the presenter and
 * comes back in onActiveTaskResult. onDestroyView cancels the timer and removes the observers, so
 * no tick touches the binding after the view is gone.
 */
package cn.lannenia.peanut.module.lantaren.newer

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import analytics2.AnalyticsReporter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.newuser.ActiveTask
import cn.lannenia.peanut.bean.newuser.NewUserTask
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import cn.lannenia.peanut.module.newcomer.dialog.LuckyResultDialog
import cn.lannenia.peanut.util.UiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment

import app.ui.binding.LayoutNewUserTaskBinding

import decoration.ItemDecorations

import newuser.task.NewUserTaskManager
import newuser.task.NewUserTaskPresenter
import newuser.task.NewUserTaskView
import newuser.task.StayTaskCallback

import app.util.ParamMap

import app.route.RouteScheme

class NewUserTaskDialogFragment : MVPBaseDialogFragment<NewUserTaskPresenter, NewUserTaskView>(), NewUserTaskView,
    BaseQuickAdapter.OnItemChildClickListener {
    private lateinit var mBinding: LayoutNewUserTaskBinding
    /**
     * Holds at most one running timer, because startCountdown cancels the old one before storing a
     * new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Receives stay-task updates from NewUserTaskManager once onNewUserTaskResult registers it,
     * and forwards them to the stay-task adapter.
     */
    private val stayTaskCallback = object : StayTaskCallback {
        override fun onStayTaskResult(result: StayTaskResult) {
        }

        override fun onStayTaskFinished() {
        }

        override fun onCountdownTick(remaining_time: Long) {
            val stayTaskAdapter = mBinding.rvStayTask.adapter as? StayTaskAdapter
            if (stayTaskAdapter != null) {
                stayTaskAdapter.stayTaskResult?.remaining_time = remaining_time
                // The payload makes the adapter redraw only each row's state through
                // convertPayloads, so the reward icons are not loaded again every tick.
                stayTaskAdapter.notifyItemRangeChanged(0, stayTaskAdapter.itemCount, StayTaskAdapter.COUNTDOWN_PAYLOAD)
            }
        }

        // Stores the latest result in the adapter and marks earlier tasks as rewarded. For
        // example, reward = 2 sets reward = 1 on items 0 and 1, and the adapter then shows item 2
        // as the one counting down. Items are never set back to unrewarded here.
        override fun onChanged(stayTaskResult: StayTaskResult?) {
            val stayTaskAdapter = mBinding.rvStayTask.adapter as? StayTaskAdapter
            if (stayTaskAdapter != null) {
                stayTaskAdapter.stayTaskResult = stayTaskResult
                if (stayTaskResult != null) {
                    // Every stay task before the reached reward index counts as rewarded
                    val it = stayTaskAdapter.data.iterator()
                    var i = 0
                    while (it.hasNext()) {
                        val i2 = i + 1
                        val next = it.next()
                        val stayTaskResult2 = stayTaskAdapter.stayTaskResult!!
                        if (i < stayTaskResult2.reward) {
                            next.reward = 1
                        }
                        i = i2
                    }
                }
                // This refresh runs even when stayTaskResult is null; rows then fall back to
                // rewarded or locked.
                stayTaskAdapter.notifyItemRangeChanged(0, stayTaskAdapter.itemCount, StayTaskAdapter.COUNTDOWN_PAYLOAD)
            }
        }
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getPresenterClass(): Class<NewUserTaskPresenter> {
        return NewUserTaskPresenter::class.java
    }

    override fun getViewClass(): Class<NewUserTaskView> {
        return NewUserTaskView::class.java
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        mBinding = LayoutNewUserTaskBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mBinding.rvActiveTask.addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 10))
        val decorationBuilder = ItemDecorations.builder(requireContext())
        decorationBuilder.setSize(15, 1)
        decorationBuilder.setColor(0)
        decorationBuilder.showLast = true
        mBinding.rvStayTask.addItemDecoration(decorationBuilder.build())
        mBinding.aboutIv.setOnClickListener {
            NewUserRuleDialog().show(requireActivity().supportFragmentManager, NewUserRuleDialog::class.java.name)
        }
        // Shows a zeroed time until the task response starts the countdown.
        mBinding.timeTv.text = formatRemainingTime(0L)
        presenter.getTask()
        AnalyticsReporter.reportFragmentPageStart(this, -5011, 25)
    }

    /**
     * Only ActiveTaskAdapter rows react. A task already in "REWARD" is ignored, and a "FINISH"
     * task is claimed through the presenter with a click report. Any other status opens the task's
     * scheme and closes the dialog.
     */
    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (baseQuickAdapter is ActiveTaskAdapter) {
            val item = baseQuickAdapter.getItem(position)
            if (item != null) {
                val status = item.status
                if (status == "REWARD") {
                    return
                }
                if (status == "FINISH") {
                    presenter.postActiveTask(item)
                    val map = ParamMap()
                    map.put("type", item.type)
                    val string = map.json.toString()
                    AnalyticsReporter.reportClickWithExtra(requireContext(), -5012, 25, string)
                    return
                }
                RouteScheme.navigate(item.scheme, null)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Fixes the dialog at 70% of the screen height, for example 1680 px on a 2400 px display.
        attributes.height = (resources.displayMetrics.heightPixels * 0.7).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        NewUserTaskManager.removeObservers(this)
        AnalyticsReporter.reportFragmentPageEnd(this, -5011, 25)
    }

    /**
     * On failure it only shows the error. If both lists are null it shows the end view instead of
     * the content.
     */
    override fun onNewUserTaskResult(result: Result<NewUserTask>) {
        if (result.isFailure) {
            UiUtils.showError(result.exceptionOrNull())
            return
        }
        val newUserTask = result.getOrNull() as NewUserTask
        if (newUserTask.active_task == null && newUserTask.stay_task == null) {
            mBinding.endView.visibility = View.VISIBLE
            return
        }
        mBinding.contentView.visibility = View.VISIBLE
        startCountdown(newUserTask.expire_time)
        mBinding.rvStayTask.adapter = StayTaskAdapter(newUserTask.stay_task, null)
        val activeTaskAdapter = ActiveTaskAdapter(newUserTask.active_task)
        activeTaskAdapter.setOnItemChildClickListener(this)
        mBinding.rvActiveTask.adapter = activeTaskAdapter
        // Observing starts after the adapters are set, so the first callback can update the stay
        // list.
        NewUserTaskManager.observeStayTask(this, stayTaskCallback)
    }

    /**
     * After a successful claim it shows the reward and redraws the matching row. indexOf depends
     * on the returned ActiveTask being equal to an item already in the list; with no match, no row
     * is refreshed.
     */
    override fun onActiveTaskResult(result: Result<ActiveTask>) {
        if (result.isFailure) {
            UiUtils.showError(result.exceptionOrNull())
            return
        }
        val activeTask = result.getOrNull() as ActiveTask
        LuckyResultDialog.showDialog(requireActivity().supportFragmentManager, activeTask.reward_info, "new_user")
        val activeTaskAdapter = mBinding.rvActiveTask.adapter as? ActiveTaskAdapter
        if (activeTaskAdapter != null) {
            val index = activeTaskAdapter.data.indexOf(activeTask)
            if (index != -1) {
                activeTaskAdapter.notifyItemChanged(index, "status")
            }
        }
    }

    /**
     * The duration is measured from the current clock to expire_time, and each one-second tick
     * rewrites timeTv.
     */
    fun startCountdown(expire_time: Long) {
        countDownTimer?.cancel()
        val duration = expire_time - System.currentTimeMillis()
        val timer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.timeTv.text = formatRemainingTime(millisUntilFinished)
            }

            override fun onFinish() {
                mBinding.timeTv.text = formatRemainingTime(0L)
            }
        }
        timer.start()
        countDownTimer = timer
    }

    // Formats as days, hours, minutes and seconds within one week
    fun formatRemainingTime(time: Long): String {
        // Negative remaining time is shown as zero.
        var remaining = time
        if (remaining < 0L) {
            remaining = 0L
        }
        // Each field is taken modulo the next larger unit. For example, 90061000 ms gives 1 day, 1
        // hour, 1 minute and 1 second. Whole weeks are dropped, so 8 days show as 1 day.
        return getString(
            R.string.task_time_count,
            remaining % 604800000L / 86400000L,
            remaining % 86400000L / 3600000L,
            remaining % 3600000L / 60000L,
            remaining % 60000L / 1000L
        )
    }
}
