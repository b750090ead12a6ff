/*
 * Supplies the banner carousel's page views. Each page is a rounded, center-cropped image view,
 * and each item's path is then loaded into it through the shared image loader.
 */
package cn.lannenia.peanut.module.user.recharge

import android.content.Context
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import loader.ImageLoader as BannerImageLoader

class BannerViewCreator : BannerImageLoader<NetImageView> {

    override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
        return RoundedImageView(context).apply {
            // The 12 dp radius is converted to pixels, so the corner rounding looks the same on
            // any screen density.
            setRadius(UiUtils.dpToPx(12))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun displayImage(
        context: Context,
        path: Any,
        flag: Boolean,
        imageView: NetImageView
    ) {
        // Both image options are given the white color resource.
        ImageLoader.getInstance().loadImage(
            context,
            imageView,
            path,
            ImageLoader.ImageOptions(
                R.color.white,
                R.color.white
            )
        )
    }

}
