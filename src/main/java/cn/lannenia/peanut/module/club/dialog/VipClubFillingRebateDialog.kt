/*
 * Shows a full-screen dialog, anchored to the bottom, that lists the rebates passed in its
 * arguments and reports the chosen one to a listener. show() adds the fragment, and onViewCreated
 * reads the list and calls initView. initView preselects the first unlocked rebate and wires up
 * the adapter and the buttons. Tapping an unlocked row moves the single check and updates
 * selectedRebate. The use button passes that rebate to the listener, the no-use button passes
 * null, and both then close the dialog.
 */
package cn.lannenia.peanut.module.club.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.VipClubFillingRebateDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RebateBean
import cn.lannenia.peanut.module.club.adapter.VipClubFillingRebateAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class VipClubFillingRebateDialog(val listener: OnRebateSelectedListener? = null) : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

    private var rebates: ArrayList<RebateBean>? = null
    /**
     * The binding is inflated on the first getBinding() call and reused after that, so getView and
     * initView work on the same view tree.
     */
    private val bindingHolder: Lazy<VipClubFillingRebateDialogBinding> = lazy { VipClubFillingRebateDialogBinding.inflate(layoutInflater) }

    fun getBinding(): VipClubFillingRebateDialogBinding = bindingHolder.value

    companion object {
        fun show(
            rebates: ArrayList<RebateBean>?,
            listener: OnRebateSelectedListener?,
            mFragmentManager: FragmentManager,
        ) {
            val fragment = VipClubFillingRebateDialog(listener)
            // The list is stored under the "object" key, and onViewCreated reads it back with
            // getParcelableArrayList under the same key.
            fragment.arguments = bundleOf("object" to rebates)
            try {
                // Any exception from the transaction is swallowed, so a failed add shows nothing
                // and never calls the listener.
                mFragmentManager.beginTransaction().add(fragment, fragment::class.java.name).commitAllowingStateLoss()
            } catch (e: Exception) {
            }
        }
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return getBinding().root
    }

    private fun initView() {
        // A null or empty list closes the dialog before any view is wired up.
        if (rebates.isNullOrEmpty()) {
            dismiss()
            return
        }
        // This must run before the adapter is built, so the first bind already shows the
        // preselected row as checked.
        selectFirstUnlocked()
        getBinding().run {
            numTv.text = getString(R.string.txt_filling_rebate_num_hint, rebates?.size ?: 0)

            rebateRv.addItemDecoration(UiUtils.createItemDecoration(requireContext(), 12, false))

            val rebateAdapter = VipClubFillingRebateAdapter(rebates)
            rebateRv.adapter = rebateAdapter
            rebateAdapter.onItemClickListener = this@VipClubFillingRebateDialog

            useBt.setOnClickListener {
                finishWithResult(true)
            }

            noUseBt.setOnClickListener {
                finishWithResult(false)
            }

            // Tapping outside the content dismisses the dialog without notifying the listener.
            root.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter !is VipClubFillingRebateAdapter) return
        val lockDiff = (adapter.getItem(position)?.lock_time ?: 0L) - System.currentTimeMillis()
        // Taps on rows that are still locked are ignored, which keeps the current selection.
        if (lockDiff <= 0) {
            // Only the tapped row keeps isCheck set, so at most one rebate is checked at a time.
            adapter.data.forEachIndexed { index, rebateBean ->
                rebateBean.isCheck = index == position
            }
            adapter.notifyDataSetChanged()
            selectedRebate = adapter.getItem(position)
        }
    }

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        // A re-created instance has no listener to report to, so it closes at once.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        arguments?.let {
            rebates = it.getParcelableArrayList("object")
        }
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        // A value of -1 is MATCH_PARENT, so the window fills the screen in both directions.
        attributes.width = -1
        attributes.height = -1
    }

    /**
     * This holds the rebate that finishWithResult(true) reports. It stays null when every rebate
     * is locked.
     */
    private var selectedRebate: RebateBean? = null

    fun finishWithResult(isApplied: Boolean) {
        // Even when isApplied is true, the listener receives null if no unlocked rebate was ever
        // selected.
        listener?.onRebateSelected(if (isApplied) selectedRebate else null)
        dismiss()
    }

    // Clears all selections, then preselects the first rebate that is not locked.
    fun selectFirstUnlocked() {
        // All checks are cleared first, so a check left over from an earlier use of the same beans
        // does not survive.
        rebates?.forEach { it.isCheck = false }
        rebates?.forEach { rebateBean ->
            val nowLockDiff = (rebateBean.lock_time ?: 0L) - System.currentTimeMillis()
            if (nowLockDiff <= 0) {
                rebateBean.isCheck = true
                selectedRebate = rebateBean
                // The return leaves selectFirstUnlocked itself, because forEach is inline, so only
                // the first unlocked rebate is checked.
                return
            }
        }
    }

    /**
     * This is a fun interface, so a caller can pass a lambda; a null argument means no rebate is
     * to be applied.
     */
    fun interface OnRebateSelectedListener {
        fun onRebateSelected(selectedRebate: RebateBean?)
    }
}
