/*
 * Renders outgoing red packet messages as right-side chat bubbles. The base provider fills the
 * common parts before RedPackageBinder adds the packet content. The bubble width is 55% of the
 * shorter screen side.
 */
package chat.redpacket

import android.content.Context
import android.view.ViewGroup
import app.chatroom.message.RightMessageProvider
import app.redpackage.RedPackageBinder
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class RedPacketOutProvider : RightMessageProvider() {

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        RedPackageBinder.bind(mContext, helper, data)
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_message_chatroom_redpackage_out
    }

    override fun createLayoutParams(context: Context): ViewGroup.LayoutParams {
        //屏幕宽度
        val screenWidth = context.resources.displayMetrics.widthPixels
        //屏幕高度
        val screenHeight = context.resources.displayMetrics.heightPixels
        //横屏，宽度为高度
        val outWidth = if (screenWidth > screenHeight) screenHeight else screenWidth
        // Example: 720×1280 gives 0.55 × 720 = 396 px, and a landscape 1280×720 screen gives the
        // same width.
        val width = (0.55 * outWidth).toInt()
        return ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun viewType(): Int {
        return 27
    }
}
