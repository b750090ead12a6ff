/*
 * Adapts the banner widget to the app's image loading: the banner asks it to create each page
 * view, then to fill that view from the page's path.
 */
package app.adapter.provider

import android.content.Context
import android.widget.ImageView
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import loader.ImageLoader

class BannerImageLoader : ImageLoader<NetImageView> {
    override fun displayImage(
        context: Context,
        path: Any,
        isScrolling: Boolean,
        imageView: NetImageView
    ) {
        // run makes the view itself the target passed to loadModel.
        imageView.run {
            cn.ralvitor.image.ImageLoader.instance().loadModel(context, this, path)
        }
    }

    override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
        return RoundedImageView(context).apply {
            setRadius(24)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

}
