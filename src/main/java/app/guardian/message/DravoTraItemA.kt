package app.guardian.message

import app.chat.group.GroupInMessageBase
import app.dravotra.DravoTraBinder
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class DravoTraItemA : GroupInMessageBase() {
    override fun viewType(): Int {
        // View type 122 must stay unique among message items; DravoTraItemB uses 123 with the
        // same layout and binder.
        return 122
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        DravoTraBinder.bindGuardianCard(mContext, helper, data, position)
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_guardian_call
    }
}
