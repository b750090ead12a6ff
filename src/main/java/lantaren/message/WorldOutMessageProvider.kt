/*
 * Renders world messages as view type 2 with the world-out layout and delegates binding to
 * WorldMessageAdapterHelper; a null item is skipped.
 */
package lantaren.message

import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import worldmessage.adapter.WorldMessageAdapterHelper

class WorldOutMessageProvider : BaseItemProvider<IMessageWrapper, BaseViewHolder>() {

    override fun viewType(): Int {
        // Differs from WorldInMessageProvider's 1, so the adapter can tell the two providers
        // apart.
        return 2
    }

    override fun layout(): Int {
        return R.layout.item_voice_room_message_world_out
    }

    override fun convert(helper: BaseViewHolder, data: IMessageWrapper?, position: Int) {
        data?.let {
            WorldMessageAdapterHelper.bindMessage(mContext, helper, it)
        }
    }
}
