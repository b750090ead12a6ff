/*
 * Shows a bottom sheet where the user picks one auction gift from a horizontal list and confirms
 * it, handing the choice back through a callback. The companion show method refuses to open when
 * the gift list is empty, when the manager's state is saved or it is destroyed, or when a dialog
 * with the same tag exists. It then sets the gifts, amounts and callbacks on the new instance as
 * plain fields. onViewCreated builds the list and wires the buttons, a pick updates the confirm
 * label, and confirm either calls back at once or first asks through AuctionConfirmDialog,
 * depending on a stored flag.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsReporter
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.ui.binding.AuctionSelectGiftDialogBinding
import app.util.AppContextHolder
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionGiftOption
import auction.adapter.AuctionSelectGiftAdapter

class AuctionSelectGiftDialog : BaseDialogFragment() {

    /**
     * The adapter calls this on each pick, and only the label changes; the chosen item is read
     * back from the adapter when confirm is tapped.
     */
    private fun onGiftSelected(option: AuctionGiftOption) {
        updateConfirmText(option)
    }

    private fun onRechargeClick(view: View) {
        AnalyticsReporter.reportClick(AppContextHolder.getContext(), -12815, 25)
        // The recharge dialog is opened only while this fragment is attached and its parent
        // manager has not saved state, since a fragment transaction after that point throws.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            RechargeDialog.showDialog(parentFragmentManager, androidx.core.os.bundleOf("source" to "auction_room_gift_charge"))
        }
    }

    private fun onCancelClick(view: View) {
        AnalyticsReporter.reportClick(AppContextHolder.getContext(), -12814, 25)
        // Dismisses first, then reports the choice of another option; the close button below
        // dismisses without calling onCancel.
        dismissAllowingStateLoss()
        onCancel?.invoke()
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // With nothing selected in the adapter, the tap does nothing.
        val selectedGift = adapter?.getSelectedGift() ?: return
        // Skip the confirmation dialog when it is turned off
        if (KeyValueManager.getAuctionGiftConfirmNotHint()) {
            confirmGift(selectedGift)
            return
        }
        // A missing amount is shown as 0, and confirmGift runs only from the confirm dialog's
        // callback, so this sheet stays open until the user accepts there.
        AuctionConfirmDialog.show(
            parentFragmentManager,
            selectedGift.giftAmount ?: 0L,
            auctioneerName
        ) {
            confirmGift(selectedGift)
        }
    }

    /**
     * The callback runs before dismissal, so onConfirm is still set; onDestroy clears it later.
     */
    private fun confirmGift(option: AuctionGiftOption) {
        onConfirm?.invoke(option)
        dismissAllowingStateLoss()
    }

    private fun updateConfirmText(selectedGift: AuctionGiftOption) {
        val amount = selectedGift.giftAmount ?: 0L
        // After onDestroyView the binding is null, so a late selection leaves the label untouched;
        // for example, an amount of 50 is formatted into the confirm string.
        binding?.auctionSelectGiftConfirmTxt?.text = getString(R.string.auction_select_gift_confirm, amount)
    }

    companion object {
        const val TAG = "AuctionSelectGiftDialog"
        const val DIM_AMOUNT = 0.6f

        /**
         * Each guard below returns silently, so the caller gets no signal when nothing is shown.
         */
        fun show(
            fragmentManager: FragmentManager,
            gifts: List<AuctionGiftOption>,
            titleAmount: Long,
            auctioneerName: String,
            onConfirm: (AuctionGiftOption) -> Unit,
            onCancel: (() -> Unit)? = null
        ) {
            if (gifts.isEmpty()) {
                return
            }

            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
                return
            }

            // Stops a second copy from opening on quick repeated calls.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }

            // The arguments are stored as fields, not in a Bundle, so they are lost if the system
            // recreates the fragment, and onViewCreated then closes it.
            AuctionSelectGiftDialog().apply {
                this.gifts = gifts
                this.titleAmount = titleAmount
                this.auctioneerName = auctioneerName
                this.onConfirm = onConfirm
                this.onCancel = onCancel
            }.show(fragmentManager, TAG)
        }
    }

    private var binding: AuctionSelectGiftDialogBinding? = null
    private var adapter: AuctionSelectGiftAdapter? = null

    private var gifts: List<AuctionGiftOption> = emptyList()
    private var titleAmount: Long = 0L
    private var auctioneerName: String = ""
    private var onConfirm: ((AuctionGiftOption) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        attributes.dimAmount = DIM_AMOUNT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AuctionSelectGiftDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has neither gifts nor callbacks, so it is closed.
        if (gifts.isEmpty() || onConfirm == null) {
            dismissAllowingStateLoss()
            return
        }
        AnalyticsReporter.reportView(requireContext(), -12812, 25)
        binding?.also {
            // A new adapter is built from the stored gifts on each view creation.
            adapter = AuctionSelectGiftAdapter(gifts) { selected ->
                onGiftSelected(selected)
            }
            it.auctionSelectGiftRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.auctionSelectGiftRv.adapter = adapter
            it.auctionSelectGiftRv.itemAnimator = null

            // The balance is read once here and is not refreshed after a recharge opened from this
            // sheet.
            it.auctionSelectGiftBalanceTxt.text = AccountManager.getDiamond2().toString()
            it.auctionSelectGiftBalanceLl.setOnClickListener(::onRechargeClick)
            it.auctionSelectGiftOtherLl.setOnClickListener(::onCancelClick)
            it.auctionSelectGiftCloseIv.setOnClickListener(::onCloseClick)
            it.auctionSelectGiftConfirmTxt.setOnClickListener(::onConfirmClick)

            it.auctionSelectGiftTitleTxt.text = getString(R.string.auction_select_gift_title, titleAmount)
            // The label starts from the first gift's amount; the list is non-empty here because of
            // the check above.
            gifts.firstOrNull()?.also { first ->
                updateConfirmText(first)
            }
        }
    }

    override fun onDestroyView() {
        // The RecyclerView drops its adapter before the binding and adapter references are
        // cleared.
        binding?.auctionSelectGiftRv?.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clearing the callbacks stops this dialog from holding the caller's lambdas after it is
        // destroyed.
        onConfirm = null
        onCancel = null
        super.onDestroy()
    }
}
