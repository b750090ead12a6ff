/*
 * Plays LOTTIE banners in a full-size LottieAnimationView. bind sets the animation from urlPath
 * and starts looping playback, and recycling cancels the animation so a reused view does not keep
 * running it.
 */
package app.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.banner.bind.BannerType
import app.banner.bind.ItemLoader
import cn.lannenia.peanut.bean.BannerBean
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority

object LottieBannerLoader : ItemLoader<BannerBean> {
    override val supportedTypes: Set<BannerType> = setOf(
            BannerType.LOTTIE
        )

    override fun onRecycled(view: View) {
        (view as? LottieAnimationView)?.cancelAnimation()
    }

    override fun onAttached(view: View) {
        super.onAttached(view)
    }

    override fun onDetached(view: View) {
        super.onDetached(view)
    }

    override fun createView(context: Context): View {
        return LottieAnimationView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun getViewType(): Int {
        return 1
    }

    override fun bind(view: View, item: BannerBean, priority: Priority?) {
        // runCatching discards any exception from the cast or from setAnimation, so a failure ends
        // the bind quietly without playing anything.
        runCatching {
            (view as LottieAnimationView).run {
                setAnimation(item.urlPath)
                repeatCount = -1 // 无限循环
                // Playback starts only after the source and repeat count are set, so looping
                // applies from the first play.
                playAnimation()
            }
        }
    }
}
