/*
 * Builds the image views for banner pages and loads their images: each page gets a
 * RoundedImageView with radius 24 and centre-crop scaling, and loading is handed to a shared image
 * loader singleton.
 */
package app.lantaren.adapter

import android.content.Context
import android.widget.ImageView
import loader.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView

class BannerImageLoader : ImageLoader<NetImageView> {
    override fun createImageView(context: Context, bannerBean: Any): NetImageView {
        val imageView = RoundedImageView(context)
        imageView.setRadius(24)
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        return imageView
    }

    /**
     * The flag argument is not used, and path is passed on unchanged as Any.
     */
    override fun displayImage(context: Context, path: Any, flag: Boolean, imageView: NetImageView) {
        cn.ralvitor.image.ImageLoader.getInstance().displayImage(context, imageView, path)
    }
}
