/*
 * Shows a centered confirmation dialog for auction actions. Each public show overload picks a
 * message resource and its format arguments; the private show formats the text once from the
 * application context and puts it in the arguments bundle, together with the flag that shows the
 * "don't remind me again" row. The confirm callback is kept in a field, not in the bundle. Confirm
 * runs the callback and then dismisses, while cancel only dismisses.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.chat.safe.KeyValueManager
import app.ui.binding.AuctionConfirmDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

/**
 * 竞拍二次确认弹窗：开始、删除、结束竞拍，以及送出竞拍礼物前的确认。
 * Only the gift confirmation offers "don't remind me again", which KeyValueManager keeps.
 */
class AuctionConfirmDialog : BaseDialogFragment() {

    /** What the host asks to confirm about an auction application. */
    enum class ActionType { START, DELETE }

    /** What the host asks to confirm about the running auction. */
    enum class ConfirmType { END }

    /**
     * Set in onCreateView and cleared in onDestroyView, so view code may use it only while the
     * view exists.
     */
    private var binding: AuctionConfirmDialogBinding? = null
    private var onConfirm: (() -> Unit)? = null
    /**
     * Starts unchecked on every new dialog; each tap on the row flips it and swaps the check icon.
     */
    private var notHintChecked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AuctionConfirmDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val args = arguments
        b.titleText.setText(R.string.auction_confirm_title)
        // A missing content argument shows empty text instead of failing.
        b.contentText.text = args?.getString(KEY_CONTENT).orEmpty()
        // A missing flag reads as false, so the row stays hidden unless the gift overload asked
        // for it.
        val showNotHint = args?.getBoolean(KEY_SHOW_NOT_HINT) == true
        b.notHintLayout.visibility = if (showNotHint) View.VISIBLE else View.GONE
        b.notHintLayout.setOnClickListener {
            notHintChecked = !notHintChecked
            b.notHintIcon.setImageResource(
                if (notHintChecked) R.drawable.icon_checked_lv_small else R.drawable.icon_uncheck_lv_small
            )
        }
        b.cancelText.setOnClickListener { dismissAllowingStateLoss() }
        b.confirmText.setOnClickListener {
            // The choice is stored only when the row was shown and checked; cancelling, or
            // confirming with the row unchecked, stores nothing.
            if (showNotHint && notHintChecked) KeyValueManager.setAuctionGiftConfirmNotHint(true)
            // The callback runs before dismissing, because onDestroy clears it.
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        onConfirm = null
        super.onDestroy()
    }

    /**
     * Sizes the window to its content and centers it, after the base class has applied its own
     * attributes.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        const val TAG = "AuctionConfirmDialog"
        private const val KEY_CONTENT = "content"
        private const val KEY_SHOW_NOT_HINT = "show_not_hint"

        /** Confirms sending [amount] diamonds of gifts to the auctioneer. */
        fun show(fragmentManager: FragmentManager, amount: Long, auctioneerName: String?, onConfirm: () -> Unit) =
            show(fragmentManager, R.string.auction_confirm_gift, arrayOf(amount.toString(), auctioneerName.orEmpty()), true, onConfirm)

        /**
         * The end confirmation uses a fixed message with no format arguments and does not show the
         * remind row.
         */
        fun show(fragmentManager: FragmentManager, type: ConfirmType, onConfirm: () -> Unit) =
            show(fragmentManager, R.string.auction_confirm_end, emptyArray(), false, onConfirm)

        /** Confirms starting (lasting [durationSec] seconds) or deleting an application. */
        fun show(fragmentManager: FragmentManager, type: ActionType, durationSec: Long = 0L, onConfirm: () -> Unit) =
            when (type) {
                // The duration is passed as a plain number of seconds, so durationSec 300 gives
                // the argument "300" and the default gives "0".
                ActionType.START ->
                    show(fragmentManager, R.string.auction_confirm_start, arrayOf(durationSec.toString()), false, onConfirm)
                ActionType.DELETE ->
                    show(fragmentManager, R.string.auction_confirm_delete, emptyArray(), false, onConfirm)
            }

        private fun show(
            fragmentManager: FragmentManager, contentRes: Int, formatArgs: Array<String>, showNotHint: Boolean,
            onConfirm: () -> Unit
        ) {
            // Showing after state is saved would fail the fragment commit, so the call is skipped.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
            AuctionConfirmDialog().apply {
                // The message is finished here. For example, the gift overload with amount 520 and
                // a null name formats R.string.auction_confirm_gift with "520" and "", so the
                // dialog only displays a ready string.
                val content = app.util.AppContextHolder.getContext().getString(contentRes, *formatArgs)
                arguments = Bundle().apply {
                    putString(KEY_CONTENT, content)
                    putBoolean(KEY_SHOW_NOT_HINT, showNotHint)
                }
                // The callback lives only on this instance and is not part of the saved arguments.
                this.onConfirm = onConfirm
            }.show(fragmentManager, TAG)
        }
    }
}
