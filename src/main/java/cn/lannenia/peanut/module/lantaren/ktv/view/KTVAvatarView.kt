/*
 * A FrameLayout holding one circular RoundedImageView that fills it, into which loadAvatar loads a
 * thumbnail through ImageLoader, requested at 90dp square. clearAvatar asks the loader to clear
 * the view and empties the image, and it runs on its own when the view is detached.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView

import cn.lannenia.peanut.util.ToastUtils

class KTVAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatar = RoundedImageView(context)

    init {
        avatar.setRoundAsCircle(true)
        addView(avatar, LayoutParams(-1, -1))
    }

    fun clearAvatar() {
        ImageLoader.getInstance().clear(context, avatar)
        // Resource id 0 leaves the view with no image.
        avatar.setImageResource(0)
    }

    fun loadAvatar(url: String?) {
        val size = ToastUtils.dp2px(90)
        ImageLoader.getInstance().loadImage(
            context,
            avatar,
            ToastUtils.getThumbnailUrl(url, size),
            size, size,
            ToastUtils.defaultAvatarOptions()
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAvatar()
    }
}
