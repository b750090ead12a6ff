/*
 * Shows a bottom dialog with up to three publish entries (creative effects, photo/video, write
 * text). Each entry appears only while a menu item of that type with a non-blank scheme is loaded.
 * Items come from two TrendModel sources, a callback request and an HttpObserver fetch, and a
 * non-empty HttpObserver result always takes precedence. While the dialog is shown, the activity's
 * and the dialog's navigation bars are forced to black, and the activity's own settings are saved
 * for restoring on stop or dismiss. The isClosing flag drops repeat clicks and late data once any
 * close path has started.
 */
package cn.lannenia.peanut.module.trend.dialog

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.ui.binding.TrendPublishDialogCardBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.TrendPublishMenuItemBean
import cn.lannenia.peanut.util.UiUtils
import cn.ralvitor.image.ImageLoader as ImageEngine
import app.util.JsonParams
import app.net.HttpObserver
import app.route.RouteScheme
import trend.model.TrendModel

class TrendPublishCardDialog : BaseDialogFragment() {

    companion object {
        /**
         * Returns without showing when the manager is destroyed or has saved state, because show()
         * would throw then. Any dialog already under the same tag is dismissed first. Exceptions
         * from show are printed and not rethrown.
         */
        fun show(fragmentManager: FragmentManager, from: String?) {
            val tag = TrendPublishCardDialog::class.java.name
            if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
                return
            }
            val existing = fragmentManager.findFragmentByTag(tag) as? TrendPublishCardDialog
            existing?.dismissAllowingStateLoss()

            try {
                TrendPublishCardDialog().apply {
                    arguments = Bundle().apply { putString("from", from) }
                }.show(fragmentManager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView. Async callbacks compare it with the
     * instance they captured to detect a destroyed or recreated view.
     */
    private var binding: TrendPublishDialogCardBinding? = null
    private val trendModel = TrendModel()
    private var menuItems: List<TrendPublishMenuItemBean> = emptyList()
    /**
     * Null means nothing is saved. This lets onStart capture the original only once and makes a
     * second restoreNavigationBar call a no-op.
     */
    private var originalNavBarColor: Int? = null
    private var originalLightNavBars: Boolean? = null
    private var isClosing: Boolean = false

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val currentBinding = TrendPublishDialogCardBinding.inflate(inflater, container, false)
        binding = currentBinding
        return currentBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Does nothing if either the dialog window or the host activity is missing.
        val w = dialog?.window ?: return
        val activity = activity ?: return
        val window = activity.window ?: return
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Captures only while nothing is saved. onStop restores and clears these fields, so the
        // next onStart saves the activity's own colour again and never the black set below.
        if (originalNavBarColor == null) {
            originalNavBarColor = window.navigationBarColor
            originalLightNavBars = insetsController.isAppearanceLightNavigationBars
        }
        val black = ContextCompat.getColor(requireContext(), R.color.black)
        window.navigationBarColor = black
        insetsController.isAppearanceLightNavigationBars = false
        // A window draws navigationBarColor only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_NAVIGATION cleared, so the dialog window is adjusted before its colour
        // is set.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.navigationBarColor = black
        WindowCompat.getInsetsController(w, w.decorView).isAppearanceLightNavigationBars = false
    }

    override fun onStop() {
        restoreNavigationBar()
        super.onStop()
    }

    /**
     * Called from both onStop and onDismiss. Without an activity window, the saved values are
     * still cleared. The light-icon flag is restored only if it was captured.
     */
    private fun restoreNavigationBar() {
        val color = originalNavBarColor ?: return
        val window = activity?.window
        if (window != null) {
            window.navigationBarColor = color
            originalLightNavBars?.let {
                WindowCompat.getInsetsController(window, window.decorView)
                    .isAppearanceLightNavigationBars = it
            }
        }
        originalNavBarColor = null
        originalLightNavBars = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding ?: return
        currentBinding.creativeCl.setOnClickListener { onMenuItemClick("CREATIVE_EFFECTS") }
        currentBinding.photoCl.setOnClickListener { onMenuItemClick("PHOTO_VIDEO") }
        currentBinding.textCl.setOnClickListener { onMenuItemClick("WRITE_TEXT") }
        // The close button reports "cancel" and consumes RouteScheme's pending bundle, discarding
        // the result. Both happen at most once because of isClosing.
        currentBinding.closeIv.setOnClickListener {
            if (!isClosing) {
                isClosing = true
                reportPopContent("cancel")
                RouteScheme.takePendingBundle()
                dismissAllowingStateLoss()
            }
        }
        // menuItems is empty at this point, so this first bind hides all three rows until data
        // arrives.
        bindMenuItems()
        loadMenuItems()
        val params = JsonParams()
        params.put("source", sourceFrom())
        val payload = params.jsonObject.toString()
        AnalyticsReporter.reportViewWithExtra(activity, -600, 20, payload)
    }

    /**
     * Ignored while closing or when no usable item of that type exists. The pop content is the
     * scheme's last path segment, for example "photo" for a scheme ending in "/photo", or "" when
     * it has none. The dialog is dismissed before navigating.
     */
    private fun onMenuItemClick(type: String) {
        if (isClosing) return
        val item = findMenuItem(type) ?: return
        isClosing = true
        val popContent = Uri.parse(item.scheme).lastPathSegment.orEmpty()
        reportPopContent(popContent)
        dismissAllowingStateLoss()
        RouteScheme.navigate(item.scheme, null)
    }

    private fun loadMenuItems() {
        val currentBinding = binding ?: return
        // Shared by both callbacks below. It becomes true once the HttpObserver delivers a
        // non-empty list, after which callback results are dropped.
        var hasCachedItems = false
        trendModel.requestPublishMenuItems { items ->
            if (binding !== currentBinding || isClosing || hasCachedItems) return@requestPublishMenuItems
            menuItems = items.map { it.copy(null) }
            bindMenuItems()
        }
        trendModel.getPublishMenuItems(object : HttpObserver<List<TrendPublishMenuItemBean>?>() {
            override fun onSuccess(list: List<TrendPublishMenuItemBean>?) {
                if (binding !== currentBinding || isClosing) return
                // A null or empty response keeps whatever the callback already bound. A non-empty
                // response replaces it, whichever arrived first.
                if (!list.isNullOrEmpty()) {
                    hasCachedItems = true
                    menuItems = list
                    bindMenuItems()
                }
            }
        })
    }

    /**
     * Each row is enabled and visible only when findMenuItem finds its item. Titles and icons fall
     * back to local resources when the item or field is missing. The tag image and the preview
     * come only from the creative item.
     */
    private fun bindMenuItems() {
        val currentBinding = binding ?: return
        val creativeItem = findMenuItem("CREATIVE_EFFECTS")
        val photoItem = findMenuItem("PHOTO_VIDEO")
        val textItem = findMenuItem("WRITE_TEXT")

        currentBinding.creativeCl.isEnabled = creativeItem != null
        currentBinding.creativeCl.visibility = if (creativeItem != null) View.VISIBLE else View.GONE
        currentBinding.photoCl.isEnabled = photoItem != null
        currentBinding.photoCl.visibility = if (photoItem != null) View.VISIBLE else View.GONE
        currentBinding.textCl.isEnabled = textItem != null
        currentBinding.textCl.visibility = if (textItem != null) View.VISIBLE else View.GONE

        currentBinding.creativeTitleTxt.text = creativeItem?.title ?: getString(R.string.trend_publish_creative_effect)
        currentBinding.photoTitleTxt.text = photoItem?.title ?: getString(R.string.trend_publish_photo_video)
        currentBinding.textTitleTxt.text = textItem?.title ?: getString(R.string.trend_publish_write_text)

        loadTagImage(currentBinding.tagIv, creativeItem?.tag)
        loadIcon(currentBinding.creativeIconIv, creativeItem?.icon, R.drawable.ic_trend_publish_creative)
        loadIcon(currentBinding.photoIconIv, photoItem?.icon, R.drawable.ic_trend_publish_photo)
        loadIcon(currentBinding.textIconIv, textItem?.icon, R.drawable.ic_trend_publish_text)

        // Picks a random trimmed, non-blank URL from the creative item's list. An absent or empty
        // list gives null, which is passed to the loader with the fallback drawable as both option
        // images.
        val randomIcon = (creativeItem?.trendPostIconList ?: emptyList())
            .mapNotNull { it?.trim()?.takeIf { icon -> icon.isNotEmpty() } }
            .randomOrNull()
        ImageLoader.getInstance().loadInto(
            currentBinding.previewIv.context,
            currentBinding.previewIv,
            randomIcon,
            ImageEngine.ImageOptions(R.drawable.trend_publish_fallback, R.drawable.trend_publish_fallback, ImageView.ScaleType.CENTER_CROP)
        )
    }

    /**
     * A blank or whitespace-only icon is passed as null, with the given drawable as both option
     * images.
     */
    private fun loadIcon(target: ImageView, icon: String?, @DrawableRes placeholder: Int) {
        ImageLoader.getInstance().loadInto(
            target.context,
            target,
            icon?.trim()?.takeIf { it.isNotEmpty() },
            ImageEngine.ImageOptions(placeholder, placeholder, ImageView.ScaleType.FIT_CENTER)
        )
    }

    /**
     * Without a usable URL, the view's pending load is cleared, its drawable removed and the view
     * hidden. Otherwise the view is made visible before loading.
     */
    private fun loadTagImage(target: ImageView, tag: String?) {
        val url = tag?.trim()?.takeIf { it.isNotEmpty() }
        val imageLoader = ImageLoader.getInstance()
        if (url == null) {
            imageLoader.clearView(target.context, target)
            target.setImageDrawable(null)
            target.visibility = View.GONE
            return
        }
        target.visibility = View.VISIBLE
        imageLoader.loadInto(target.context, target, url, UiUtils.defaultImageOptions())
    }

    /**
     * Returns the first item of that type. Items with a null or blank scheme count as absent, so
     * later duplicates are used only when an earlier one lacks a scheme.
     */
    private fun findMenuItem(type: String): TrendPublishMenuItemBean? =
        menuItems.firstOrNull { it.type == type && !it.scheme.isNullOrBlank() }

    private fun reportPopContent(content: String) {
        val params = JsonParams()
        params.put("source", sourceFrom())
        params.put("pop_content", content)
        val payload = params.jsonObject.toString()
        AnalyticsReporter.reportClickWithExtra(activity, -600, 20, payload)
    }

    /**
     * Falls back to "square" when the "from" argument is missing or blank.
     */
    private fun sourceFrom(): String = arguments?.getString("from")?.takeIf { it.isNotBlank() }
        ?: "square"

    /**
     * Back press or an outside touch also marks the dialog closing and consumes the pending
     * bundle, but reports no analytics, unlike the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        isClosing = true
        RouteScheme.takePendingBundle()
        super.onCancel(dialog)
    }

    /**
     * Restores here as well as in onStop. The null guard in restoreNavigationBar makes whichever
     * call comes second harmless.
     */
    override fun onDismiss(dialog: DialogInterface) {
        restoreNavigationBar()
        super.onDismiss(dialog)
    }

    /**
     * Clears the model's disposables and every image view's load. It then resets menuItems and
     * nulls binding, so callbacks holding the old binding fail their identity check.
     */
    override fun onDestroyView() {
        trendModel.clearDisposables()
        binding?.let {
            val imageLoader = ImageLoader.getInstance()
            val context = it.root.context
            imageLoader.clearView(context, it.previewIv)
            imageLoader.clearView(context, it.creativeIconIv)
            imageLoader.clearView(context, it.photoIconIv)
            imageLoader.clearView(context, it.textIconIv)
            imageLoader.clearView(context, it.tagIv)
        }
        menuItems = emptyList()
        binding = null
        super.onDestroyView()
    }
}
