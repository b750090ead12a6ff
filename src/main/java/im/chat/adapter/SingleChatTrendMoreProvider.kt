/*
 * Binds the "more" item (view type 2) of the chat trend list. It gives its root the same square
 * size as the image item so the tiles match, and registers the root for child clicks.
 */
package im.chat.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.im.R
import cn.lannenia.im.bean.keep.ChatTrendImageInfo
import cn.lannenia.utils.DensityUtils
import cn.lannenia.utils.ScreenUtil
import app.util.AppContextHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class SingleChatTrendMoreProvider : BaseItemProvider<ChatTrendImageInfo, DefaultViewHolder>() {
    override fun viewType(): Int = 2

    override fun layout(): Int = R.layout.layout_item_single_chat_user_trend_more

    override fun convert(helper: DefaultViewHolder, info: ChatTrendImageInfo?, position: Int) {
        val clRoot = helper.getView<ConstraintLayout>(R.id.cl_root)

        var params = clRoot.layoutParams
        // Five tiles share the screen width minus 138dp, and the result is truncated to whole
        // pixels.
        val size =
            (ScreenUtil.getScreenWidth(AppContextHolder.getContext()) - DensityUtils.dip2px(138f)) / 5
        if (null == params) {
            params = ViewGroup.LayoutParams(size, size)
        } else {
            params.width = size
            params.height = size
        }
        clRoot.layoutParams = params
        helper.addOnClickListener(R.id.cl_root)
    }

}
