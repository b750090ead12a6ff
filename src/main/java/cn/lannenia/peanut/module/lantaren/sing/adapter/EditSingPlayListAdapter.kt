/*
 * Binds each song row of an editable song list, with colours taken from the darkMode flag set at
 * construction. Each row shows its 1-based position and the song title, and only the delete icon
 * is registered for child clicks. The number is set only in convert, so the rows that shift after
 * a removal must be rebound fully to show new numbers.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import androidx.core.content.ContextCompat

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description :编辑歌曲列表
 */
class EditSingPlayListAdapter(
    list: MutableList<SingBean>?,
    private val darkMode: Boolean = false
) : BaseQuickAdapter<SingBean, BaseViewHolder>(
    R.layout.item_sing_delete,
    list
) {
    override fun convert(helper: BaseViewHolder, bean: SingBean?) {
        if (darkMode) {
            helper.setTextColor(R.id.pos_tv, ContextCompat.getColor(mContext, R.color.color_181818_60))
            helper.setTextColor(R.id.title_tv, ContextCompat.getColor(mContext, R.color.color_181818))
            helper.setBackgroundRes(R.id.icon_delete, R.drawable.icon_del_black)
            helper.setBackgroundRes(R.id.singLl, R.drawable.shape_trans_s_1818185_r10)
        } else {
            helper.setTextColor(R.id.pos_tv, ContextCompat.getColor(mContext, R.color.white_45))
            helper.setTextColor(R.id.title_tv, ContextCompat.getColor(mContext, R.color.color_eeeeee))
            helper.setBackgroundRes(R.id.icon_delete, R.drawable.icon_sing_del)
            helper.setBackgroundRes(R.id.singLl, R.drawable.shape_trans_s_white5_r10)
        }
        // The first row shows "1" because the number is adapterPosition + 1. A null bean passes a
        // null title, which leaves the title text empty.
        helper.setText(R.id.pos_tv, (helper.adapterPosition + 1).toString())
            .setText(R.id.title_tv, bean?.title)
            .addOnClickListener(R.id.icon_delete)
    }
}
