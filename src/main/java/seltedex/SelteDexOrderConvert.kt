/*
 * Binds an order message attachment into a view holder and is shared by the order item providers.
 * It fills the order and auto-reply texts, with empty text for nulls, and shows the tag image only
 * when typeTag is non-blank.
 */
package seltedex

import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader.ImageOptions
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.SelteDexOrderAttachment
import com.chad.library.adapter.base.BaseViewHolder

object SelteDexOrderConvert {

    fun convert(helper: BaseViewHolder, command: IAttachmentBean) {
        // Any other attachment type returns before any view is touched.
        val bean = command as? SelteDexOrderAttachment ?: return
        helper.setText(R.id.selteDexOrderContentTv, bean.content ?: "")
        helper.setText(R.id.selteDexReplyContentTv, bean.autoText ?: "")

        val tagImg = helper.getView<ImageView>(R.id.selteDexMessageTagIv)
        val url = bean.typeTag
        // The previous load and image are cleared first, so a recycled view never keeps an earlier
        // message's tag.
        ImageLoader.getInstance().clearView(tagImg.context, tagImg)
        tagImg.setImageDrawable(null)
        tagImg.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!url.isNullOrBlank()) {
            ImageLoader.getInstance().loadInto(
                tagImg.context,
                tagImg,
                url,
                ImageOptions(-1, -1, ImageView.ScaleType.FIT_CENTER)
            )
        }
    }
}
