/*
 * Binds privilege beans into rows with a tag badge, an icon and a title styled by the bean's
 * highlight flag. Highlighted titles get a two-color gradient through GradientTextView. Other
 * titles get a flat gray text color. The badge handling matches the pay-success privilege list.
 */
package cn.lannenia.peanut.module.club.adapter

import android.view.View
import android.widget.ImageView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.club.bean.VipClubPrivilegesBean
import cn.lannenia.peanut.view.GradientTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import cn.ralvitor.image.ImageLoader.ImageOptions

import cn.lannenia.peanut.util.ToastUtils

class VipClubPrivilegeAdapter : BaseQuickAdapter<VipClubPrivilegesBean, DefaultViewHolder>(R.layout.club_fragment_home_view_privileges_item) {

    public override fun convert(helper: DefaultViewHolder, bean: VipClubPrivilegesBean?) {
        if (bean == null) {
            return
        }
        val rewardIv = helper.getView<ImageView>(R.id.clubPrivilegesRewardIv)
        // Showing or hiding the badge on every bind keeps recycled rows correct; only a non-blank
        // tag is loaded, with FIT_CENTER scaling.
        if (bean.tag.isNullOrBlank()) {
            rewardIv.visibility = View.GONE
        } else {
            rewardIv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImageWithOptions(rewardIv.context, rewardIv, bean.tag,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        val iconIv = helper.getView<ImageView>(R.id.clubPrivilegesIconIv)
        ImageLoader.getInstance().loadImage(iconIv.context, iconIv, bean.icon)
        val nameTxt = helper.getView<GradientTextView>(R.id.clubPrivilegesNameTxt)
        // The text is set before styling, so both branches below act on the current title.
        nameTxt.text = bean.title
        // The gradient call receives the title and the two color resources as an int array.
        if (bean.isHighlight()) {
            nameTxt.setGradientColors(bean.title,
                intArrayOf(
                    ToastUtils.getColor(R.color.color_ff581d),
                    ToastUtils.getColor(R.color.color_ff9500)
                )
            )
        } else {
            nameTxt.setTextColor(ToastUtils.getColor(R.color.color_8b8b8b))
        }
    }
}
