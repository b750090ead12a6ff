/*
 * Renders world messages as view type 1 with the world-in layout and delegates binding to
 * WorldMessageAdapterHelper; a null item is skipped.
 */
package lantaren.message

import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import worldmessage.adapter.WorldMessageAdapterHelper

class WorldInMessageProvider: BaseItemProvider<IMessageWrapper, BaseViewHolder>() {

    override fun viewType(): Int {
        // Differs from WorldOutMessageProvider's 2, so the adapter can tell the two providers
        // apart.
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_voice_room_message_world_in
    }

    override fun convert(helper: BaseViewHolder, data: IMessageWrapper?, position: Int) {
        data?.let {
            WorldMessageAdapterHelper.bindMessage(mContext, helper, it)
        }
    }
}
