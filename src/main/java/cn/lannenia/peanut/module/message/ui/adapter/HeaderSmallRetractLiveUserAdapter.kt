/*
 * Binds live users into a compact retracted item: the avatar, a sex-based ring image behind it,
 * and a matching SVGA animation loaded into the active view.
 */
package cn.lannenia.peanut.module.message.ui.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenLiveUserBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import app.anim.SvgaAssets

class HeaderSmallRetractLiveUserAdapter() :
    BaseQuickAdapter<LantaRenLiveUserBean, BaseViewHolder>(R.layout.layout_voice_room_retract_live_user_item) {

    override fun convert(helper: BaseViewHolder, item: LantaRenLiveUserBean) {
        val avatarView = helper.getView<RoundedImageView>(R.id.avatar_view)
        val avatarBg = helper.getView<ImageView>(R.id.avatar_bg_iv)
        val svga = helper.getView<SVGAImageView>(R.id.lottie_active)
        ImageLoader.getInstance().displayImage(mContext, avatarView, item.avatar, UiUtils.avatarImageOptions())
        var url: String
        // Here sex 0 picks the trend_list_avatar_bg ring and the girl SVGA URL, and every other
        // value picks the boy assets. HeaderLantaRenLiveUserAdapter singles out 1 instead.
        when (item.sex) {
            0 -> {
                avatarBg.setImageResource(R.drawable.trend_list_avatar_bg)
                url = SvgaAssets.girlAvatarSvgaUrl
            }
            else -> {
                avatarBg.setImageResource(R.drawable.trend_list_avatar_bg_boy)
                url = SvgaAssets.boyAvatarSvgaUrl
            }
        }
        // The animation URL is reloaded on each bind, so a recycled row always shows the asset
        // that matches its current item.
        ImageLoader.getInstance().loadImage(mContext, svga, url)
    }
}
