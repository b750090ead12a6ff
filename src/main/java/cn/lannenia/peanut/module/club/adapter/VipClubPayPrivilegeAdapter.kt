/*
 * Fills each row of a privilege list with an optional tag badge, an icon and the privilege title,
 * all taken from one VipClubPrivilegesBean. It is a single convert pass with no shared state or
 * payload handling, so each bind rewrites every view it touches.
 */
package cn.lannenia.peanut.module.club.adapter

import android.view.View
import android.widget.ImageView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.club.bean.VipClubPrivilegesBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import cn.ralvitor.image.ImageLoader.ImageOptions

class VipClubPayPrivilegeAdapter : BaseQuickAdapter<VipClubPrivilegesBean, DefaultViewHolder>(R.layout.club_dialog_pay_success_privilege_item) {

    public override fun convert(helper: DefaultViewHolder, bean: VipClubPrivilegesBean?) {
        // A null bean returns early and leaves the row's views unchanged.
        if (bean == null) {
            return
        }
        val rewardIv = helper.getView<ImageView>(R.id.clubPayPrivilegeTagIv)
        // The badge is hidden or shown on every bind so a recycled row can't keep an old badge; a
        // null or blank tag hides it.
        if (bean.tag.isNullOrBlank()) {
            rewardIv.visibility = View.GONE
        } else {
            rewardIv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImageWithOptions(rewardIv.context, rewardIv, bean.tag,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        val iconIv = helper.getView<ImageView>(R.id.clubPayPrivilegeIconIv)
        ImageLoader.getInstance().loadImage(iconIv.context, iconIv, bean.icon)
        helper.setText(R.id.clubPayPrivilegeDescTxt, bean.title)
    }
}
