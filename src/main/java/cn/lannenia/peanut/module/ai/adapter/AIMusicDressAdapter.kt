/*
 * Binds one dress option per row, loading its image and marking the selected entry with both a
 * visible indicator and a coloured border.
 */
package cn.lannenia.peanut.module.ai.adapter

import android.view.View
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.ImageListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.lannenia.peanut.util.dp

class AIMusicDressAdapter(data: MutableList<ImageListBean>?) :
    BaseQuickAdapter<ImageListBean, BaseViewHolder>(R.layout.item_ai_music_dress, data) {
    override fun convert(helper: BaseViewHolder, bean: ImageListBean?) {
        val selectIV = helper.getView<RoundedImageView>(R.id.selectIv)
        val dressIconIV = helper.getView<RoundedImageView>(R.id.dressIconIv)
        ImageLoader.instance().load(mContext, dressIconIV,bean?.image)
        // The indicator and border color both test isSelect == true, so a null bean or a null flag
        // draws the unselected look.
        selectIV.visibility = if (bean?.isSelect == true) View.VISIBLE else View.GONE


        // The width is set on every bind, so only the color tells selected and unselected rows
        // apart.
        dressIconIV.setBorderWidth(1.dp)
        dressIconIV.setBorderColor(ContextCompat.getColor(mContext, if (bean?.isSelect == true) R.color.color_6648f2 else R.color.color_f6f6f6))


    }
}
