/*
 * Binds contributors to ranked rows: each row shows the avatar, a "top N" label and backgrounds
 * picked by row position. Rows at positions 0, 1 and 2 get their own color pairs, and every later
 * row shares one default pair.
 */
package cn.lannenia.peanut.module.user.guild.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContributeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GuildTopPlayerAdapter(data: List<ContributeBean>?) :
    BaseQuickAdapter<ContributeBean, BaseViewHolder>(R.layout.layout_item_top_players, data) {

    override fun convert(helper: BaseViewHolder, item: ContributeBean) {
        val layoutView = helper.getView<ConstraintLayout>(R.id.layout_cl)
        val headView = helper.getView<RoundedImageView>(R.id.avatar_iv)
        val rankingView = helper.getView<TypeFontTextView>(R.id.ranking_tv)
        ImageLoader.getInstance().loadImage(mContext, headView, item.avatar)
        // These defaults stay in effect for any position outside 0 to 2.
        var layoutBackRes = R.drawable.shape_e6f0ff_r8
        var tvBackRes = R.drawable.shape_ae91f8_to_e59cff_r7
        when (helper.position) {
            0 -> {
                layoutBackRes = R.drawable.shape_fff4e0_r8
                tvBackRes = R.drawable.shape_f78760_to_ffcc78_r7
            }
            1 -> {
                layoutBackRes = R.drawable.shape_fee5f6_r8
                tvBackRes = R.drawable.shape_f760b0_to_ff78e7_r7
            }
            2 -> {
                layoutBackRes = R.drawable.shape_defefa_r8
                tvBackRes = R.drawable.shape_27d2a5_to_6bf5bb_r7
            }
        }
        // The background is set on every bind, so a reused row never keeps the colors of its
        // earlier position.
        layoutView.setBackgroundResource(layoutBackRes)
        // The label number is position + 1, so position 0 shows 1 and position 4 shows 5.
        rankingView.text = mContext.getString(R.string.txt_top, helper.position + 1)
        rankingView.setBackgroundResource(tvBackRes)
    }
}
