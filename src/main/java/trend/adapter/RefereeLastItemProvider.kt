/*
 * Supplies the view type 1 cell, whose look comes only from its layout resource, because convert
 * binds nothing from the ImagesInfoBean or the position.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.ImagesInfoBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class RefereeLastItemProvider : BaseItemProvider<ImagesInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 1;
    }

    override fun layout(): Int {
        return R.layout.item_referee_matercher_last_item
    }

    override fun convert(helper: DefaultViewHolder, data: ImagesInfoBean?, position: Int) {

    }
}
