/*
 * Renders each room mode as a pill with its name, switching the text color and background between
 * a selected style and an unselected style.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.peanut.bean.LantaRenType
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.lannenia.peanut.util.ToastUtils

class LantaRenModeAdapter protected constructor() : BaseQuickAdapter<LantaRenType, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: LantaRenType?) {
        val mClRoot = helper.getView<ConstraintLayout>(R.id.cl_root)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        item?.apply {
            tvName.text = name
            // Both color and background are set in each branch, so rebinding after the selection
            // changes fully restyles a recycled cell.
            if (isSelected()) {
                tvName.setTextColor(ToastUtils.getColor(R.color.color_ff4a5e))
                mClRoot.setBackgroundResource(R.drawable.shape_white80_r30)
            } else {
                tvName.setTextColor(ToastUtils.getColor(R.color.white_60))
                mClRoot.setBackgroundResource(R.drawable.shape_empty_white60_r30)
            }
        }
    }

}
