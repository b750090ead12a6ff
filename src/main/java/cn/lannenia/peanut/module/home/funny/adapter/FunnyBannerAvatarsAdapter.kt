/*
 * Binds each avatar URL string into a rounded image inside a horizontal row of avatars. Every bind
 * resets the parent frame's margins by position, then loads a sized avatar URL with the shared
 * placeholder.
 */
package cn.lannenia.peanut.module.home.funny.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.animation4.AvatarUrlUtils

class FunnyBannerAvatarsAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_funny_banner_avatar, data) {
    override fun convert(helper: BaseViewHolder, imageUrl: String) {
        val avatarParentView = helper.getView<FrameLayout>(R.id.avatar_parent_view)
        // Copying the current params keeps the frame's width and height. All four margins are
        // overwritten on every bind, so a recycled view never keeps a stale margin.
        val lp: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(avatarParentView.layoutParams)
        // With three URLs, positions 0 and 1 get the dimen_n_6_dp end margin and position 2 gets
        // none.
        if (helper.layoutPosition == data.size - 1) {
            lp.setMargins(0, 0, 0, 0)
            avatarParentView.layoutParams = lp
        } else {
            lp.setMargins(0, 0, UiUtils.getDimenPx(R.dimen.dimen_n_6_dp), 0)
            avatarParentView.layoutParams = lp
        }
        val ivAvatar = helper.getView<RoundedImageView>(R.id.iv_avatar)
        ImageLoader.getInstance().loadInto(mContext, ivAvatar, AvatarUrlUtils.getSizedUrl(imageUrl, UiUtils.getDimenPx(R.dimen.dimen_17_dp)), UiUtils.avatarPlaceholder())
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }
}
