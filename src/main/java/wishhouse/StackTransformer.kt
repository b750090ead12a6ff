package wishhouse

import android.view.View
import cn.lannenia.peanut.view.layoutmanager.stack.ScaleStackTransformer
import cn.lannenia.peanut.view.layoutmanager.stack.StackLayoutManager
import java.lang.ref.WeakReference
import cn.lannenia.peanut.view.layoutmanager.stack.StackTransformer as BaseStackTransformer

/**
 * The match list's card transform: the scale stack's look (ScaleStackTransformer), which the page
 * switches on for a full refresh and off for an update; refresh lays the cards out again so the
 * switch shows at once.
 */
class StackTransformer(orientation: StackLayoutManager.ScrollOrientation, itemCount: Int) :
    BaseStackTransformer(orientation, itemCount) {

    private val scaleTransformer = ScaleStackTransformer(orientation, itemCount)
    private var enabled = true
    private var stackView: WeakReference<View>? = null

    fun setEnable(enable: Boolean) {
        enabled = enable
    }

    fun refresh() {
        stackView?.get()?.requestLayout()
    }

    override fun transform(positionOffset: Float, itemView: View, stackIndex: Int) {
        (itemView.parent as? View)?.let { stackView = WeakReference(it) }
        if (!enabled) return
        scaleTransformer.transform(positionOffset, itemView, stackIndex)
    }
}
