/*
 * Binds each SoloTypeBean to a category row with its name and a state icon whose selected flag
 * follows select == 1. A payload can refresh just that icon.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.widget.ImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SoloTypeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenCategoryAdapter : BaseQuickAdapter<SoloTypeBean, DefaultViewHolder>(R.layout.item_room_category) {
    override fun convert(helper: DefaultViewHolder, bean: SoloTypeBean?) {
        helper.setText(R.id.roomCategoryNameTxt, bean?.name)
        bindCategory(helper, bean)
    }

    /**
     * The notify_room_category_select payload rebinds only the state icon and leaves the name as
     * it is; other payloads are ignored. A null item shows the icon unselected.
     */
    override fun convertPayloads(helper: DefaultViewHolder, item: SoloTypeBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            when (it) {
                "notify_room_category_select" -> bindCategory(helper, item)
            }
        }
    }

    fun bindCategory(helper: DefaultViewHolder, bean: SoloTypeBean?) {
        val stateIv = helper.getView<ImageView>(R.id.roomCategoryStateIv)
        stateIv.isSelected = bean?.select == 1
    }
}
