package loading

import android.content.Context
import android.view.ViewGroup
import app.common.ext.removeLoadingViews
import app.common.ext.showLoadingView

/**
 * The loading indicator over a page's container: shown with show = true, removed otherwise.
 */
object AnimationUrls {

    @JvmStatic
    @JvmOverloads
    fun showLoading(context: Context?, container: ViewGroup, show: Boolean = false) {
        if (show) container.showLoadingView() else container.removeLoadingViews()
    }
}
