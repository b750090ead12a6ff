/*
 * Draws a row of star avatars in which the selected star is shrunk slightly and shown over
 * highlight views. An unread marker follows each star's unread flag. An empty icon falls back to
 * the app launcher icon instead of loading a URL.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class StarAvatarListAdapter(data: MutableList<QChatStarInfoBean>) : BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder>(R.layout.item_star_avatar, data) {
    override fun convert(helper: DefaultViewHolder, item: QChatStarInfoBean?) {
        item?.let {
            val star_header_iv = helper.getView<RoundedImageView>(R.id.star_header_iv)
            val star_header_bg_iv = helper.getView<View>(R.id.star_header_bg_iv)
            val star_header_bg_view = helper.getView<View>(R.id.star_header_bg_view)
            if (item.isSelect) {
                // Scales the avatar from full size to 92% around its centre over 200 ms; for
                // example, a 100 px avatar ends at 92 px.
                val rotateAnimation = ScaleAnimation(1.0f, 0.92f,
                        1.0f, 0.92f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)
                rotateAnimation.duration = 200
                rotateAnimation.fillBefore = true
                // Assigning the animation attaches it to the view for its next draw. Unselected
                // rows clear it so that a recycled view does not keep the shrink.
                star_header_iv.animation = (rotateAnimation)
                star_header_bg_iv.visibility = View.VISIBLE
                star_header_bg_view.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the space of the highlight views, so the avatar does not shift
                // when the selection changes.
                star_header_bg_iv.visibility = View.INVISIBLE
                star_header_bg_view.visibility = View.INVISIBLE
                star_header_iv.clearAnimation()
            }
            helper.setGone(R.id.tv_notice_count, item.unread)

            if (TextUtils.isEmpty(item.icon)) star_header_iv.setImageResource(R.mipmap.ic_launcher_round) else
                ImageLoader.getInstance().loadImage(mContext, star_header_iv, item.icon)
        }
    }
}
