/*
 * A bottom-sheet dialog fragment that lets the user pick one price gear of a decoration and then
 * buy or renew it. show() packs the decoration and mode into arguments, and onViewCreated reads
 * them back to fill a horizontal gear list whose selection drives the price text. Pressing confirm
 * opens a CommonDialog, and confirming there sends purchaseDecoration through
 * DecorationCabinModel. On success the dialog posts a fragment result under REQUEST_KEY and
 * dismisses itself. The purchaseRequestInFlight flag and the confirm button's enabled state are
 * set together, and each callback of the confirm dialog and the network subscriber resets them.
 */
package cn.lannenia.peanut.module.decoration.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.dialog.support.DefaultConfirmDialogCallback
import app.observer.NetErrorSubscriber
import app.ui.binding.DialogDecorationPurchaseBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.span.replaceSpan
import cn.lannenia.common.utils.span.span.ColorSpan
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.decoration.adapter.DecorationPurchaseGearAdapter
import cn.lannenia.peanut.module.decoration.bean.DecorationHutBean
import cn.lannenia.peanut.module.decoration.mvp.model.DecorationCabinModel
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException
import toast.ToastUtils

/**
 * 装饰购买弹窗：底部展示档位列表与确认键；选档后刷新价格。
 */
class DecorationPurchaseDialog : BaseDialogFragment() {

    private var _binding: DialogDecorationPurchaseBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; callbacks that may
     * arrive after the view is gone use _binding with safe calls instead.
     */
    private val binding: DialogDecorationPurchaseBinding get() = _binding!!
    private var gearAdapter: DecorationPurchaseGearAdapter? = null
    /**
     * Read from arguments in onViewCreated, defaulting to true. It picks the title and tip
     * strings, and decides whether the renew description is highlighted.
     */
    private var isPurchase: Boolean = false
    /** 防重入：购买/续期请求进行中时，禁用继续触发弹窗与二次请求 */
    private var purchaseRequestInFlight: Boolean = false

    /**
     * One model per dialog instance, cleared in onDestroyView before super runs and before the
     * binding is dropped.
     */
    private val decorationModel = DecorationCabinModel()

    /**
     * Bottom slide animation style handed to the base dialog; window placement is set separately
     * in setAttributes.
     */
    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDecorationPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        decorationModel.clear()
        super.onDestroyView()
        gearAdapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, a missing decoration or an empty gear list each dismiss without state
        // loss and return before any view is filled.
        val args = arguments ?: run {
            dismissAllowingStateLoss(); return
        }
        val decoration = args.getParcelable<DecorationHutBean>(ARG_DECORATION) ?: run {
            dismissAllowingStateLoss(); return
        }
        isPurchase = args.getBoolean(ARG_IS_PURCHASE, true)
        val gears = decoration.purchaseGears ?: emptyList()
        if (gears.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        val decorationName = decoration.decorationName ?: ""
        binding.titleText.text = if (isPurchase) {
            getString(R.string.txt_decoration_purchase_title, decorationName)
        } else {
            getString(R.string.txt_decoration_renew_title, decorationName)
        }
        // Picks the first gear flagged as default, else the first gear. For isDefault values
        // [0,1,0] the index is 1; with none flagged, indexOfFirst gives -1, takeIf drops it, and
        // the index becomes 0. Because gears is non-empty here, index 0 is always valid.
        val defaultIndex = gears.indexOfFirst { it.isDefault == 1 }.takeIf { it >= 0 } ?: 0
        val adapter = DecorationPurchaseGearAdapter(gears, defaultIndex)
        gearAdapter = adapter
        binding.gearsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.gearsRecycler.adapter = adapter
        // Shows the starting price directly, since onSelectionChange only updates the text on
        // later selection changes.
        binding.confirmPriceText.text = gears[defaultIndex].price.toString()
        adapter.onSelectionChange = { gear ->
            binding.confirmPriceText.text = gear.price.toString()
        }
        binding.confirmPayButton.setOnClickListener {
            // Ignores taps while a confirmation or request is pending.
            if (purchaseRequestInFlight) return@setOnClickListener
            // getOrNull keeps an out-of-range adapter position from throwing; such a tap does
            // nothing.
            val selectedGear = gears.getOrNull(adapter.selectedPosition) ?: return@setOnClickListener
            val goodsId = selectedGear.goodsId
            // A non-positive goodsId only shows a toast, and the in-flight flag is never set for
            // it.
            if (goodsId <= 0L) {
                UiUtils.toastRes(this, R.string.toast_decoration_no_gear)
                return@setOnClickListener
            }
            // The host activity is captured now because the model needs it when the user later
            // confirms.
            val hostActivity = activity ?: return@setOnClickListener
            // Setting the flag and disabling the button before the confirm dialog appears blocks a
            // second confirm dialog from opening.
            purchaseRequestInFlight = true
            binding.confirmPayButton.isEnabled = false

            val title = if (isPurchase) {
                getString(R.string.txt_buy_decoration_title)
            } else {
                getString(R.string.txt_renew_decoration_title)
            }
            // The tip format receives the name, the gear period and the price as a string, in that
            // order.
            val tip = getString(
                if (isPurchase) R.string.txt_buy_decoration_tip else R.string.txt_renew_decoration_tip,
                decorationName,
                selectedGear.period,
                selectedGear.price.toString()
            )
            // Colours the decoration name inside the tip. The period is coloured only when it is
            // non-null, and the renew description only for renewals.
            var messageSpanned: CharSequence = tip.replaceSpan(decorationName) { ColorSpan(R.color.color_587DFC) }
            val period = selectedGear.period
            if (period != null) {
                messageSpanned = messageSpanned.replaceSpan(period) {
                    ColorSpan(R.color.color_587DFC)
                }
            }
            if (!isPurchase) {
                messageSpanned = messageSpanned.replaceSpan(
                    getString(R.string.txt_renew_decoration_title_desc)
                ) {
                    ColorSpan(R.color.color_587DFC)
                }
            }

            CommonDialog(
                requireContext(),
                object : DefaultConfirmDialogCallback(0) {
                    override fun onConfirmClick() {
                        decorationModel.purchaseDecoration(
                            hostActivity,
                            goodsId,
                            object : NetErrorSubscriber<Any>(0) {
                                // The flag is cleared before the isAdded check so that it resets
                                // even when the fragment has been detached; the button is touched
                                // through _binding for the same reason.
                                override fun onError(throwable: ApiException?) {
                                    purchaseRequestInFlight = false
                                    if (!isAdded) return
                                    _binding?.confirmPayButton?.isEnabled = true
                                    // An error code of 6600 shows a tip toast and opens
                                    // RechargeDialog instead of the generic API error.
                                    if (throwable?.code == 6600) {
                                        ToastUtils.showAppResToast(R.string.diamond_not_enough_tip)
                                        RechargeDialog.showDialog(
                                            requireActivity().supportFragmentManager,
                                            bundleOf("source" to "ai_music_detail_charge")
                                        )
                                        return
                                    }
                                    UiUtils.showApiError(throwable)
                                }

                                // On success: re-enable, toast, report success to the parent
                                // FragmentManager, then dismiss.
                                override fun onNext(t: Any?) {
                                    purchaseRequestInFlight = false
                                    if (!isAdded) return
                                    _binding?.confirmPayButton?.isEnabled = true
                                    UiUtils.toastText(
                                        this@DecorationPurchaseDialog,
                                        UiUtils.resString(R.string.txt_buy_success)
                                    )
                                    parentFragmentManager.setFragmentResult(
                                        REQUEST_KEY,
                                        bundleOf(RESULT_PURCHASE_SUCCESS to true)
                                    )
                                    dismissAllowingStateLoss()
                                }
                            }
                        )
                    }

                    // Cancelling the confirm dialog restores the purchase button so the user can
                    // pick again.
                    override fun onCancelClick() {
                        purchaseRequestInFlight = false
                        binding.confirmPayButton.isEnabled = true
                    }

                    override fun onDismiss() {
                        purchaseRequestInFlight = false
                        binding.confirmPayButton.isEnabled = true
                    }
                },
                0
            ).apply {
                // Substitutes the decoration name into the chosen title format.
                titleStyle.text = String.format(title, decorationName)
                messageStyle.text = messageSpanned
                showNegative = true
            }.show()
        }
        binding.cancelText.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Full-width window with content height, anchored to the bottom of the screen.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    companion object {
        /**
         * Callers listen on the same FragmentManager with this key; the result bundle holds
         * RESULT_PURCHASE_SUCCESS set to true.
         */
        const val REQUEST_KEY = "decoration_purchase_result"
        const val RESULT_PURCHASE_SUCCESS = "result_purchase_success"

        private const val TAG = "DecorationPurchaseDialog"
        private const val ARG_DECORATION = "arg_decoration"
        private const val ARG_IS_PURCHASE = "arg_is_purchase"

        /**
         * @param decoration 装饰数据（含档位）
         * @param isPurchase true=购买，false=续期
         * @return 已显示时返回弹窗实例；因无档位未显示时返回 null
         */
        fun show(
            fragmentManager: FragmentManager,
            decoration: DecorationHutBean,
            isPurchase: Boolean
        ): DecorationPurchaseDialog? {
            // Returns null without creating a dialog when there are no gears, matching the dismiss
            // check in onViewCreated.
            if (decoration.purchaseGears.isNullOrEmpty()) return null
            DecorationPurchaseDialog().also { dialog ->
                dialog.arguments = bundleOf(
                    ARG_DECORATION to decoration,
                    ARG_IS_PURCHASE to isPurchase
                )
                dialog.show(fragmentManager, TAG)
                // This return exits show() itself, handing back the dialog that was shown.
                return dialog
            }
        }
    }
}
