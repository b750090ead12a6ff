/*
 * Binds each ActiveTask row in a BaseQuickAdapter list. convert fills the task name, rebuilds the
 * horizontal reward strip from reward_info and styles the operate button. convertPayloads handles
 * partial updates that only restyle the button. updateOperateButton is the shared step and picks
 * text, color and background from task.status, so a status change can be shown by notifying the
 * item with PAYLOAD_STATUS instead of doing a full rebind.
 */
package cn.lannenia.peanut.module.lantaren.newer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.newuser.ActiveTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ui.binding.ActiveTaskRewardBinding
import cn.ralvitor.image.ImageLoader as ImageEngine

/**
 * 活动任务适配器 ActiveTaskAdapter
 */
class ActiveTaskAdapter(list: List<ActiveTask?>?) : BaseQuickAdapter<ActiveTask,
        BaseViewHolder>(R.layout.item_active_task, list) {

    public override fun convert(helper: BaseViewHolder, item: ActiveTask) {
        helper.setText(
            R.id.task_name_tv,
            item.name
        )

        val rewardsLayout = helper.getView<LinearLayoutCompat>(R.id.rewards_list)
        // Each full bind inflates fresh reward views, and a null reward_info leaves the strip
        // empty.
        rewardsLayout.removeAllViews()//防止复用数据错乱
        item.reward_info?.let {
            val inflater = LayoutInflater.from(mContext)
            for (rewards in it) {
                val itemView = ActiveTaskRewardBinding.inflate(inflater)
                ImageLoader.getInstance().loadInto(
                    mContext, itemView.rewardIconIv, rewards.icon,
                    ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP)
                )

                var s = rewards.name
                if (s != null) {
                    //取空格后的部分显示
                    val rewardInfo: List<String> = s.split(" ")
                    // Only the second space-separated token is kept: "Coin x10" shows "x10" and "A
                    // B C" shows "B". A name without a space is shown whole, and a null name
                    // leaves the count text as inflated.
                    if (rewardInfo.size > 1) s = rewardInfo[1]
                    itemView.rewardCountTv.setText(s)
                }
                rewardsLayout.addView(itemView.rootLayout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
            }
        }

        updateOperateButton(helper, item)

        // Lets taps on bt_operate reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.bt_operate)
    }

    public override fun convertPayloads(helper: BaseViewHolder, item: ActiveTask, payloads: List<Any?>) {
        super.convertPayloads(helper, item, payloads)
        // Payloads other than PAYLOAD_STATUS are ignored here, so the name and reward strip stay
        // as they were last bound.
        for (payload in payloads) {
            if (payload == PAYLOAD_STATUS) {
                updateOperateButton(helper, item)
            }
        }
    }

    fun updateOperateButton(holder: BaseViewHolder, task: ActiveTask) {
        val bgRes: Int
        val textRes: Int
        val textColor: Int
        // "REWARD" gets the task_finished label and "FINISH" gets the txt_available label with
        // white text. Every other status, including null, gets the task_to_do label.
        when (task.status) {
            "REWARD" -> {
                textRes = R.string.task_finished
                textColor = R.color.color_a079f3
                bgRes = R.drawable.shape_trans_s_efe3ff
            }

            "FINISH" -> {
                textRes = R.string.txt_available
                textColor = R.color.white
                bgRes = R.drawable.shape_8253f5_cd6fe1
            }

            else -> {
                textRes = R.string.task_to_do
                textColor = R.color.color_a079f3
                bgRes = R.drawable.shape_efe3ff_r14
            }
        }
        val button = holder.getView<TextView>(R.id.bt_operate)
        button.text = mContext.getString(textRes)
        button.setTextColor(ContextCompat.getColor(mContext, textColor))
        button.setBackgroundResource(bgRes)
    }

    companion object {

        const val PAYLOAD_STATUS = "status"
    }
}
