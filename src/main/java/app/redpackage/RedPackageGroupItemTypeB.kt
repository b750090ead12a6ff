/*
 * Defines view type 68, which has the same layout and sizing as type 67 but extends
 * GroupOutMessageBase; convert runs the base class before RedPackageBinder.
 */
package app.redpackage

import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.chat.group.GroupOutMessageBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class RedPackageGroupItemTypeB : GroupOutMessageBase() {

    override fun getLayoutRes(): Int = R.layout.list_item_message_redpackage_group

    override fun createLayoutParams(context: Context): ViewGroup.LayoutParams {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Using the shorter screen side keeps the width the same after rotation; for example,
        // 1080x2340 gives 0.6 × 1080 = 648 px.
        val restrictedWidth = if (screenWidth > screenHeight) screenHeight else screenWidth
        return ViewGroup.LayoutParams((restrictedWidth * 0.6).toInt(), WRAP_CONTENT)
    }

    override fun viewType(): Int = 68

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        RedPackageBinder.bind(mContext, helper, data)
    }
}
