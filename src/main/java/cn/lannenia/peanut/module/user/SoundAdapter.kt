/*
 * Binds each Sound's value as row text and copies its isSelected flag to the row view's selected
 * state, which the dialog toggles before refreshing.
 */
package cn.lannenia.peanut.module.user

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.init.Sound
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SoundAdapter(dataset: List<Sound>?) : BaseQuickAdapter<Sound, BaseViewHolder>(R.layout.item_sound, dataset) {
    override fun convert(helper: BaseViewHolder, item: Sound) {
        helper.setText(R.id.tv_content, item.value)
        helper.itemView.isSelected = item.isSelected
    }
}
