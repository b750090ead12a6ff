/*
 * Defines a list row type, view type 67, that uses the red-package group layout; convert lets the
 * base class fill the row first, then RedPackageBinder binds the rest.
 */
package app.redpackage

import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.chat.group.GroupInMessageBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class RedPackageGroupItemTypeA : GroupInMessageBase() {

    override fun getLayoutRes(): Int = R.layout.list_item_message_redpackage_group

    override fun createLayoutParams(context: Context): ViewGroup.LayoutParams {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Using the shorter screen side keeps the width the same in portrait and landscape; for
        // example, 1080x2340 gives 648 px either way.
        val restrictedWidth = if (screenWidth > screenHeight) screenHeight else screenWidth
        return ViewGroup.LayoutParams((restrictedWidth * 0.6).toInt(), WRAP_CONTENT)
    }

    override fun viewType(): Int = 67

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        RedPackageBinder.bind(mContext, helper, data)
    }
}
