/*
 * Shows a bottom-sheet menu of publish options and routes the user to the option they pick.
 * onViewCreated reads the source, styles the sheet, wires the list and the cancel button, loads
 * the items and reports an exposure event. Items can come from two places: the
 * requestPublishMenuItems callback and the loadItems request. The dataLoaded flag lets a non-empty
 * loadItems result win over the callback. Picking an item dismisses the sheet and navigates to the
 * item's scheme, while cancelling by button or by back/outside both call
 * RouteScheme.takePendingBundle.
 */
package cn.lannenia.peanut.module.trend.dialog

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsReporter
import app.net.HttpObserver
import app.route.RouteScheme
import app.ui.binding.TrendPublishDialogBinding
import app.util.ParamMap
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.TrendPublishMenuItemBean
import cn.lannenia.peanut.util.UiUtils
import trend.model.TrendModel

class TrendPublishMenuDialog : BaseDialogFragment() {
    private lateinit var binding: TrendPublishDialogBinding
    private val viewModel = TrendModel()
    private val adapter = TrendPublishMenuAdapter()
    // Set once loadItems() delivered a non-empty list
    private var dataLoaded = false
    /**
     * Replaced in onViewCreated by a non-empty "from" argument and sent as "source" with every
     * analytics report.
     */
    private var source: String = "square"

    companion object {
        /**
         * Any instance already under this tag is dismissed first, so a new instance replaces it.
         * "from" is stored only when non-empty, so an absent or empty value ends up as "square".
         * An exception from show is printed, and the dialog then does not appear.
         */
        fun show(fragmentManager: FragmentManager, from: String? = null) {
            val dialog = fragmentManager.findFragmentByTag(TrendPublishMenuDialog::class.java.name) as? TrendPublishMenuDialog
            dialog?.dismissAllowingStateLoss()
            TrendPublishMenuDialog().apply {
                if (!from.isNullOrEmpty()) {
                    arguments = Bundle().apply {
                        putString("from", from)
                    }
                }
            }.let {
                try {
                    it.show(fragmentManager, TrendPublishMenuDialog::class.java.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    /**
     * Does the same routing cleanup as the cancel button, but sends no click report.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        RouteScheme.takePendingBundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = TrendPublishDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears the view model's subscriptions when the view goes away; the result callbacks also
     * check isAdded before touching the adapter.
     */
    override fun onDestroyView() {
        viewModel.clearDisposables()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        source = arguments?.getString("from")?.takeIf { it.isNotEmpty() } ?: "square"
        applyCornerStyle()
        initAdapter()
        bindCancelClick()
        initData()
        trackExposure()
    }

    fun applyCornerStyle() {
        binding.clContent.setBackgroundResource(R.drawable.shape_white_tr16)
        binding.ivBg.setImageResource(R.drawable.dialog_bg_common)
        val cornerRadius = UiUtils.dpToPx(16)
        binding.ivBg.setTopLeftRadius(cornerRadius)
        binding.ivBg.setTopRightRadius(cornerRadius)
    }

    fun bindCancelClick() {
        binding.tvCancel.setOnClickListener {
            trackPopupClick("cancel")
            RouteScheme.takePendingBundle()
            dismissAllowingStateLoss()
        }
    }

    private fun initAdapter() {
        binding.rvItems.adapter = adapter
        // A null item is ignored. Dismissal is requested before the item is handled, so the sheet
        // closes even when the item has no scheme.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            dismissAllowingStateLoss()
            handleItemAction(item)
        }
    }

    private fun initData() {
        // Fills the list only while attached and only if loadItems has not yet delivered data. If
        // this runs after a successful load, it cannot overwrite the result.
        viewModel.requestPublishMenuItems {
            if (isAdded && !dataLoaded) {
                adapter.setNewData(it)
            }
        }
        loadItems()
    }

    private fun trackExposure() {
        ParamMap().apply {
            put("source", source)
        }.also {
            // The same two numeric ids are used by trackPopupClick, so exposure and clicks share
            // them. Params are sent as their string form.
            AnalyticsReporter.reportViewWithExtra(activity, -600, 20, it.params.toString())
        }
    }

    private fun trackPopupClick(popContent: String) {
        ParamMap().apply {
            put("source", source)
            put("pop_content", popContent)
        }.also {
            AnalyticsReporter.reportClickWithExtra(activity, -600, 20, it.params.toString())
        }
    }

    /**
     * A null or empty result changes nothing: dataLoaded stays false and any callback data stays
     * shown.
     */
    fun loadItems() {
        viewModel.getPublishMenuItems(object : HttpObserver<List<TrendPublishMenuItemBean>>() {
            override fun onSuccess(t: List<TrendPublishMenuItemBean>?) {
                if (!isAdded) return
                if (!t.isNullOrEmpty()) {
                    dataLoaded = true
                    adapter.setNewData(t)
                }
            }
        })
    }

    fun handleItemAction(bean: TrendPublishMenuItemBean) {
        val scheme = bean.scheme
        if (!scheme.isNullOrEmpty()) {
            trackPopupClick(Uri.parse(scheme).lastPathSegment.orEmpty())
            RouteScheme.navigate(scheme, null)
        }
    }
}
