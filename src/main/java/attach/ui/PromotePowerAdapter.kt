/*
 * Fills each row of a list of ways to raise combat power with the bean's title, content and
 * operator text. There is no selection or partial update, so any change needs a full rebind.
 */
package attach.ui

import android.content.Context
import android.view.ViewGroup
import cn.lannenia.peanut.module.lantaren.module.attack.bean.PromotePowerBean
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter
import app.binding.b_2

/**
 *
 * 助力可提高战斗力列表
 */
class PromotePowerAdapter : BaseQuickAdapter<PromotePowerBean, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.attach_dialog_promote_combat_power_item, parent)
    }

    override fun onBindViewHolder(holder: b_2, position: Int, item: PromotePowerBean?) {
        holder.n(R.id.powerTitleTxt, item?.title)
        holder.n(R.id.powerDescTxt, item?.content)
        holder.n(R.id.powerOperatorTxt, item?.operator)
    }
}
