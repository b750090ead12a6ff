/*
 * Binds one medal icon per cell of the medal-hall grid. It uses the same path choice and
 * PAG-or-SVGA switching as the detail list, with no name, label or selection. The icon is dimmed
 * only for expired medals. Recycling clears the SVGA view and pauses the PAG view.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserMedalHallBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import app.common.util.AnimViewHelper
import app.util.ViewUtils
import media.MediaLoader

/**
 * @Description: 个人主页 - 勋章馆列表Adapter
 */
class UserMedalVenueAdapter(data: ArrayList<UserMedalHallBean>?) : BaseQuickAdapter<UserMedalHallBean, BaseViewHolder>(R.layout.item_user_medal_venue, data) {

    public override fun convert(helper: BaseViewHolder, item: UserMedalHallBean?) {
        item?.let { bean ->
            helper.run {
                // NEVER_HAD uses the gray icon, or "" if that is null. Any other status prefers a
                // non-empty svga_anim_url and otherwise falls back to icon_url.
                val path = when (bean.status) {
                    "NEVER_HAD" -> bean.gray_icon_url ?: ""
                    else -> {
                        when {
                            bean.svga_anim_url.isNullOrEmpty() -> bean.icon_url
                            else -> bean.svga_anim_url
                        }
                    }
                }
                val medalIconSvgaView = getView<SVGAImageView>(R.id.medal_icon_svga)
                // 透明度作用于当前显示的勋章图标（SVGA 或 PAG）
                var medalIconView: View = medalIconSvgaView
                val medalIconPagView = getView<RendaLorImageView>(R.id.medal_icon_pag)
                // Only a ".pag" path shows the PAG view. Every other path, including null or
                // empty, goes to the SVGA view through loadBasic.
                if (!path.isNullOrEmpty() && path.endsWith(".pag")) {
                    ViewUtils.setVisibility(medalIconPagView, View.VISIBLE)
                    ViewUtils.setVisibility(medalIconView, View.GONE)
                    // Clears the hidden SVGA view so a reused holder does not keep the last item's
                    // image.
                    ImageLoader.getInstance().clearView(mContext, medalIconView)
                    val mediaLoader = MediaLoader.withView(medalIconPagView)
                    mediaLoader.setUrl(path)
                    mediaLoader.loadPagImage(medalIconPagView)
                    // Points the alpha step below at the PAG view, since it is the one shown.
                    medalIconView = medalIconPagView
                } else {
                    ViewUtils.setVisibility(medalIconPagView, View.GONE)
                    ViewUtils.setVisibility(medalIconView, View.VISIBLE)
                    AnimViewHelper.pause(medalIconPagView)
                    ImageLoader.getInstance().loadBasic(mContext, medalIconSvgaView, path)
                }
                // Only EXPIRE dims the icon to 0.7. Other listed statuses reset it to 1.0, and an
                // unlisted status keeps the reused view's previous alpha.
                when (bean.status) {
                    "NEVER_HAD" -> {
                        medalIconView.alpha = 1.0f
                    }
                    "HAVE" -> {
                        medalIconView.alpha = 1.0f
                    }
                    "EXPIRE" -> medalIconView.alpha = 0.7f
                }
            }
        }
    }

    /**
     * Frees the SVGA load and pauses PAG playback when the row is recycled.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        ImageLoader.getInstance().clearView(mContext,holder.getView<View>(R.id.medal_icon_svga))
        AnimViewHelper.pause(holder.getView<RendaLorImageView>(R.id.medal_icon_pag))
    }
}
