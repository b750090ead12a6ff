/*
 * Shows each banner entry as a single rounded image in the function list.
 */
package cn.lannenia.peanut.module.ai.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.ai.bean.AIBannerListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AIMusicFunctionListAdapter(list: MutableList<AIBannerListBean>?) :
    BaseQuickAdapter<AIBannerListBean, BaseViewHolder>(R.layout.item_ai_music_function, list) {
    override fun convert(helper: BaseViewHolder, bean: AIBannerListBean?) {
        val functionIV = helper.getView<RoundedImageView>(R.id.functionIv)

        // The image is the only thing bound, so rows differ only by their image.
        ImageLoader.instance().load(mContext,functionIV,bean?.image)
    }


}
