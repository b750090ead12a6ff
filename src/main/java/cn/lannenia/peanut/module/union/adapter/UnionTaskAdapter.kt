/*
 * Shows the union task list, where each row has an icon, texts, a score, an optional progress bar
 * and either a status button or a union task layout. taskType chooses the mode: "alliance" hides
 * taskStatusTv and shows unionTaskLayout, and any other value does the reverse. convert does the
 * full bind in order: texts, progress, mode visibility, status button, then text constraints.
 * convertPayloads allows a cheaper refresh: when statusUpdatePayload is delivered, only the status
 * button is rebound. The progress bar width is computed from the measured width of the track view,
 * after layout.
 */
package cn.lannenia.peanut.module.union.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader.ImageOptions
import app.range.MathUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.TaskItem
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @Description: 公会 - 任务列表
 */
class UnionTaskAdapter(list: MutableList<TaskItem>?) :
    BaseQuickAdapter<TaskItem, BaseViewHolder>(R.layout.item_union_task, list) {

    /**
     * Mode flag read through isAllianceType; only the exact value "alliance" switches rows to
     * alliance mode.
     */
    private var taskType: String = "member"

    companion object {
        const val statusUpdatePayload = "update_status"

        fun applyProgressWidth(defaultView: View, currentView: View, progress: Int) {
            // Either view may be detached or unmeasured by the time the posted call runs; in that
            // case the width is left as it was.
            if (!defaultView.isAttachedToWindow || !currentView.isAttachedToWindow) return
            val totalWidth = defaultView.width
            if (totalWidth <= 0) return

            // Scales the track width by the percent; for example, a 300 px track at 45 gives 135
            // px.
            val progressWidth =
                (totalWidth * progress / 100f).toInt()

            if (!currentView.isAttachedToWindow) return
            currentView.layoutParams?.let {
                it.width = progressWidth
                currentView.layoutParams = it
            }
        }
    }

    fun alignTaskTexts(holder: BaseViewHolder) {
        val nameTv = holder.getView<TextView>(R.id.taskNameTv)
        val descTv = holder.getView<TextView>(R.id.taskDescTv)
        // Points the end constraint of both texts at whichever control is visible for the current
        // mode, so the texts stop before it.
        val endTarget =
            if (isAllianceType()) R.id.unionTaskLayout else R.id.taskStatusTv
        nameTv?.let { tv ->
            (tv.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.endToStart = endTarget
                tv.layoutParams = it
            }
        }
        descTv?.let { tv ->
            (tv.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.endToStart = endTarget
                tv.layoutParams = it
            }
        }
    }

    /**
     * Only rows bound after this call use the new mode; rows already on screen keep their old
     * layout until they are bound again.
     */
    fun setTaskType(type: String) {
        taskType = type
    }

    override fun convert(helper: BaseViewHolder, item: TaskItem?) {
        item ?: return

        // 图标
        helper.getView<ImageView>(R.id.taskIconIv)?.let { imageView ->
            ImageLoader.getInstance().loadInto(
                imageView.context,
                imageView,
                item.taskIcon,
                ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP)
            )
        }

        // 主要参数
        helper.setText(R.id.taskNameTv, item.taskName ?: "")
            .setText(R.id.taskDescTv, item.taskRewardTip)
            .setText(R.id.scoreTv, item.taskPoint.toString())
            .setText(R.id.scoreHintTv, item.progressTip)
            .setText(R.id.progressTv, String.format(ToastUtils.getString(R.string.txt_percent_format), item.percent))
            .setGone(R.id.taskDescTv, ToastUtils.isNotEmpty(item.taskRewardTip))
            .setGone(R.id.progressGroup, (item.percent ?: -1) >= 0)

        // 进度和状态
        animateProgress(helper, item)
        updateButtonVisibility(helper)
        // This runs after updateButtonVisibility, so the status decides whether taskStatusTv
        // stays visible for member tasks.
        updateStatusButton(helper, item)
        alignTaskTexts(helper)

        // 设置点击事件
        helper.addOnClickListener(R.id.taskStatusTv)
    }

    override fun convertPayloads(holder: BaseViewHolder, item: TaskItem?, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind was requested, so the whole row is bound
        // again.
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }
        item?.let {
            // Payloads other than statusUpdatePayload are ignored; a repeated statusUpdatePayload
            // just binds the same status again.
            payloads.forEach { payload ->
                if (payload == statusUpdatePayload) {
                    updateStatusButton(holder, item)
                }
            }
        }
    }

    fun animateProgress(holder: BaseViewHolder, item: TaskItem) {
        val currentProgressView = holder.getView<View>(R.id.currentProgressView) ?: return
        val defaultProgressView = holder.getView<View>(R.id.progressDefaultView) ?: return

        // A null percent counts as 0, and values are held in 0..100; for example, 130 becomes 100
        // and -5 becomes 0.
        val targetProgress = MathUtils.clamp(item.percent ?: 0, 0, 100)
        // Zero is set right away, without waiting for layout, so a reused row never keeps the bar
        // of its previous task.
        if (targetProgress == 0) {
            currentProgressView.layoutParams?.let {
                it.width = 0
                currentProgressView.layoutParams = it
            }
            return
        }

        // Posted so the track has been laid out and has a real width before the fill width is
        // computed.
        defaultProgressView.post {
            applyProgressWidth(defaultProgressView, currentProgressView, targetProgress)
        }
    }
    fun updateButtonVisibility(holder: BaseViewHolder) {
        // setGone shows a view when the flag is true, so member rows show taskStatusTv and
        // alliance rows show unionTaskLayout.
        holder.setGone(R.id.taskStatusTv, isAllianceType().not())
            .setGone(R.id.unionTaskLayout, isAllianceType())
    }
    fun isAllianceType() = taskType == "alliance"

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<ImageView>(R.id.taskIconIv)?.let { imageView ->
            ImageLoader.getInstance().clearView(mContext, imageView)
        }
    }

    fun updateStatusButton(holder: BaseViewHolder, item: TaskItem) {
        val statusTv = holder.getView<TextView>(R.id.taskStatusTv)
        val isSign = item.isSignTask
        // 0 and 1 leave the button enabled so its click reaches the listener; 2 shows a finished
        // label and disables it; any other status hides it.
        when (item.taskStatus) {
            0 -> {
                statusTv.visibility = View.VISIBLE
                holder.setText(
                    R.id.taskStatusTv,
                    if (isSign) R.string.txt_check_in else R.string.task_to_do
                )
                statusTv.setBackgroundResource(R.drawable.bg_union_task_reward)
                statusTv.setTextColor(ToastUtils.getColor(R.color.color_614323))
                statusTv.isEnabled = true
            }
            1 -> {
                statusTv.visibility = View.VISIBLE
                holder.setText(
                    R.id.taskStatusTv,
                    R.string.txt_receive
                )
                statusTv.setBackgroundResource(R.drawable.layer_list_union_task_claim_btn)
                statusTv.setTextColor(ToastUtils.getColor(R.color.color_white))
                statusTv.isEnabled = true
            }
            2 -> {
                statusTv.visibility = View.VISIBLE
                holder.setText(
                    R.id.taskStatusTv,
                    if (isSign) R.string.txt_signed_in else R.string.txt_already_todo
                )
                statusTv.setBackgroundResource(R.drawable.bg_union_task_reward)
                statusTv.setTextColor(ToastUtils.getColor(R.color.white_50))
                statusTv.isEnabled = false
            }
            else -> {
                statusTv.visibility = View.GONE
            }
        }
        // Repeated here so the payload-only refresh, which skips updateButtonVisibility, still
        // keeps the button hidden in alliance mode.
        if (isAllianceType()) statusTv.visibility = View.GONE
    }
}
