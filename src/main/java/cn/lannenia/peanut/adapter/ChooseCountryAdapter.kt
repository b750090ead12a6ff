/*
 * Binds each payment-country row by loading the country icon from its URL with ImageLoader,
 * setting the country name, and passing the bean's isSelected flag to setGone on chooseImg.
 */
package cn.lannenia.peanut.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PaymentCountryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class ChooseCountryAdapter : BaseQuickAdapter<PaymentCountryBean, DefaultViewHolder>(R.layout.item_choose_country) {
    public override fun convert(helper: DefaultViewHolder, bean: PaymentCountryBean?) {
        // A null item is skipped without binding, so the row keeps whatever its views last showed.
        if (bean == null) return
        val iconView = helper.getView<ImageView>(R.id.countryIconIv)
        ImageLoader.getInstance().displayImage(mContext, iconView, bean.iconUrl)
        helper.setText(R.id.nameTv, bean.countryName)
                .setGone(R.id.chooseImg, bean.isSelected)
    }
}
