/*
 * Binds each ContractTaskBean in the list to one task row, colouring the root, title, description
 * and operator label from the TaskItemStyle given at construction. BaseQuickAdapter inflates the
 * task item layout and calls convert for every row it shows. There, the item's status sets the
 * operator label's text, selected flag and visibility.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import android.view.View
import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.bean.ContractTaskBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.contract.style.TaskItemStyle

/**
 * taskItemUiStyle is read on every bind, so one style applies to all rows; the array is passed to
 * BaseQuickAdapter as its data list.
 */
class ContractTaskAdapter(
    @JvmField val taskItemUiStyle: TaskItemStyle = TaskItemStyle(),
    contractTaskArray: ArrayList<ContractTaskBean>,
) : BaseQuickAdapter<ContractTaskBean, BaseViewHolder>(
    R.layout.contract_detail_fragment_space_item_task,
    contractTaskArray,
) {
    override fun convert(helper: BaseViewHolder, item: ContractTaskBean?) {
        val taskRootCl: View? = helper.getView(R.id.taskRootCl)
        taskRootCl?.setBackgroundResource(taskItemUiStyle.backgroundRes)

        val taskNameTxt: TextView? = helper.getView(R.id.taskNameTxt)
        taskNameTxt?.let {
            it.setTextColor(UiUtils.toColorStateList(taskItemUiStyle.titleColor))
            it.text = item?.title
        }
        val taskDescTxt: TextView? = helper.getView(R.id.taskDescTxt)
        taskDescTxt?.let {
            it.setTextColor(UiUtils.toColorStateList(taskItemUiStyle.descColor))
            it.text = item?.desc
        }
        val taskOperatorTxt: TextView = helper.getView(R.id.taskOperatorTxt)
        taskOperatorTxt.setBackgroundResource(taskItemUiStyle.operatorBackgroundRes)
        taskOperatorTxt.setTextColor(UiUtils.toColorStateList(taskItemUiStyle.operatorTextColor))

        // Status -1 hides the operator label. Status 0 shows the to-do text, not selected. Any
        // other value, including a null item, shows the done text with isSelected true.
        var visibility = View.VISIBLE
        if (item?.status == -1) {
            taskOperatorTxt.isSelected = false
            visibility = View.GONE
        } else {
            val statusPair = if (item?.status == 0) {
                Pair(UiUtils.getString(R.string.task_to_do), false)
            } else {
                Pair(UiUtils.getString(R.string.txt_already_todo), true)
            }
            taskOperatorTxt.text = statusPair.first
            taskOperatorTxt.isSelected = statusPair.second
        }
        taskOperatorTxt.visibility = visibility
    }
}
