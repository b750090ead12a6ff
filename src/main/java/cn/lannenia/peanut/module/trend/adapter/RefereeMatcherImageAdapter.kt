/*
 * Shows a list of image beans through two registered item providers. Each row's view type depends
 * on whether its bean carries an image url.
 */
package cn.lannenia.peanut.module.trend.adapter

import cn.lannenia.peanut.bean.trend.ImagesInfoBean
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import trend.adapter.RefereeImageProvider
import trend.adapter.RefereeLastItemProvider

class RefereeMatcherImageAdapter(data: ArrayList<ImagesInfoBean>) : MultipleItemRvAdapter<ImagesInfoBean, DefaultViewHolder>(data) {
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(RefereeImageProvider())
        mProviderDelegate.registerProvider(RefereeLastItemProvider())
    }

    init {
        // Provider setup is finished in init, after registerItemProvider has been defined by this
        // subclass.
        finishInitialize()
    }

    override fun getViewType(entity: ImagesInfoBean?): Int {
        // A null entity, or a null or empty url, gives type 1. Any non-empty url gives type 0.
        return if (!entity?.url.isNullOrEmpty()) 0 else 1
    }
}
