/*
 * Shows praise options as icon-and-name rows and marks the unselected ones by dimming them. A full
 * bind loads the icon and then applies the selection state. A notify carrying
 * PAYLOAD_REFRESH_STATUS reapplies only the state, without reloading the image.
 */
package cn.lannenia.peanut.module.syvavik.adapter

import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.syvavik.VideoPraiseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SyvaVikEndPraiseAdapter : BaseQuickAdapter<VideoPraiseInfo, BaseViewHolder>(R.layout.item_call_end_praise) {

    companion object {
        const val PAYLOAD_REFRESH_STATUS = "PAYLOAD_REFRESH_STATUS"
    }

    override fun convert(helper: BaseViewHolder, info: VideoPraiseInfo?) {
        ImageLoader.getLoader().displayImage(mContext, helper.getView(R.id.iconIv), info?.icon)
        helper.setText(R.id.nameTv, info?.name)
        // 状态
        updateSelectState(helper, info)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: VideoPraiseInfo?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Several payloads can be merged into one bind, and any value other than
        // PAYLOAD_REFRESH_STATUS is ignored.
        for (payload in payloads) {
            when (payload) {
                PAYLOAD_REFRESH_STATUS -> {
                    updateSelectState(helper, item)
                }
            }
        }
    }

    fun updateSelectState(holder: BaseViewHolder, info: VideoPraiseInfo?) {
        val imageView = holder.getView<NetImageView>(R.id.iconIv)
        // A null info, or an isSelect that is not true, counts as unselected and gets 40% alpha
        // and the lighter text color.
        imageView.alpha = if (info?.isSelect == true) 1f else 0.4f

        holder.setTextColor(R.id.nameTv, ContextCompat.getColor(mContext, if (info?.isSelect == true) R.color.color_181818 else R.color.black_30))
    }


}
