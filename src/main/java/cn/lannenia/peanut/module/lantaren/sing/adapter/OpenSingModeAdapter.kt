/*
 * Lists selectable modes as a cover image and a name, with a selection marker driven by the item's
 * select field. A full bind loads the preview image and the name. The "PAYLOADS_OPEN_SINE_MODE"
 * payload reruns only updateSelectState, so toggling the selection does not reload any covers.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import android.widget.TextView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.sing.bean.SingModeItemBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Describe 模式选择器适配器
 */
class OpenSingModeAdapter : BaseQuickAdapter<SingModeItemBean, BaseViewHolder>(
    R.layout.sing_dialog_open_mode_item
) {

    override fun convert(helper: BaseViewHolder, item: SingModeItemBean) {
        val imageView = helper.getView<RoundedImageView>(R.id.singModeCoverIv)
        imageView?.let {
            ImageLoader.getInstance().loadBasic(it.context, it, item.preview_image)
        }
        helper.setText(R.id.singModeNameTxt, item.name)
        updateSelectState(helper, item)
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        bean: SingModeItemBean?,
        payloads: List<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        payloads.forEach { item ->
            if (item == "PAYLOADS_OPEN_SINE_MODE") {
                updateSelectState(helper, bean)
            }
        }
    }

    fun updateSelectState(holder: BaseViewHolder, bean: SingModeItemBean?) {
        // Only select == 1 counts as chosen: it shows the marker group and puts the name text into
        // its selected state. A value of 0, any other value, or a null bean clears both.
        holder.setVisible(R.id.singModeSelectGroup, bean?.select == 1)
        holder.getView<TextView>(R.id.singModeNameTxt)?.isSelected = bean?.select == 1
    }
}
