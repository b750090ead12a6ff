/*
 * Supplies banner pages: createImageView inflates one full-size page per item, and displayImage
 * later finds that page's network image view by id and loads a string path into it,
 * center-cropped.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.CommonNetImageView
import loader.ImageLoader

class BannerImageLoader : ImageLoader<View> {

    override fun createImageView(context: Context, bannerBean: Any): View {
        // Inflating with a null parent leaves the root without layout params, so match-parent
        // params are set right after.
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_banner_image_show_item, null)
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return itemView
    }

    override fun displayImage(context: Context, path: Any, isNeedLoad: Boolean, imageView: View) {
        (path as? String)?.let { p ->
            val imageShowBgIv = imageView.findViewById<CommonNetImageView>(R.id.imageShowBgIv)
            imageShowBgIv?.loadImage(p, ImageView.ScaleType.CENTER_CROP, 0, false, false, null)
        }
    }
}
