/*
 * Binds the third slide-card style with the same sex-based colouring as the second: sex 1 selects
 * the boy colour, drawables and Lottie asset, and every other value selects the girl ones. Passing
 * true to the base constructor makes bindVideo show the larger placeholder when there is no http
 * cover. The hello-animation, reset and follow hooks do nothing, so those payloads leave the view
 * unchanged and the follow area stays as the layout defines it.
 */
package cn.lannenia.peanut.module.home.funny.compoment.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import com.airbnb.lottie.LottieAnimationView
import com.lannenia.base.adapter.DefaultViewHolder

class FunnySlideCardV3Adapter(list: ArrayList<VideoCardFeedBean>?) :
    FunnySlideCardBaseAdapter(list, R.layout.item_funny_slide_card_v3, true) {

    @JvmField
    val BOY_COLOR = Color.parseColor("#5897FC")
    @JvmField
    val GIRL_COLOR = Color.parseColor("#FF4EA1")

    override fun bindUserInfo(helper: DefaultViewHolder, item: VideoCardFeedBean) {
        val userAgeTv = helper.getView<TextView>(R.id.userAgeTv)
        userAgeTv.text = item.age.toString()
        userAgeTv.setCompoundDrawablesWithIntrinsicBounds(
            if (item.sex == 1) R.drawable.icon_funny_boy else R.drawable.icon_funny_girl, 0, 0, 0
        )
        userAgeTv.setTextColor(if (item.sex == 1) BOY_COLOR else GIRL_COLOR)
        // Tinting the age icon with the text colour keeps the badge icon and text in one colour.
        TextViewCompat.setCompoundDrawableTintList(
            userAgeTv,
            ColorStateList.valueOf(if (item.sex == 1) BOY_COLOR else GIRL_COLOR)
        )
        userAgeTv.setBackgroundResource(if (item.sex == 1) R.drawable.shape_slide_boy_bg else R.drawable.shape_slide_girl_bg)
    }

    override fun bindHelloUi(helper: DefaultViewHolder) {}

    override fun resetSlideCard(helper: DefaultViewHolder) {}

    /**
     * Used by bindVideo: this icon shows for status 0, for status 2 and in the no-url case, while
     * the off icon shows only for status 1.
     */
    override fun getPlayOnIcon(item: VideoCardFeedBean): Int {
        return if (item.sex == 1) R.drawable.icon_jy_play_on_boy else R.drawable.icon_jy_play_on_girl
    }

    override fun getPlayOffIcon(item: VideoCardFeedBean): Int {
        return if (item.sex == 1) R.drawable.icon_jy_play_off_boy else R.drawable.icon_jy_play_off_girl
    }

    override fun bindFollowState(helper: DefaultViewHolder, item: VideoCardFeedBean) {}

    override fun bindSayHello(helper: DefaultViewHolder, item: VideoCardFeedBean) {
        helper.getView<ImageView>(R.id.say_hello_svga).setImageResource(
            if (item.sex == 1) R.drawable.icon_slide_card_say_hello_boy else R.drawable.icon_slide_card_say_hello_girl
        )
    }

    override fun bindVoice(helper: DefaultViewHolder, item: VideoCardFeedBean) {
        helper.getView<TextView>(R.id.time_tv).setTextColor(if (item.sex == 1) BOY_COLOR else GIRL_COLOR)
        // The asset is set during convert's bindVoice step, ahead of the play or freeze that
        // bindVideo posts.
        helper.getView<LottieAnimationView>(R.id.voice_play_lott)
            .setAnimation(if (item.sex == 1) "sound_wave_m_boy.json" else "sound_wave_m_girl.json")
        helper.getView<ViewGroup>(R.id.voice_ll)
            .setBackgroundResource(if (item.sex == 1) R.drawable.bg_slide_card_voice_boys else R.drawable.bg_slide_card_voice_girls)
        helper.getView<View>(R.id.shadowView)
            .setBackgroundResource(if (item.sex == 1) R.drawable.shape_jy_video_shadow_boys else R.drawable.shape_jy_video_shadow_girls)
    }
}
