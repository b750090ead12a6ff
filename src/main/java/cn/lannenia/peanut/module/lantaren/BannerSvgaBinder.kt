/*
 * Binds each banner page by reading the BannerBean stored in the page view's tag and loading its
 * urlPath as an SVGA animation into that page's SVGA view.
 */
package cn.lannenia.peanut.module.lantaren

import android.view.View
import banner.OnBannerViewListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import com.opensource.svgaplayer.SVGAImageView

/**
 * Binder implementation that loads SVGA graphics into banner image views
 * using the image loader.
 */
class BannerSvgaBinder : OnBannerViewListener {
    override fun onBindView(view: View, i: Int) {
        val imageView = view.findViewById<SVGAImageView>(R.id.bottomDynamicSvga)
        if (imageView != null) {
            // Pages without the SVGA view, or whose tag is not a BannerBean, are left untouched;
            // the position argument is not used.
            val bannerBean = view.getTag(R.id.banner_view_tag)
            if (bannerBean is BannerBean) {
                ImageLoader.getInstance().loadSvga(
                    imageView.context, imageView, bannerBean.urlPath
                )
            }
        }
    }
}
