/*
 * Shows each room type as a named cell whose selected look comes from the root view's selected
 * state.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.peanut.bean.LantaRenType
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LantaRenTypeAdapter(val type: String, list: MutableList<LantaRenType>) :
    BaseQuickAdapter<LantaRenType, BaseViewHolder>(R.layout.item_voice_room_open_type, list) {

    override fun convert(helper: BaseViewHolder, item: LantaRenType?) {
        val mClRoot = helper.getView<ConstraintLayout>(R.id.cl_root)
        val mTvName = helper.getView<TextView>(R.id.tv_name)
        item?.apply {
            mTvName.text = name
            // Selection is applied as the root's selected state, which a ViewGroup also passes
            // down to its children.
            mClRoot.isSelected = isSelected()
        }
    }

}
