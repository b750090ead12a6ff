/*
 * Renders one image cell (view type 0) in a multi-type list. The bean's url is loaded into a
 * TrendImageView, or an empty URL when the bean or its url is null. setLivePhoto receives the
 * result of UiUtils.hasText on mov_url.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.ImagesInfoBean
import cn.lannenia.peanut.module.trend.ui.TrendImageView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class RefereeImageProvider : BaseItemProvider<ImagesInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 0;
    }

    override fun layout(): Int {
        return R.layout.item_referee_matercher_image
    }

    override fun convert(helper: DefaultViewHolder, data: ImagesInfoBean?, position: Int) {
        helper.getView<TrendImageView>(R.id.refereeImageIv).apply {
            loadImage(data?.url ?: "")
            setLivePhoto(UiUtils.hasText(data?.mov_url))
        }
    }
}
