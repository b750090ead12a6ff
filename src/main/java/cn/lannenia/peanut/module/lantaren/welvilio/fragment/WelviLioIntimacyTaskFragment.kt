/*
 * Shows a fixed, non-paged list of tasks that is supplied by the parent fragment when the parent
 * implements WelviLioTaskParentCallback. If the parent does not implement it, the list is empty.
 * The list is pushed once in onViewCreated and again whenever the base class calls loadData; both
 * read the parent's current task list. The adapter binds each task, disables the action for
 * completed tasks and routes taps on open tasks back to the parent callback.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import taskcallback.FansGroupTaskParentCallback as WelviLioTaskParentCallback
import cn.ralvitor.image.ImageLoader.ImageOptions

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.WelviLioTask
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment

class WelviLioIntimacyTaskFragment : BaseListFragment<WelviLioTask, DefaultViewHolder>() {

    override fun getAdapter(): BaseQuickAdapter<WelviLioTask, DefaultViewHolder> {
        return object : BaseQuickAdapter<WelviLioTask, DefaultViewHolder>(R.layout.item_fans_group_personal_summary_sheet_placeholder) {
            override fun convert(helper: DefaultViewHolder, item: WelviLioTask?) {
                // Null items are left unbound.
                val task = item ?: return
                helper.setText(R.id.tv_task_title, task.title.orEmpty())
                helper.setText(R.id.tv_task_desc, task.desc.orEmpty())
                // The action label falls back to progress when actionText is null or blank; for
                // example, actionText " " with progress "2/5" shows "2/5".
                val actionText = task.actionText.takeIf { !it.isNullOrBlank() } ?: task.progress
                helper.setText(R.id.tv_task_action, actionText.orEmpty())
                val actionTextView = helper.getView<TextView>(R.id.tv_task_action)
                val isCompleted = task.isCompleted()
                // Stays null for completed tasks so that a recycled row loses any listener left
                // over from an earlier task.
                var clickListener: DebouncedClickListener? = null
                // Completed tasks are drawn at half alpha and disabled; open tasks are drawn at
                // full alpha and are clickable.
                actionTextView.alpha = if (isCompleted) ALPHA_DISABLED else ALPHA_ENABLED
                actionTextView.isEnabled = !isCompleted
                if (!isCompleted) {
                    clickListener = DebouncedClickListener(View.OnClickListener { view ->
                        onTaskClick(this@WelviLioIntimacyTaskFragment, task, view)
                    })
                }
                actionTextView.setOnClickListener(clickListener)
                ImageLoader.getInstance().loadInto(
                    mContext,
                    helper.getView<ImageView>(R.id.iv_task_icon),
                    task.icon,
                    ImageOptions(R.drawable.cover_white_place_holder, R.drawable.cover_white_place_holder)
                )
            }

            private fun onTaskClick(
                fragment: WelviLioIntimacyTaskFragment,
                task: WelviLioTask,
                view: View,
            ) {
                // Does nothing when the parent fragment does not implement the callback.
                fragment.getParentCallback()?.onTaskClick(task)
            }
        }
    }

    override fun canLoadMore(): Boolean {
        return false
    }

    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun loadData(canRefresh: Boolean, pageIndex: Int, isFirstPage: Boolean) {
        // Always reports no further pages; the tasks are read from the parent again on every call.
        onDataSuccess(getTasks(), canRefresh, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off pulling and loading more on the widget itself, matching canPullRefresh and
        // canLoadMore, which both return false.
        pullRefresh?.setPullRefreshEnable(false)
        pullRefresh?.setLoadMoreEnable(false)
        recyclerView?.apply {
            // Adds horizontal padding while keeping the existing bottom padding; with
            // clipToPadding off, items scroll into the padded area.
            setPadding(
                UiUtils.getDimenPixels(R.dimen.dimen_15_dp),
                0,
                UiUtils.getDimenPixels(R.dimen.dimen_15_dp),
                paddingBottom
            )
            clipToPadding = false
        }
        // Fills the list right away instead of waiting for the base class to call loadData.
        onDataSuccess(getTasks(), false, false)
    }

    private fun getParentCallback(): WelviLioTaskParentCallback? {
        // Null when there is no parent fragment or the parent does not implement the callback.
        return parentFragment as? WelviLioTaskParentCallback
    }

    private fun getTasks(): List<WelviLioTask> {
        // Gives an empty list when there is no callback or the callback returns null.
        return getParentCallback()?.getTaskList().orEmpty()
    }

    companion object {
        const val ALPHA_ENABLED = 1.0f
        const val ALPHA_DISABLED = 0.5f
    }
}
