/*
 * Shows one fan group's membership detail in a bottom sheet, filled from a parcelable item passed
 * through the arguments, and sends a confirmed exit to the presenter. Launcher.show checks the
 * item's id, dismisses any sheet already shown under the same tag and stores the item in the
 * arguments. onViewCreated reads the item back, fills the rows, wires the debounced clicks and
 * reports a view event. Confirming in the child exit dialog calls presenter.exitWelviLio. The
 * presenter's replies then reach setLoadingState, showError and onExitSuccess, which work through
 * binding, the state that only exists between onCreateView and onDestroyView.
 */
package cn.lannenia.peanut.module.user.fangroupv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.welvilio.WelviLioExitPresenter
import app.ui.binding.FendeTixListDetailBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FendeTixListV2Bean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.base.fragment.MVPBaseDialogFragment
import fansgroupevent.FendeTixExitEvent
import contract.FendeTixListView
import user.tags.Logger2

/**
 * Bottom sheet with one fan group's membership detail. Exiting goes through
 * FendeTixListV2ExitDialog and then the presenter.
 */
class FendeTixListV2DetailDialog : MVPBaseDialogFragment<WelviLioExitPresenter, FendeTixListView>(), FendeTixListView {

    /**
     * Set in onCreateView and cleared in onDestroyView; showError and onExitSuccess return early
     * when it is null, so a presenter reply that arrives after the view is gone changes nothing on
     * screen.
     */
    private var binding: FendeTixListDetailBinding? = null

    override fun getPresenterClass(): Class<WelviLioExitPresenter> = WelviLioExitPresenter::class.java

    override fun getViewClass(): Class<FendeTixListView> = FendeTixListView::class.java

    /**
     * While loading, back or outside taps cannot cancel the sheet, and both buttons are disabled
     * with the exit text at half alpha, so a second exit request cannot start; false restores all
     * of these.
     */
    override fun setLoadingState(loading: Boolean) {
        isCancelable = !loading
        binding?.let {
            it.closeImage.isEnabled = !loading
            it.exitText.isEnabled = !loading
            it.exitText.alpha = if (loading) 0.5f else 1f
        }
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun showError(message: String?) {
        if (binding == null) return
        // A null message falls back to the generic server error text.
        val resolvedMessage = message ?: getString(R.string.server_error)
        UiUtils.showToast(this, resolvedMessage)
    }

    override fun onExitSuccess() {
        if (binding == null) return
        hideLoading()
        Logger2.impl.log(FendeTixExitEvent())
        UiUtils.showToast(this, R.string.txt_exit_success)
        // dismissAllowingStateLoss closes the sheet even if the fragment state is already saved,
        // instead of throwing.
        dismissAllowingStateLoss()
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val current = FendeTixListDetailBinding.inflate(inflater, container, false)
        binding = current
        return current.root
    }


    override fun onDestroyView() {
        // Runs before binding is cleared, because hideLoading reaches the loading view through
        // binding.
        hideLoading()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = arguments?.getParcelable<FendeTixListV2Bean>(ARG_ITEM_KEY)
        val current = binding
        // A null id counts as 0, so a missing item, a null id or an id such as 0 or -1 takes the
        // else branch and closes the sheet at once.
        val welviLioId = item?.welviLioId ?: 0L
        if (item != null && welviLioId > 0L) {
            isCancelable = true
            current?.let { binding ->
                val itemData = item
                binding.nameText.text = itemData.welviLioName
                // Missing values make their rows INVISIBLE rather than GONE, so each row keeps its
                // space and the layout does not shift.
                binding.daysLayout.visibility = if (itemData.joinedDays == null) View.INVISIBLE else View.VISIBLE
                binding.daysText.text =
                    itemData.joinedDays?.let { getString(R.string.txt_joined_fan_group_days, it) }
                binding.intimacyLayout.visibility = if (itemData.intimacy == null) View.INVISIBLE else View.VISIBLE
                // The intimacy value goes through toLong before it is formatted into the
                // placeholder string.
                binding.intimacyText.text =
                    itemData.intimacy?.toLong()?.toString()?.let {
                        getString(R.string.fans_group_exit_intimacy_holder, it)
                    }
                binding.levelLayout.visibility = if (itemData.userWelviLioLevel == null) View.INVISIBLE else View.VISIBLE
                binding.levelText.text =
                    itemData.userWelviLioLevel?.let { getString(R.string.txt_level_display, it) }
                binding.closeImage.setOnClickListener(DebouncedClickListener { dismissAllowingStateLoss() })
                // The checked, positive id is captured here and handed to the exit dialog and its
                // listener.
                val groupId = welviLioId
                binding.exitText.setOnClickListener(
                    DebouncedClickListener { v -> showExitDialog(groupId, v) })
            }
            // Reported on every view creation that passes the id check, with the group id as the
            // only extra field.
            reportExitEvent(welviLioId)
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Makes the window full width, as tall as its content and pinned to the bottom, with the
     * background dimmed by half.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        attributes.dimAmount = 0.5f
    }

    override fun showLoading() {
        binding?.loadingView?.showWithBackground()
    }

    override fun hideLoading() {
        binding?.loadingView?.hide()
    }

    /**
     * The exit dialog is added to this sheet's child fragment manager, so it is tied to this
     * sheet's lifecycle; nothing is shown once that manager has saved its state.
     */
    fun showExitDialog(welviLioId: Long, view: View) {
        if (childFragmentManager.isStateSaved) {
            return
        }
        FendeTixListV2ExitDialog.show(
            childFragmentManager,
            welviLioId,
            ExitListener(this, welviLioId)
        )
    }

    fun reportExitEvent(welviLioId: Long) {
        // The id is sent as a JSON string extra, and the numeric codes are passed to the reporter
        // unchanged.
        val jsonParams = JsonParams().apply {
            put("fans_group_id", welviLioId)
        }
        AnalyticsReporter.reportViewWithExtra(
            context,
            -508,
            23,
            jsonParams.json.toString()
        )
    }

    /**
     * Connects the exit dialog's confirm to this sheet's presenter. It keeps a reference to the
     * sheet and the id that was current when the exit dialog opened.
     */
    private class ExitListener(
        private val dialog: FendeTixListV2DetailDialog,
        private val welviLioId: Long
    ) : FendeTixListV2ExitDialog.ConfirmListener {
        override fun onConfirm() {
            dialog.presenter.exitWelviLio(welviLioId)
        }
    }

    companion object Launcher {
        const val ARG_ITEM_KEY = "fan_group_list_detail_item"

        /**
         * Rejects a null or non-positive id and a destroyed or state-saved manager before any
         * transaction. It dismisses an existing sheet with the same tag so that only one is shown.
         * Exceptions from show are caught and printed, so a failure leaves no sheet and does not
         * throw.
         */
        fun show(fragmentManager: FragmentManager, item: FendeTixListV2Bean) {
            val welviLioId = item.welviLioId ?: 0L
            if (welviLioId <= 0L) {
                return
            }
            if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
                return
            }
            fragmentManager.findFragmentByTag(FendeTixListV2DetailDialog::class.java.name)?.let {
                if (it is FendeTixListV2DetailDialog) {
                    it.dismissAllowingStateLoss()
                }
            }
            val dialog = FendeTixListV2DetailDialog()
            try {
                dialog.arguments = Bundle().apply {
                    putParcelable(ARG_ITEM_KEY, item)
                }
                dialog.show(fragmentManager, FendeTixListV2DetailDialog::class.java.name)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
