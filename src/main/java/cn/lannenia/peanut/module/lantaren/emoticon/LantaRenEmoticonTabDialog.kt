/*
 * Bottom dialog with a tab indicator and a pager, holding one LantaRenEmoticonChildFragment per
 * emoticon tab. Tab data is read from the helper's cached remoteTabs, or fetched when that is
 * null. A failed fetch, or one that still leaves the cache null, dismisses the dialog. As the
 * children's listener, it hands a selected emoticon to the callback from setListener and closes. A
 * scheme is stored and opened only in onDismiss, after the dialog has gone. show dismisses any
 * instance already under TAG before adding a new one, and returns null if showing throws.
 */
package cn.lannenia.peanut.module.lantaren.emoticon

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.im.bean.keep.EmoticonBean
import cn.lannenia.peanut.R
import cn.lannenia.utils.ScreenUtil
import app.ui.binding.LantaRenEmoticonTabBinding
import app.route.RouteScheme
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

/**
 * 表情选择弹窗（Tab + ViewPager），按 Tab 列表展示。
 */
@Deprecated("表情选择对话框已废弃，后续表情选择将直接在输入框上方展示，无需弹窗。")
class LantaRenEmoticonTabDialog : BaseDialogFragment(), LantaRenEmoticonChildFragment.OnEmoticonActionListener {

    companion object {

        const val TAG = "LantaRenEmoticonTabDialog"

        /**
         * Any exception during lookup, dismiss or show is swallowed, and null is returned, so
         * callers must handle a missing dialog.
         */
        fun show(fragmentManager: FragmentManager): LantaRenEmoticonTabDialog? {
            return try {
                val existingFragment = fragmentManager.findFragmentByTag(TAG)
                if (existingFragment != null) (existingFragment as? LantaRenEmoticonTabDialog)?.dismiss()
                LantaRenEmoticonTabDialog().apply { show(fragmentManager, TAG) }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Inflated on first access, which happens in onCreateView.
     */
    private val binding by lazy { LantaRenEmoticonTabBinding.inflate(layoutInflater) }
    private var tabData: EmoticonTabResponse? = null
    private var onSelectListener: ((EmoticonBean, String?) -> Unit)? = null
    private var pendingScheme: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadEmoticonData()
    }

    private fun loadEmoticonData() {
        tabData = LantaRenEmoticonHelper.getInstance().remoteTabs
        if (tabData != null) {
            initData()
        } else {
            LantaRenEmoticonHelper.getInstance().fetchRemoteTabs { success ->
                handleLoadResult(success)
            }
        }
    }

    private fun handleLoadResult(success: Boolean) {
        // The fetch callback can arrive after the dialog is detached or its view is destroyed;
        // touching the binding then would fail, so the result is dropped.
        if (!isAdded || view == null) return
        if (success) {
            tabData = LantaRenEmoticonHelper.getInstance().remoteTabs
            if (tabData != null) {
                initData()
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    private fun initData() {
        val titles: MutableList<String> = ArrayList()
        val tabs = tabData?.tabs
        val builder = FragmentTabBuilder.Builder(activity)
        if (tabs != null) {
            for (tab in tabs) {
                // Titles and builder tabs are added in the same loop so their indices line up; a
                // null name becomes "" for the indicator.
                titles.add(tab.name ?: "")
                builder.addTab(
                    TabInfo(
                        tab.name,
                        1f,
                        LantaRenEmoticonChildFragment::class.java.name,
                        bundleOf().apply { putSerializable("object", tab) }
                    )
                )
            }
        }
        // Without a context, neither the indicator nor the pager adapter is set up, and the dialog
        // stays empty.
        context?.let { ctx ->
            TabIndicatorUtils.setup(
                ctx,
                binding.indicator,
                binding.viewPager,
                titles,
                R.color.white,
                R.dimen.dimen_7_5_dp
            )
            binding.viewPager.adapter = TabPagerAdapter(childFragmentManager, builder.tabs)
        }
    }

    fun setListener(listener: (EmoticonBean, String?) -> Unit) {
        this.onSelectListener = listener
    }

    override fun onEmoticonSelected(bean: EmoticonBean, scheme: String?) {
        onSelectListener?.invoke(bean, scheme)
        dismissAllowingStateLoss()
    }

    override fun onSchemeSelected(scheme: String) {
        // Navigation is deferred to onDismiss so the route opens only after the dialog has closed.
        pendingScheme = scheme
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val scheme = pendingScheme
        // Cleared before navigating, so a second onDismiss call cannot open the same scheme twice.
        pendingScheme = null
        scheme?.let { RouteScheme.navigate(it) }
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // Two thirds of the screen height, using integer math: a 2400 px screen gives 4800 / 3 =
        // 1600 px, anchored to the bottom.
        params.height = ScreenUtil.getScreenHeight(context) * 2 / 3
        params.gravity = Gravity.BOTTOM
    }
}
