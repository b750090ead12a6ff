package cn.lannenia.peanut.module.homev3.recommend.ui

import android.content.Context
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.image.ImageManager
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import app.util.DensityUtils

class BannerHolderCreator : ImageLoader<NetImageView> {
    /**
     * Every banner gets a centre-cropped view with 12 dp rounded corners. bannerBean is not used.
     */
    override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
        return RoundedImageView(context).apply {
            radius = DensityUtils.dp2px(context, 12F)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun loadBanner(context: Context, path: Any, selected: Boolean, imageView: NetImageView) {
        ImageManager.getInstance().load(context, imageView, path)
    }
}
