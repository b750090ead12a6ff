/*
 * Binds each clue string into the row's thread_item_tv text view. A null item leaves the recycled
 * row as it was.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import cn.lannenia.peanut.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GaldaZoThreadAdapter(data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_turtle_game_thread_item, data){
    override fun convert(helper: BaseViewHolder, s: String?) {
        if (s == null) {
            return
        }
        helper.setText(R.id.thread_item_tv,s)
    }
}
