/*
 * Binds KTV tuning mode cells with an icon, a name and a selection overlay. A full bind sets all
 * three. A REFRESH_BG_SELECT_PAYLOAD refresh only reapplies the overlay from the bean's isSelect
 * flag. Callers can therefore change isSelect on the beans and notify with that payload to switch
 * the selection without reloading icons.
 */
package cn.lannenia.peanut.module.lantaren.ktv.adapter

import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.ktv.bean.KtvTuningModeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class KTVTuningListAdapter(data: MutableList<KtvTuningModeBean>?) :
    BaseQuickAdapter<KtvTuningModeBean, DefaultViewHolder>(R.layout.item_ktv_tuning, data) {

    companion object{
        const val REFRESH_BG_SELECT_PAYLOAD = "refresh_bg_select"
    }

    override fun convert(helper: DefaultViewHolder, bean: KtvTuningModeBean?) {
        if (null != bean) {
            val iv = helper.getView<RoundedImageView>(R.id.ktv_tuning_mode_iv)
            val name = helper.getView<TextView>(R.id.ktv_tuning_mode_name_tv)

            ImageLoader.instance().displayImage(mContext, iv, bean.icon)
            name.text = bean.name
            updateSelectStatus(helper,bean)
        }
    }

    override fun convertPayloads(helper: DefaultViewHolder, bean: KtvTuningModeBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        // A null bean is skipped, as in convert.
        if (bean == null){
            return
        }
        payloads.forEach {
            if (it == REFRESH_BG_SELECT_PAYLOAD){
                updateSelectStatus(helper,bean)
            }
        }
    }

    /**
     * The status view and the tag image follow isSelect together. Both are set to GONE when the
     * bean is not selected, so a recycled cell does not keep an old overlay. The tag is read as a
     * plain View because only its visibility changes.
     */
    fun updateSelectStatus(holder: DefaultViewHolder, bean: KtvTuningModeBean){
        val selectView = holder.getView<View>(R.id.select_status_view)
        val tagView: View = holder.getView<RoundedImageView>(R.id.select_tag_iv)
        if(bean.isSelect){
            selectView.visibility = View.VISIBLE
            tagView.visibility = View.VISIBLE
        }else{
            selectView.visibility = View.GONE
            tagView.visibility = View.GONE
        }
    }
}
