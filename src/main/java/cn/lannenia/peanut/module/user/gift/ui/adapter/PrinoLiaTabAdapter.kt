/*
 * Binds the gift wall tab strip: each tab loads its icon and shows showContent in the form "a/b"
 * as two colored parts. Notifying with PAYLOAD_REFRESH_NUM re-renders only the text, leaving the
 * icon untouched.
 */
package cn.lannenia.peanut.module.user.gift.ui.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PrinoLiaTabBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PrinoLiaTabAdapter(prinoLiaTabList: List<PrinoLiaTabBean>) :
    BaseQuickAdapter<PrinoLiaTabBean, BaseViewHolder>(R.layout.gift_wall_tab_item, prinoLiaTabList) {

    companion object {
        const val PAYLOAD_REFRESH_NUM = "payload_refresh_num"
    }

    override fun convert(helper: BaseViewHolder, item: PrinoLiaTabBean) {
        val prinoLiaTabIv = helper.getView<ImageView>(R.id.prinoLiaTabIv)
        ImageLoader.getInstance().load(prinoLiaTabIv.context, prinoLiaTabIv, item.icon)
        bindTabText(item, helper)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: PrinoLiaTabBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            if (it == PAYLOAD_REFRESH_NUM) {
                bindTabText(item, helper)
            }
        }
    }

    /**
     * For "3/10", the tab shows "3" in white and "/10" in white_50. Only the first two parts are
     * used, so "1/2/3" shows "1/2". Blank content or content without "/" returns early and leaves
     * the previous text in a recycled view.
     */
    private fun bindTabText(item: PrinoLiaTabBean?, helper: BaseViewHolder) {
        val showContent = item?.showContent
        if (item == null || showContent.isNullOrBlank()) {
            return
        }
        val split = showContent.split("/")
        if (split.size < 2) return
        val builder = SpannableStringUtils.SpannableBuilder()
        builder.reset()
        builder.text = split[0]
        builder.color = UiUtils.getColor(R.color.white)
        builder.reset()
        builder.text = String.format("/%s", split[1])
        builder.color = UiUtils.getColor(R.color.white_50)
        builder.reset()
        helper.setText(R.id.prinoLiaTabTxt, builder.spanned)
    }
}
