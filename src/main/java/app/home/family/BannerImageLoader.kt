/*
 * Builds and fills the family banner's slides: each slide is a rounded, center-cropped image view,
 * and the shared ImageLoader loads its picture from the slide's path.
 */
package app.home.family

import android.content.Context
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView

class BannerImageLoader : loader.ImageLoader<NetImageView> {

    /**
     * The override may return RoundedImageView only because that type is a subtype of
     * NetImageView, the loader's view type.
     */
    override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
        val imageView: RoundedImageView = RoundedImageView(context)
        imageView.setRadius(24);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    override fun displayImage(context: Context, path: Any, isSupportGif: Boolean, imageView: NetImageView) {
        ImageLoader.getInstance().loadImage(context,imageView,path)

    }
}
