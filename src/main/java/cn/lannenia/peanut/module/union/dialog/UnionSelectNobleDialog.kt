/*
 * Shows a bottom-anchored, full-width wheel picker of noble levels. show refuses an empty list and
 * puts the list and the current noble into the arguments as parcelables. onViewCreated reads them
 * back, builds a NobleAdapter for a wheel with three visible rows and scrolls it to the current
 * noble. Confirm hands the item under the wheel to the callback and dismisses. The binding and the
 * callback are cleared in onDestroyView.
 */
package cn.lannenia.peanut.module.union.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.base.page.UnionBasePageBean
import app.dialog.support.StringConverter
import app.union.dialog.SelectNobleDismissClickListener
import app.union.dialog.SelectNobleTextFormatter
import app.ui.binding.DialogUnionSelectNobleBinding
import adapter.ChatCallbackProvider

class UnionSelectNobleDialog : BaseDialogFragment() {

    /**
     * Null outside the view lifecycle; every helper returns early when it is null.
     */
    private var binding: DialogUnionSelectNobleBinding? = null
    private var nobles: List<UnionBasePageBean.NobleLevel> = emptyList()
    private var selectedNoble: UnionBasePageBean.NobleLevel? = null
    /**
     * Cleared in onDestroyView, so a late confirm cannot reach the caller.
     */
    private var onSelected: ((UnionBasePageBean.NobleLevel?) -> Unit)? = null

    /**
     * Adds no behavior; it passes the context, items and formatter straight to
     * ChatCallbackProvider.
     */
    class NobleAdapter(
        context: Context,
        items: List<UnionBasePageBean.NobleLevel>,
        formatter: StringConverter
    ) : ChatCallbackProvider(context, items, formatter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = DialogUnionSelectNobleBinding.inflate(inflater, container, false)
        binding = vb
        return vb.root
    }

    override fun onDestroyView() {
        onSelected = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first because initView builds the adapter from nobles.
        initData()
        initView()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initData() {
        // A missing key yields an empty list rather than null.
        nobles = arguments?.getParcelableArrayList<UnionBasePageBean.NobleLevel>(KEY_NOBLES).orEmpty()
        selectedNoble = arguments?.getParcelable(KEY_CURRENT_NOBLE)
    }

    private fun initView() {
        val currentView = binding ?: return
        currentView.nobleWheel.setVisibleItems(VISIBLE_ITEM_COUNT)
        val adapter: ChatCallbackProvider = NobleAdapter(requireContext(), nobles, SelectNobleTextFormatter())
        currentView.nobleWheel.setAdapter(adapter)
        // Opens the wheel on the previously chosen noble when the adapter can find it.
        currentView.nobleWheel.setCurrentItem(findSelectedPosition(adapter))
    }

    private fun bindClickListeners() {
        binding?.closeIcon?.setOnClickListener(SelectNobleDismissClickListener(this))
        binding?.confirmText?.setOnClickListener {
            onSelected?.invoke(getSelectedNoble())
            dismissAllowingStateLoss()
        }
    }

    /**
     * Falls back to row 0 when there is no current noble or the adapter reports a negative index
     * for it.
     */
    fun findSelectedPosition(adapter: ChatCallbackProvider): Int {
        val current = selectedNoble ?: return 0
        val index = adapter.indexOf(current)
        if (index >= 0) {
            return index
        }
        return 0
    }

    fun getSelectedNoble(): UnionBasePageBean.NobleLevel? {
        val currentView = binding ?: return null
        // Returns null when the view is gone or the wheel holds a different adapter type.
        val adapter = currentView.nobleWheel.adapter as? ChatCallbackProvider ?: return null
        return adapter.getItem(currentView.nobleWheel.currentItem) as? UnionBasePageBean.NobleLevel
    }

    companion object {
        const val TAG = "UnionSelectNobleDialog"
        const val KEY_NOBLES = "key_nobles"
        const val KEY_CURRENT_NOBLE = "key_current_noble"
        const val VISIBLE_ITEM_COUNT = 3

        /** A row's text: the noble's name. Null names and non-NobleLevel items show as empty text. */
        @JvmStatic
        fun formatNobleText(item: Any?): String = (item as? UnionBasePageBean.NobleLevel)?.name.orEmpty()

        fun show(
            fm: FragmentManager,
            nobles: List<UnionBasePageBean.NobleLevel>,
            currentNoble: UnionBasePageBean.NobleLevel?,
            onSelected: ((UnionBasePageBean.NobleLevel?) -> Unit)? = null
        ) {
            // An empty list shows nothing, and the callback is never invoked.
            if (nobles.isEmpty()) {
                return
            }
            try {
                (fm.findFragmentByTag(TAG) as? UnionSelectNobleDialog)?.dismissAllowingStateLoss()
                val dialog = UnionSelectNobleDialog()
                // The list is copied into an ArrayList because bundleOf needs a concrete
                // parcelable list; currentNoble may be null.
                dialog.arguments = bundleOf(
                    KEY_NOBLES to ArrayList(nobles),
                    KEY_CURRENT_NOBLE to currentNoble
                )
                dialog.onSelected = onSelected
                dialog.show(fm, TAG)
            } catch (e: Exception) {
            }
        }
    }
}
