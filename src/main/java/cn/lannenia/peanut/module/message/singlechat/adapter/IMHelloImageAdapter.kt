/*
 * Binds each emoticon item to a row of layout_im_hello_image_item and loads its picture into the
 * row's DynamicImageView.
 */
package cn.lannenia.peanut.module.message.singlechat.adapter

import cn.lannenia.common.bean.emoticon.EmoticonItem
import cn.lannenia.common.view.DynamicImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IMHelloImageAdapter(data: MutableList<EmoticonItem>) :
    BaseQuickAdapter<EmoticonItem, BaseViewHolder>(R.layout.layout_im_hello_image_item, data) {

    override fun convert(helper: BaseViewHolder, item: EmoticonItem?) {
        val image = helper.getView<DynamicImageView>(R.id.hello_image_iv)
        item?.run {
            // The panel URL is preferred; the show URL is used when the panel URL or its
            // getDFValue result is null, and a null item loads nothing.
            image.load(this.panelUrl?.getDFValue()
                ?: this.showUrl?.getDFValue())
        }
    }
}
