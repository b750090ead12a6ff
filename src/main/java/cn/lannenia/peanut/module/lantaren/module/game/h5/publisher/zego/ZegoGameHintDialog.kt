/*
 * Shows a fixed-size, non-cancelable hint dialog whose layout depends on a boolean read from the
 * arguments bundle. Exchange mode shows the exchange and close buttons; the other mode shows a
 * cancel button instead, and both show a recharge button. The listener is set only through
 * onDialogResult and is dropped in onDestroyView. Each button click first dismisses the dialog and
 * then calls the matching listener method, so a click with no listener set only closes it.
 */
package cn.lannenia.peanut.module.lantaren.module.game.h5.publisher.zego

import android.os.Bundle
import android.view.View
import app.ui.binding.DialogZegoGameHintBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.managerv2.BaseBindingDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.util.ViewUtils

/**
 * 游戏提示弹窗：
 * 兑换模式下显示兑换和关闭按钮，否则显示取消按钮；两种模式都显示充值按钮。
 */
class ZegoGameHintDialog : BaseBindingDialogFragment<DialogZegoGameHintBinding>(),
    View.OnClickListener {


    companion object {
        /**
         * Argument key read in onArgumentsReceived; when it is absent the dialog falls back to the
         * non-exchange layout.
         */
        const val EXTRA_EXCHANGE_UI = "is_exchange_ui"
    }

    /**
     * Its value when getWindowHeight and bindViews run decides both the window height and which
     * buttons are shown.
     */
    private var isExchangeUi = false
    private var listener: ZegoGameHintListener? = null


    override fun getWindowWidth(): Int {
        return UiUtils.dpToPx(255)
    }

    override fun getWindowHeight(): Int {
        // Exchange mode is taller, 160dp against 140.5dp; the float conversion keeps the half dp.
        return UiUtils.floatDpToPx(if (isExchangeUi) 160F else 140.5F)
    }

    /**
     * Together with the next override, back presses and outside touches do not close the dialog;
     * this class dismisses it only on a button click.
     */
    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewReady() {
        setBackground(R.drawable.bg_game_hint_dialog)
        // withBinding runs the block with the binding as receiver, so the fragment must be named
        // as this@ZegoGameHintDialog to pass it in as the click target.
        this.withBinding { bindViews(this@ZegoGameHintDialog, this) }
    }

    override fun onArgumentsReceived(bundle: Bundle) {
        isExchangeUi = bundle.getBoolean(EXTRA_EXCHANGE_UI, false)
    }

    override fun onDialogResult(result: Any?) {
        super.onDialogResult(result)
        // Only a ZegoGameHintListener result is kept; any other result goes to super and leaves
        // the previous listener in place.
        if (result is ZegoGameHintListener) {
            listener = result
        }
    }

    override fun onClick(v: View?) {
        // Dismisses before dispatching, allowing state loss, so the dialog also closes after its
        // state is saved; a click from an unmatched view id still dismisses it.
        this@ZegoGameHintDialog.dismissAllowingStateLoss()
        when (v?.id) {
            R.id.iv_go_exchange_btn -> listener?.onExchange()
            R.id.iv_go_cancel_btn -> listener?.onCancel()
            R.id.iv_go_recharge_btn -> listener?.onRecharge()
            R.id.iv_game_hint_dialog_close -> listener?.onClose()
        }
    }

    private fun bindViews(fragment: ZegoGameHintDialog, binding: DialogZegoGameHintBinding) {
        ImageLoader.getInstance()
            .load(binding.titleIv.context, binding.titleIv, R.drawable.icon_zego_game_hint_dialog_title)
        // Only the buttons visible in the current mode get an image and this fragment as click
        // listener; hidden ones stay unloaded and unwired.
        if (fragment.isExchangeUi) {
            binding.contentTxt.text =
                fragment.resources.getString(R.string.txt_zego_game_hint_dialog_exchange)
            ViewUtils.setVisible(binding.goExchangeBtn, View.VISIBLE)
            ViewUtils.setVisible(binding.goCancelBtn, View.GONE)
            ViewUtils.setVisible(binding.closeIv, View.VISIBLE)
            ImageLoader.getInstance()
                .load(binding.goExchangeBtn.context, binding.goExchangeBtn, R.drawable.icon_zego_game_hint_dialog_exchange)
            binding.goExchangeBtn.setOnClickListener(fragment)
            ImageLoader.getInstance()
                .load(binding.closeIv.context, binding.closeIv, R.drawable.icon_zego_game_hint_dialog_close)
            binding.closeIv.setOnClickListener(fragment)
        } else {
            binding.contentTxt.text =
                fragment.resources.getString(R.string.txt_zego_game_hint_dialog_recharge)
            ViewUtils.setVisible(binding.goExchangeBtn, View.GONE)
            ViewUtils.setVisible(binding.goCancelBtn, View.VISIBLE)
            ViewUtils.setVisible(binding.closeIv, View.GONE)
            ImageLoader.getInstance()
                .load(binding.goCancelBtn.context, binding.goCancelBtn, R.drawable.icon_zego_game_hint_dialog_cancel)
            binding.goCancelBtn.setOnClickListener(fragment)
        }
        // Shared by both modes, so the recharge callback can fire whichever layout is shown.
        ImageLoader.getInstance()
            .load(binding.goRechargeBtn.context, binding.goRechargeBtn, R.drawable.icon_zego_game_hint_dialog_recharge)
        binding.goRechargeBtn.setOnClickListener(fragment)
    }


    @Deprecated("Deprecated in Java")
    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is gone the dialog holds no listener reference, so any later click only
        // dismisses.
        listener = null
    }

    /**
     * One callback per button: onExchange and onClose can only fire in exchange mode, and onCancel
     * only in the other mode.
     */
    interface ZegoGameHintListener {
        fun onExchange()
        fun onCancel()
        fun onRecharge()
        fun onClose()
    }
}
