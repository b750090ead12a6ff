/*
 * Binds the add tile (view type 1) of a post image list; a tap on iv_add goes to the owning
 * adapter's child-click handling.
 */
package trend.adapter

import android.widget.ImageView
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendPostAddItem(val mode: Int) :
    BaseItemProvider<TrendPostImageWrapper, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        // Modes 1 and 2 use the custom-model layout; mode 2 also sets a white background and a
        // black plus icon in convert.
        return when(mode) {
            1, 2 -> R.layout.item_trend_model_custom_add
            else -> R.layout.item_trend_post_add
        }
    }

    override fun convert(helper: DefaultViewHolder, item: TrendPostImageWrapper?, position: Int) {
        if(mode == 2) {
            val imgbg = helper.getView<ImageView>(R.id.iv_add)
            val img = helper.getView<ImageView>(R.id.addImage)
            imgbg.setBackgroundResource(R.drawable.shape_white5_r12)
            img.setImageResource(R.drawable.icon_black_add)
        }
        helper.addOnClickListener(R.id.iv_add)
    }
}
