/*
 * Shows the most recently set text in a popup below an anchor view, shifted left. setText only
 * stores the text; show copies it into the layout when the popup opens, so the text must be set
 * first. A null anchor shows nothing, and exceptions are printed instead of thrown.
 */
package tip

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.ui.binding.TaskDescPopBinding
import cn.lannenia.utils.DensityUtils

class TipPopupWindow(val context: Context) : PopupWindow(context) {

    private val binding = TaskDescPopBinding.inflate(LayoutInflater.from(context))

    private var text = ""
    fun setText(text: String) {
        this.text = text
    }

    fun show(view: View?) {
        try {
            if (view != null) {
                setBackgroundDrawable(BitmapDrawable())
                binding.tvTaskDes.text = text
                contentView = binding.rootLayout
                // Measuring with zero (unspecified) specs gives the content's own width before it
                // is laid out. Example: width 200px and dp2px(20F) = 40 give xOff -60.
                binding.rootLayout.measure(0, 0)
                // 计算弹窗的左边位置
                val xOff = -(binding.rootLayout.measuredWidth / 2 - DensityUtils.dp2px(20F))
                // 在 view 下方显示弹窗，并向左偏移
                showAsDropDown(view, xOff, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
