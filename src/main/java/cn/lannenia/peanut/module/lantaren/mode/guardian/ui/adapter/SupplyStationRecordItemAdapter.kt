/*
 * Binds each BargainItemBean row of a BaseQuickAdapter list to the supply-station record layout:
 * the user's nickname, a time label, a payment-type icon loaded through ImageLoader and the
 * bargain price.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.ui.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.BargainItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SupplyStationRecordItemAdapter(list: List<BargainItemBean>?) :
    BaseQuickAdapter<BargainItemBean, BaseViewHolder>(
        R.layout.guardian_fragment_supply_station_record_item,
        list
    ) {

    override fun convert(helper: BaseViewHolder, bean: BargainItemBean?) {
        // A null row returns before any view is touched, so the recycled holder keeps whatever it
        // showed before.
        if (bean == null) return
        val userInfo = bean.user_info
        helper.setText(
            R.id.recordNameTxt,
            userInfo?.nick_name
        )
        helper.setText(R.id.recordTimeTxt, bean.time_desc)
        val img: ImageView = helper.getView(R.id.recordIconIv)
        // The icon view's own context is used, so no context has to be passed into the adapter.
        ImageLoader.getInstance().loadBasic(img.context, img, bean.pay_type_icon)

        helper.setText(
            R.id.recordResultNumTxt,
            "${bean.bargain_price}"
        )
    }
}
