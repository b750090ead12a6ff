/*
 * Supplies the banner's page views. createImageView builds a RoundedImageView with 12dp corners
 * and center-crop scaling, and displayImage hands each page's path to ImageManager to load into
 * that view.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui

import android.content.Context
import android.widget.ImageView
import loader.ImageLoader
import cn.ralvitor.image.ImageManager
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import app.util.DensityUtils

class BannerHolderCreator : ImageLoader<NetImageView> {
    override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
        return RoundedImageView(context).apply {
            setRadius(DensityUtils.dp2px(context, 12F))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun displayImage(context: Context, path: Any, selected: Boolean, imageView: NetImageView) {
        ImageManager.getInstance().load(context, imageView, path)
    }
}
