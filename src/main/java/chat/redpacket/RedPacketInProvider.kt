/*
 * Renders incoming red packet messages in the chat room as left-side bubbles. The shared message
 * body is filled first, then RedPackageBinder fills in the packet content. Each item is sized to
 * 55% of the shorter screen side.
 */
package chat.redpacket

import android.content.Context
import android.view.ViewGroup
import app.chatroom.message.LeftMessageProvider
import app.redpackage.RedPackageBinder
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class RedPacketInProvider : LeftMessageProvider() {

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        convertBody(helper, data, position, false)
        RedPackageBinder.bind(mContext, helper, data)
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_message_chatroom_redpackage_in
    }

    override fun createLayoutParams(context: Context): ViewGroup.LayoutParams {
        //屏幕宽度
        val screenWidth = context.resources.displayMetrics.widthPixels
        //屏幕高度
        val screenHeight = context.resources.displayMetrics.heightPixels
        //横屏，宽度为高度
        val outWidth = if (screenWidth > screenHeight) screenHeight else screenWidth
        // Example: a 1080×2340 screen, in either orientation, uses the shorter side of 1080 and
        // gives 594 px.
        val width = (0.55 * outWidth).toInt()
        return ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun viewType(): Int {
        return 26
    }
}
