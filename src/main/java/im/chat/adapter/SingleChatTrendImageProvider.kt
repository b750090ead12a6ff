/*
 * Binds a chat trend image item. It loads the cover URL into a square tile sized so five fit
 * across the screen width minus 138dp, and registers the cover for child clicks.
 */
package im.chat.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.ViewGroup
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.R
import cn.lannenia.im.bean.keep.ChatTrendImageInfo
import cn.lannenia.utils.DensityUtils
import cn.lannenia.utils.ScreenUtil
import app.util.AppContextHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class SingleChatTrendImageProvider : BaseItemProvider<ChatTrendImageInfo, DefaultViewHolder>() {
    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.layout_item_single_chat_user_trend

    override fun convert(helper: DefaultViewHolder, info: ChatTrendImageInfo?, position: Int) {
        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
        val root = helper.getView<ConstraintLayout>(R.id.cl_root)
        ImageLoader.getLoader().loadBasic(mContext, ivCover, info?.image?.url)
        var params = root.layoutParams
        // Uses integer division; e.g. a 1080px screen at density 3 gives (1080 − 414) / 5 = 133px
        // per side.
        val size =
            (ScreenUtil.getScreenWidth(AppContextHolder.getContext()) - DensityUtils.dip2px(138f)) / 5
        // A root without layout params gets plain ViewGroup params of the same square size.
        if (null == params) {
            params = ViewGroup.LayoutParams(size, size)
        } else {
            params.width = size
            params.height = size
        }
        root.layoutParams = params

        helper.addOnClickListener(R.id.iv_cover)
    }

}
