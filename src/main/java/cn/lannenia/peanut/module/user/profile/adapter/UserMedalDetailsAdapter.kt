/*
 * Binds one medal per row of the medal-switch list. It picks an icon URL from the item's status
 * and URLs, shows that icon in either the PAG view or the SVGA view, and then sets the lit or
 * expired label, the icon opacity and the selected-state backgrounds. The two icon views share one
 * slot, so convert hides one, stops or clears it, and loads into the other. This matters because
 * holders are reused across items. onViewRecycled clears the SVGA view and pauses the PAG view, so
 * a recycled row keeps no image or animation from its previous item.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserMedalHallBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import app.common.util.AnimViewHelper
import app.util.ViewUtils
import media.MediaLoader

/**
 * @Description: 个人主页 - 勋章馆 - 切换勋章列表Adapter
 */
class UserMedalDetailsAdapter(data: MutableList<UserMedalHallBean>?) : BaseQuickAdapter<UserMedalHallBean, BaseViewHolder>(R.layout.item_user_medal_details, data) {

    public override fun convert(helper: BaseViewHolder, item: UserMedalHallBean?) {
        item?.let { bean ->
            helper.run {
                val medalDetailsBgView = getView<RoundedImageView>(R.id.medal_details_bg_iv)
                val medalNameBgView = getView<RoundedImageView>(R.id.medal_name_bg_iv)
                val medalIconSvgaView = getView<SVGAImageView>(R.id.medal_icon_svga)
                // 透明度作用于当前显示的勋章图标（SVGA 或 PAG）
                var medalIconView: View = medalIconSvgaView
                val medalIconPagView = getView<RendaLorImageView>(R.id.medal_icon_pag)
                getView<TextView>(R.id.medal_name_tv).text = bean.name
                // A NEVER_HAD item uses the gray icon, or "" if that is null. Any other status
                // uses svga_anim_url when it is non-empty, else icon_url. For example, status HAVE
                // with svga_anim_url "" and icon_url "a.png" gives "a.png".
                val path = when {
                    bean.status == "NEVER_HAD" -> bean.gray_icon_url ?: ""
                    bean.svga_anim_url.isNullOrEmpty() -> {
                        bean.icon_url
                    }
                    else -> bean.svga_anim_url
                }
                // Only a path ending in ".pag" goes to the PAG view. A null or empty path falls
                // through to the else branch and is passed to loadBasic unchanged.
                if (!path.isNullOrEmpty() && path.endsWith(".pag")) {
                    ViewUtils.setVisibility(medalIconPagView, View.VISIBLE)
                    ViewUtils.setVisibility(medalIconView, View.GONE)
                    // Clears the hidden SVGA view so an image from an earlier binding of this
                    // holder does not stay loaded behind the PAG view.
                    ImageLoader.getInstance().clearView(mContext, medalIconView)
                    val mediaLoader = MediaLoader.withView(medalIconPagView)
                    mediaLoader.setUrl(path)
                    mediaLoader.loadPagImage(medalIconPagView)
                    // Reassigned so that the alpha step below dims the view that is actually
                    // visible.
                    medalIconView = medalIconPagView
                } else {
                    ViewUtils.setVisibility(medalIconPagView, View.GONE)
                    ViewUtils.setVisibility(medalIconView, View.VISIBLE)
                    // Stops any PAG animation left running in the now-hidden view from an earlier
                    // binding.
                    AnimViewHelper.pause(medalIconPagView)
                    ImageLoader.getInstance().loadBasic(mContext, medalIconSvgaView, path)
                }
                var desc = ""
                // An unknown status leaves desc empty and does not touch alpha, so the icon keeps
                // whatever alpha the reused view last had.
                when (bean.status) {
                    "NEVER_HAD" -> {
                        desc = mContext.getString(R.string.txt_lit_not)
                        medalIconView.alpha = 1.0f
                    }
                    "HAVE" -> {
                        desc = mContext.getString(R.string.txt_lit)
                        medalIconView.alpha = 1.0f
                    }
                    "EXPIRE" -> {
                        desc = mContext.getString(R.string.txt_already_expire)
                        medalIconView.alpha = 0.7f
                    }
                }
                getView<TextView>(R.id.medal_lighten_status_tv).text = desc
                // A selected item gets the selected background and name mask. An unselected item
                // gets the plain background, and resource 0 removes the name mask.
                if (bean.isSelect) {
                    medalDetailsBgView.setImageResource(R.drawable.bg_xzg_xz)
                    medalNameBgView.setImageResource(R.drawable.bg_xzg_mask_xz)
                } else {
                    medalDetailsBgView.setImageResource(R.drawable.bg_xzg_wxz)
                    medalNameBgView.setImageResource(0)
                }
            }
        }
    }

    /**
     * Releases the icon loads when a row leaves the screen, so a reused holder starts without the
     * previous item's image or running animation.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        ImageLoader.getInstance().clearView(mContext,holder.getView<View>(R.id.medal_icon_svga))
        AnimViewHelper.pause(holder.getView<RendaLorImageView>(R.id.medal_icon_pag))
    }
}
