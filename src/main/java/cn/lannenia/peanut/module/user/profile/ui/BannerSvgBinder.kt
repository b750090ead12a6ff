/*
 * Binds a banner page by loading the SVGA animation from the BannerBean in the view's tag.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.view.View
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import com.opensource.svgaplayer.SVGAImageView
import banneritem.OnItemBindListener

class BannerSvgBinder : OnItemBindListener {
    override fun onBind(view: View, position: Int) {
        // A page without the SVGA view or without a BannerBean tag is skipped silently.
        val iv = view.findViewById<SVGAImageView?>(R.id.floatModelSvga) ?: return
        val bean = view.getTag(R.id.banner_view_tag) as? BannerBean ?: return
        ImageLoader.getInstance().loadSvga(iv.context, iv, bean.urlPath)
    }
}
