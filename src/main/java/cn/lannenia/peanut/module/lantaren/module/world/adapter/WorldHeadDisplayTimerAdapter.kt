/*
 * Binds each display-duration option to one text row. A full bind sets the title and the selected
 * state. A partial rebind with the payload "refresh_head_timer_select" redraws only those, so the
 * selection can change without rebinding the whole row.
 */
package cn.lannenia.peanut.module.lantaren.module.world.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldHeadDisplayTimerBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 头像显示时间适配器类
 */
class WorldHeadDisplayTimerAdapter :
    BaseQuickAdapter<WorldHeadDisplayTimerBean, BaseViewHolder>(R.layout.world_item_head_display_timer) {

    override fun convert(helper: BaseViewHolder, item: WorldHeadDisplayTimerBean) {
        bindTitle(helper, item)
    }

    override fun convertPayloads(
        helper: BaseViewHolder, bean: WorldHeadDisplayTimerBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        // Each matching payload triggers a rebind, so a duplicate payload repeats the same
        // assignments, and any other payload is ignored here.
        payloads.forEach { payload ->
            if (payload == "refresh_head_timer_select") {
                bindTitle(helper, bean)
            }
        }
    }

    fun bindTitle(holder: BaseViewHolder, bean: WorldHeadDisplayTimerBean?) {
        holder.getView<TextView>(R.id.worldHeadDisplayTimerTxt)?.let { titleView ->
            titleView.text = bean?.title
            // A null bean or a null select flag counts as unselected, and a null title leaves the
            // view with no text.
            titleView.isSelected = bean?.select == true
        }
    }
}
