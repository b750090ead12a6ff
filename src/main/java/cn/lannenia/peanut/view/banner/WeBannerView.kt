/*
 * Extends BannerView by adding RichTextBannerLoader to the inherited loaders and by supplying an
 * item callback that gives every BannerBean the type 4 from getBannerType, whatever the item
 * holds.
 */
package cn.lannenia.peanut.view.banner

import android.content.Context
import android.util.AttributeSet
import app.banner.RichTextBannerLoader
import app.banner.bind.ItemLoader
import cn.lannenia.peanut.bean.BannerBean

class WeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BannerView(context, attrs) {

    override fun getSupportLoaders(): List<ItemLoader<BannerBean>> {
        return super.getSupportLoaders() + RichTextBannerLoader
    }

    override fun getItemCallback(): ((item: BannerBean) -> Int)? {
        return {
            RichTextBannerLoader
            getBannerType(it)
        }
    }

    companion object {
        @JvmStatic
        fun getBannerType(item: BannerBean): Int = 4
    }

}
