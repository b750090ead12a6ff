/*
 * Binds each playlist row of an editable list, with colours for the number, title, delete icon,
 * edit button and row frame taken from the darkMode flag set at construction. Each row shows a
 * 1-based number and the name, and registers child clicks on the row, the delete icon and the edit
 * button. After rows are reordered, a caller can send the "UPDATE_SING_SORT" payload so
 * convertPayloads rewrites only the number instead of rebinding the whole row.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import androidx.core.content.ContextCompat

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingFormListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 编辑歌单列表
 */
class EditSingFormListAdapter(
    val formList: MutableList<SingFormListBean>?,
    private val darkMode: Boolean = false,
) : BaseQuickAdapter<SingFormListBean, BaseViewHolder>(
    R.layout.item_edit_sing_form,
    formList
) {

    override fun convert(helper: BaseViewHolder, bean: SingFormListBean?) {
        if (darkMode) {
            helper.setTextColor(R.id.pos_tv, ContextCompat.getColor(mContext, R.color.color_181818_60))
            helper.setTextColor(R.id.title_tv, ContextCompat.getColor(mContext, R.color.color_181818))
            helper.setBackgroundRes(R.id.icon_delete, R.drawable.icon_del_black)
            helper.setBackgroundRes(R.id.editTv, R.drawable.shape_181818_5_r25)
            helper.setBackgroundRes(R.id.singLl, R.drawable.shape_trans_s_1818185_r10)
        } else {
            helper.setTextColor(R.id.pos_tv, ContextCompat.getColor(mContext, R.color.white_45))
            helper.setTextColor(R.id.title_tv, ContextCompat.getColor(mContext, R.color.color_eeeeee))
            helper.setBackgroundRes(R.id.icon_delete, R.drawable.icon_sing_del)
            helper.setBackgroundRes(R.id.editTv, R.drawable.shape_black20_r25)
            helper.setBackgroundRes(R.id.singLl, R.drawable.shape_trans_s_white5_r10)
        }
        // The number is adapterPosition + 1, so the first row shows "1". The delete icon's
        // visibility turns on whether type equals "NAMING", and a null bean counts as not
        // "NAMING".
        helper.setText(R.id.pos_tv, (helper.adapterPosition + 1).toString())
            .setText(R.id.title_tv, bean?.name)
            .setGone(R.id.icon_delete, bean?.type != "NAMING")
            .addOnClickListener(R.id.layout_ll)
            .addOnClickListener(R.id.icon_delete)
            .addOnClickListener(R.id.editTv)
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        bean: SingFormListBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        bean?.run {
            // Only a String payload equal to "UPDATE_SING_SORT" has an effect here, and it
            // rewrites the number from the row's current position. Any other payload does nothing,
            // and a null bean skips the loop entirely.
            payloads.forEach { item ->
                if (item is String && item == "UPDATE_SING_SORT") {
                    helper.setText(R.id.pos_tv, (helper.adapterPosition + 1).toString())
                }
            }
        }
    }
}
