/*
 * Shows one gift recipient row per GalleryHiddenHistoryBean, with gift count, nickname, avatar, a
 * selection mark and a background that is rounded only on the last row. A full bind goes through
 * convert. A partial refresh that carries the selectStatusPayload string goes through
 * convertPayloads and updates only the selection image. So a caller that flips isSelected on a
 * bean can notify that one position with the payload instead of rebinding the whole row.
 */
package cn.lannenia.peanut.module.user.gift.ui.adapter

import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GalleryHiddenHistoryBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftRecipientAdapter :
    BaseQuickAdapter<GalleryHiddenHistoryBean, BaseViewHolder>(R.layout.item_gift_recipient) {

    public override fun convert(helper: BaseViewHolder, item: GalleryHiddenHistoryBean) {
        // A null giftNum is shown as 0.
        helper.setText(R.id.numberTv, mContext.getString(R.string.txt_ge, item.giftNum ?: 0L))
        helper.setText(R.id.nameTv, item.userInfo?.nickName)
        ImageLoaderProvider.get().loadInto(
            mContext,
            helper.getView<ImageView>(R.id.avatarIv),
            item.userInfo?.avatar,
            UiUtils.avatarImageOptions()
        )
        helper.getView<ImageView>(R.id.selectedIv).isSelected = item.isSelected
        // With three rows, only layoutPosition 2 equals data.size - 1 and gets the rounded bottom
        // shape; positions 0 and 1 get the plain white_10 colour.
        val isLastPosition = helper.layoutPosition == data.size - 1
        helper.getView<View>(R.id.itemLayout)
            .setBackgroundResource(if (isLastPosition) R.drawable.shape_white10_bottom_r10 else R.color.white_10)
    }

    public override fun convertPayloads(
        helper: BaseViewHolder,
        bean: GalleryHiddenHistoryBean?,
        payloads: List<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        bean?.let {
            // Payloads that are not strings, and strings other than selectStatusPayload, are
            // skipped, so unknown payloads change nothing.
            for (payload in payloads) {
                when (payload) {
                    is String -> when (payload) {
                        selectStatusPayload -> {
                            helper.getView<ImageView>(R.id.selectedIv).isSelected =
                                it.isSelected
                        }

                        else -> Unit
                    }

                    else -> Unit
                }
            }
        }
    }

    companion object {
        const val selectStatusPayload = "select_status"
    }
}
