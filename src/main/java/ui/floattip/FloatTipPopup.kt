/*
 * Shows a one-line text tip in a popup just above an anchor view. The init block inflates the
 * layout, makes it the content and sets a wrap-content, focusable, outside-touchable window.
 * showTip fills in the text from the bean and measures the view once. It then positions the popup
 * from the anchor's on-screen location so its bottom sits 10dp above the anchor's top. Failures to
 * show are printed and ignored.
 */
package ui.floattip

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.util.DensityUtils
import chat.binding.PopupWindowInputFlowBinding
import cn.lannenia.im.bean.keep.FloatTipBean

class FloatTipPopup(context: Context?) : PopupWindow(context) {

    /**
     * Kept so showTip can convert the 10dp gap to pixels.
     */
    var context: Context? = null
    var tipView: View? = null

    private var measuredHeight = 0

    private var measuredWidth = 0

    private lateinit var binding: PopupWindowInputFlowBinding

    init {
        binding = PopupWindowInputFlowBinding.inflate(LayoutInflater.from(context))
        tipView = binding.rootLayout
        // A non-null background lets the popup be dismissed by outside touches on older platform
        // versions.
        setBackgroundDrawable(BitmapDrawable(null as Resources?, null as Bitmap?))
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = tipView
        this.context = context
    }

    fun showTip(view: View?, bean: FloatTipBean?) {
        if (view != null) {
            binding.tipText.text = bean?.remind_tip
            // The size is measured only on the first show and cached. measure(0, 0) passes
            // UNSPECIFIED for both dimensions, so the view takes its natural size.
            if (measuredWidth == 0 || measuredHeight == 0) {
                tipView!!.measure(0, 0)
                measuredWidth = tipView!!.measuredWidth
                measuredHeight = tipView!!.measuredHeight
            }
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = location[0]
            // With the anchor at screen y 500, a measured height of 60 and dpToPx returning 30,
            // the popup's top goes to y 410.
            val y = location[1] - this.measuredHeight - DensityUtils.dpToPx(context, 10.0f)
            try {
                // Gravity 0 means x and y give the popup's top-left corner on screen.
                showAtLocation( view, 0, x, y)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
