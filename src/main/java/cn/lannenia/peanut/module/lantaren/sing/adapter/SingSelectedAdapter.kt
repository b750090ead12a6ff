/*
 * Shows the selected songs as a numbered list, each row with a delete icon whose visibility
 * follows showDelete.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SingSelectedAdapter : BaseQuickAdapter<SingBean, BaseViewHolder>(R.layout.item_sing_selected) {

    private var showDelete = true

    override fun convert(helper: BaseViewHolder, item: SingBean) {
        // The number is one-based, so adapterPosition 0 shows "1". setGone shows the icon when
        // showDelete is true and hides it otherwise.
        helper.setText(R.id.pos_tv, "${helper.adapterPosition + 1}")
            .setText(R.id.title_tv, item.title)
            .setGone(R.id.icon_delete, showDelete)
            .addOnClickListener(R.id.icon_delete)
    }

    /**
     * Rows are not refreshed here; the flag applies on the next bind.
     */
    fun setShowDelete(showDelete: Boolean) {
        this.showDelete = showDelete
    }
}
