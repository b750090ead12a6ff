/*
 * Binds one AiTimbreBean into a row of a multi-type adapter's timbre list; viewType 0 selects this
 * provider and layout supplies the row.
 */
package provider

import cn.lannenia.im.bean.AiTimbreBean
import cn.lannenia.peanut.R
import cn.ralvitor.image.ImageLoader
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * The timbre list's timbre row (view type 0): the timbre's cover, name and length in seconds.
 */
class TimbreItemProvider : BaseItemProvider<Any, DefaultViewHolder>() {

    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.item_my_timbre

    override fun convert(helper: DefaultViewHolder, data: Any?, position: Int) {
        // Items of any other type are skipped, so nothing is bound into that row.
        val bean = data as? AiTimbreBean ?: return
        ImageLoader.getInstance().display(mContext, helper.getView(R.id.iconIv), bean.cover)
        helper.setText(R.id.content_tv, bean.name)
        // A null duration is shown as 0, formatted by the trend_voice_time string.
        helper.setText(R.id.timeTv, mContext.getString(R.string.trend_voice_time, bean.contentDuration ?: 0L))
    }
}
