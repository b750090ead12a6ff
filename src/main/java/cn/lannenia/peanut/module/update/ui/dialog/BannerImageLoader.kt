/*
 * Supplies banner pages with center-cropped rounded image views, ignoring the banner item passed
 * in, and hands each image path to the shared image engine instance, which loads it into the given
 * view.
 */
package cn.lannenia.peanut.module.update.ui.dialog

import android.content.Context
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader as ImageEngine
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import loader.ImageLoader

class BannerImageLoader : ImageLoader<NetImageView> {
    override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
        val imageView = RoundedImageView(context)
        // Center crop fills the view and trims overflow while keeping the image's aspect ratio.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }

    override fun displayImage(context: Context, path: Any, flag: Boolean, imageView: NetImageView) {
        ImageEngine.getInstance().loadImage(context, imageView, path)
    }
}
