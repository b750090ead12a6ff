/*
 * Binds the first slide-card layout. It adds a gender icon after the user name and keeps the
 * say-hello view as a static icon. The base adapter's payloads can swap that icon for an SVGA
 * animation and back. Every item gets the same play icons, and bindVoice does nothing.
 */
package cn.lannenia.peanut.module.home.funny.compoment.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder
import constants.AnimConstants

class FunnySlideCardAdapter(list: ArrayList<VideoCardFeedBean>?) :
    FunnySlideCardBaseAdapter(list, R.layout.item_funny_slide_card, false) {

    override fun bindUserInfo(helper: DefaultViewHolder, item: VideoCardFeedBean) {
        val userNameTv = helper.getView<TextView>(R.id.user_name_tv)
        // Only the end (right) drawable is set. sex 1 picks the boy icon, and every other value,
        // including unset, picks the girl icon.
        userNameTv.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (item.sex == 1) R.drawable.icon_slide_card_boy else R.drawable.icon_slide_card_girl, 0
        )
    }

    override fun bindHelloUi(helper: DefaultViewHolder) {
        val sayHelloView = helper.getView<SVGAImageView>(R.id.say_hello_svga)
        sayHelloView?.let {
            // The static icon set by bindSayHello is removed first so it does not stay underneath
            // the animation being loaded.
            it.setImageResource(0)
            ImageLoader.getInstance().loadWithAllCallbacks(mContext, it, AnimConstants.SAY_HELLO_SVGA, null, null)
        }
    }

    override fun resetSlideCard(helper: DefaultViewHolder) {
        val sayHelloView = helper.getView<SVGAImageView>(R.id.say_hello_svga)
        sayHelloView?.let {
            // Reverses bindHelloUi: the view is handed to ImageLoader.clearView before the static
            // icon is put back.
            ImageLoader.getInstance().clearView(it.context, it)
            it.setImageResource(R.drawable.icon_slide_card_say_hello)
        }
    }

    /**
     * The item is not read here, so every card gets the same icon.
     */
    override fun getPlayOnIcon(item: VideoCardFeedBean): Int = R.drawable.icon_slide_card_audio_play

    override fun getPlayOffIcon(item: VideoCardFeedBean): Int = R.drawable.icon_slide_card_audio_pause

    override fun bindSayHello(helper: DefaultViewHolder, item: VideoCardFeedBean) {
        helper.getView<ImageView>(R.id.say_hello_svga).setImageResource(R.drawable.icon_slide_card_say_hello)
    }

    override fun bindVoice(helper: DefaultViewHolder, item: VideoCardFeedBean) {
        // 无需额外处理
    }
}
