package ga

import android.app.Activity
import android.content.Context
import analytics2.AnalyticsReporter

/**
 * The screens' analytics events, by the names they call them: a click (or other action), a view
 * (a show or an exposure), or a page that shows or hides, each with its content id, module and
 * optional args (a JSON string, or any object whose string form is one), handed to
 * AnalyticsReporter.
 */
object ActionDispatcher {

    // ---------------------------------------------------------------- clicks and actions

    @JvmStatic
    @JvmOverloads
    fun dispatch(context: Context?, id: Number, module: Int, args: Any? = null) {
        AnalyticsReporter.reportClickWithExtra(context, id.toInt(), module, args?.toString().orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun dispatchClick(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun dispatchEvent(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    fun dispatchWithoutArgs(context: Context?, id: Number, module: Int) = dispatch(context, id, module)

    @JvmStatic
    @JvmOverloads
    fun onClickEvent(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun onEvent(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun report(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun reportClick(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    fun reportClickWithArgs(context: Context?, id: Number, module: Int, args: Any?) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun reportItemClick(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun track(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun trackAction(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun trackClick(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    fun trackClickWithArgs(context: Context?, id: Number, module: Int, args: Any?) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun trackItemClick(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun trackSearch(context: Context?, id: Number, module: Int, args: Any? = null) = dispatch(context, id, module, args)

    // ---------------------------------------------------------------- views and exposures

    @JvmStatic
    @JvmOverloads
    fun trackView(context: Context?, id: Number, module: Int, args: Any? = null) {
        AnalyticsReporter.reportViewWithExtra(context, id.toInt(), module, args?.toString().orEmpty())
    }

    /** A view with a label beside its args. */
    @JvmStatic
    fun reportView(context: Context?, id: Number, module: Int, label: String?, args: Any?) {
        AnalyticsReporter.reportViewFull(context, id.toInt(), module, label.orEmpty(), args?.toString().orEmpty(), "", 0)
    }

    @JvmStatic
    @JvmOverloads
    fun reportView(context: Context?, id: Number, module: Int, args: Any? = null) = trackView(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun dispatchExposure(context: Context?, id: Number, module: Int, args: Any? = null) = trackView(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun trackExposure(context: Context?, id: Number, module: Int, args: Any? = null) = trackView(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun trackShow(context: Context?, id: Number, module: Int, args: Any? = null) = trackView(context, id, module, args)

    @JvmStatic
    @JvmOverloads
    fun trackItemShow(context: Context?, id: Number, module: Int, args: Any? = null) = trackView(context, id, module, args)

    // ---------------------------------------------------------------- pages (an activity's)

    @JvmStatic
    fun reportPageStart(context: Context?, id: Number, module: Int) {
        AnalyticsReporter.reportPageStart(context as? Activity, id.toInt(), module)
    }

    @JvmStatic
    fun reportPageEnd(context: Context?, id: Number, module: Int) {
        AnalyticsReporter.reportPageEnd(context as? Activity, id.toInt(), module)
    }

    @JvmStatic
    fun reportPageShow(context: Context?, id: Number, module: Int) = reportPageStart(context, id, module)

    @JvmStatic
    fun reportPageHide(context: Context?, id: Number, module: Int) = reportPageEnd(context, id, module)

    @JvmStatic
    fun onPageResume(context: Context?, id: Number, module: Int) = reportPageStart(context, id, module)

    @JvmStatic
    fun onPagePause(context: Context?, id: Number, module: Int) = reportPageEnd(context, id, module)

    @JvmStatic
    fun trackResume(context: Context?, id: Number, module: Int) = reportPageStart(context, id, module)

    @JvmStatic
    fun trackPause(context: Context?, id: Number, module: Int) = reportPageEnd(context, id, module)
}
