/*
 * Binds each playlist row: its name, an optional song count, and a background that depends on
 * which row is selected. The selected row takes the same flat colour as the R.id.view strip. The
 * row just above it gets a bottom_right shape, the row just below it gets a top_right shape, and
 * every other row gets a plain colour. darkMode chooses between the two colour sets throughout.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingFormListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SingFormListAdapter(
    list: MutableList<SingFormListBean>?,
    private val darkMode: Boolean = false
) : BaseQuickAdapter<SingFormListBean, BaseViewHolder>(
    R.layout.item_sing_form,
    list
) {

    override fun convert(helper: BaseViewHolder, bean: SingFormListBean?) {
        helper.let {
            val view = it.getView<View>(R.id.view)
            view.setBackgroundResource(if (darkMode) R.color.color_f4f8fb else R.color.color_211f34)
            //歌单名称
            val singFormNameTv = it.getView<TextView>(R.id.singFormNameTv)
            singFormNameTv.text = bean?.name
            singFormNameTv.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (darkMode)
                        R.color.color_181818
                    else
                        R.color.color_eeeeee
                )
            )
            //歌曲个数
            val singNumTv = it.getView<TextView>(R.id.singNumTv)
            // The count shows only when show_sing_num is true, and a null sing_num shows "0". A
            // false or null flag sets the count to GONE, so it takes no space.
            if (bean?.show_sing_num == true) {
                singNumTv.text = (bean.sing_num ?: 0).toString()
                singNumTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (darkMode)
                            R.color.color_181818_60
                        else
                            R.color.white_45
                    )
                )
                singNumTv.visibility = View.VISIBLE
            } else {
                singNumTv.visibility = View.GONE
            }
            //歌单背景
            val singFormRootCl = it.getView<ConstraintLayout>(R.id.singFormRootCl)
            val position = helper.adapterPosition
            // Only the first item with select == true counts, and the safe call skips null items.
            // A result of -1 means nothing is selected, so every row falls to the plain colour.
            // Because a row's look depends on another row's selection, changing select means the
            // rows next to both the old and the new selection must be rebound as well.
            val selectPosition = data.indexOfFirst { d -> d?.select == true }
            if (bean?.select == true) {
                singFormRootCl.setBackgroundResource(
                    if (darkMode)
                        R.color.color_f4f8fb
                    else
                        R.color.color_211f34
                )
            } else if (selectPosition != -1 && (position == (selectPosition - 1) || position == (selectPosition + 1))) {
                // Example: with selectPosition 2, row 1 gets the bottom-right shape and row 3 gets
                // the top-right shape. With selectPosition 0, only row 1 qualifies.
                if (position == (selectPosition - 1)) {
                    singFormRootCl.setBackgroundResource(
                        if (darkMode)
                            R.drawable.shape_white_r12_bottom_right
                        else
                            R.drawable.shape_191724_r12_bottom_right
                    )
                } else if (position == (selectPosition + 1)) {
                    singFormRootCl.setBackgroundResource(
                        if (darkMode)
                            R.drawable.shape_white_r12_top_right
                        else
                            R.drawable.shape_191724_r12_top_right
                    )
                }
            } else {
                singFormRootCl.setBackgroundResource(
                    if (darkMode)
                        R.color.white
                    else
                        R.color.color_191724
                )
            }
        }
    }
}
