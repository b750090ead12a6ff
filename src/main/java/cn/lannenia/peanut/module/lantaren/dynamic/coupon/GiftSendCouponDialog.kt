/*
 * Shows a confirmation for sending a gift to one seat, with an optional discount coupon. The seat
 * and the gift come from the arguments. The coupon list comes from the activity-scoped
 * DynamicViewModel. The chosen coupon lives in the activity-scoped SelectCouponViewModel, which
 * both this dialog and its child SelectCouponDialog share: the child writes selectedBalance and
 * this dialog observes it and redraws the price. On send, the current choice, or null, goes to the
 * listener and the dialog closes, so the listener must be attached through the companion show().
 */
package cn.lannenia.peanut.module.lantaren.dynamic.coupon

import analytics2.AnalyticsReporter
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SendGiftCouponBinding
import app.lantaren.dynamic.DynamicViewModel
import viewmodel.SelectCouponViewModel
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.SeatAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.work.bean.GiftBean
import kotlin.math.ceil

class GiftSendCouponDialog : BaseDialogFragment(), Observer<DiscountBalance?> {

    lateinit var mBinding: SendGiftCouponBinding
    /**
     * Mirrors the last value delivered by the observed LiveData; null means the gift is sent at
     * its original price.
     */
    private var selectedBalance: DiscountBalance? = null
    private var selectListener: OnSelectCouponListener? = null
    private var gift: GiftBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SendGiftCouponBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here also skips the observer and both click handlers, so nothing else in this
        // method runs for a restored instance.
        if (savedInstanceState != null && selectListener == null) {
            dismissAllowingStateLoss()
            return
        }
        arguments?.getParcelable<LantaRenSeat>("user_info")?.let { seat ->
            ImageLoader.getInstance().loadInto(context, mBinding.avatarView, UiUtils.toAvatarUrl(seat.user?.avatar), UiUtils.getAvatarPlaceholder())
            mBinding.seatNoView.text = SeatAdapter.seatLabel(seat.index)
            mBinding.targetNameView.text = seat.user?.nick
        }
        arguments?.getParcelable<GiftBean>("object")?.let { gift ->
            this.gift = gift
            ImageLoader.getInstance().loadInto(context, mBinding.giftIconView, gift.icon, UiUtils.getGiftPlaceholder())
            mBinding.giftNameView.text = gift.name
            mBinding.diamondCountView.text = "${gift.price}"
        }
        // Scoped to the activity rather than this fragment, so the child SelectCouponDialog gets
        // the same instance and its confirm reaches onChanged here.
        val viewModel = ViewModelProvider(requireActivity()).get(SelectCouponViewModel::class.java)
        val dynamic = ViewModelProvider(requireActivity()).get(DynamicViewModel::class.java).dynamicLiveData.value
        val coupons = dynamic?.discount_balances
        // With a null or empty list the selection is not reset and the coupon row gets no click
        // handler.
        if (!coupons.isNullOrEmpty()) {
            if (coupons.size == 1) { //只有一个直接选中
                viewModel.selectedBalance.value = coupons[0]
            } else {
                // With several coupons the selection is cleared every time the dialog opens, so
                // the user must pick one; for 3 coupons the hint is formatted with 3.
                viewModel.selectedBalance.value = null
                mBinding.hintView.text = getString(R.string.coupon_hint_holder, coupons.size)
            }
            mBinding.couponSelectLayout.setOnClickListener(DebouncedClickListener { showSelectCouponDialog(this) })
        }
        // LiveData delivers its current value once the fragment is started, so onChanged applies
        // the value set just above without a separate call.
        viewModel.selectedBalance.observe(this, this)
        mBinding.sendView.setOnClickListener(DebouncedClickListener { confirmCoupon(this) })
        AnalyticsReporter.reportView(requireContext(), -7607, 25)
    }

    /**
     * The result does not come back through a callback; it arrives only through the shared view
     * model's selectedBalance.
     */
    private fun showSelectCouponDialog(dialog: GiftSendCouponDialog) {
        val select = SelectCouponDialog()
        select.show(dialog.childFragmentManager, SelectCouponDialog::class.java.name)
    }

    /**
     * The listener is called even when no coupon is chosen (argument null), but the click is
     * reported only when one is chosen.
     */
    private fun confirmCoupon(dialog: GiftSendCouponDialog) {
        dialog.selectListener?.onCouponSelected(dialog.selectedBalance)
        if (dialog.selectedBalance != null) {
            AnalyticsReporter.reportClick(requireContext(), -7607, 25)
        }
        dismissAllowingStateLoss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    fun setOnSelectCouponListener(listener: OnSelectCouponListener) {
        this.selectListener = listener
    }

    /**
     * The null branch restores the original-price look; otherwise the price becomes ceil(rate ×
     * price), so rate 0.8 on price 99 gives 79.2, shown as 80, and the hint shows 10 × rate
     * truncated, here 8 (0.85 would also show 8).
     */
    override fun onChanged(balance: DiscountBalance?) {
        this.selectedBalance = balance
        if (balance == null) {
            val dynamic = ViewModelProvider(requireActivity()).get(DynamicViewModel::class.java).dynamicLiveData.value
            // Falls back to 0 when the view model has no dynamic or no coupon list.
            mBinding.hintView.text = getString(R.string.coupon_hint_holder, dynamic?.discount_balances?.size ?: 0)
            mBinding.hintView.setTextColor(UiUtils.getColor(R.color.color_d5d5d7))
            mBinding.diamondCountView.setTextColor(Color.WHITE)
            mBinding.couponGroup.visibility = View.GONE
            gift?.let { mBinding.diamondCountView.text = "${it.price}" }
            mBinding.sendView.text = getString(R.string.coupon_send_original)
            return
        }
        // With no gift in the arguments the selection is still stored, but the view is left
        // unchanged.
        gift?.let { gift ->
            mBinding.diamondCountView.text = "${ceil((balance.rate * gift.price).toDouble()).toInt()}"
            val originalPrice = SpannableString(getString(R.string.coupon_original_price_holder, gift.price))
            originalPrice.setSpan(StrikethroughSpan(), 0, originalPrice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            mBinding.originalPriceView.text = originalPrice
            mBinding.hintView.text = getString(R.string.coupon_selected_holder, (10 * balance.rate).toInt())
            val color = UiUtils.getColor(R.color.color_ffd19c)
            mBinding.hintView.setTextColor(color)
            mBinding.diamondCountView.setTextColor(color)
            mBinding.couponGroup.visibility = View.VISIBLE
            mBinding.sendView.text = getString(R.string.coupon_send)
        }
    }

    /**
     * Called once per tap on send, just before the dialog dismisses.
     */
    interface OnSelectCouponListener {
        fun onCouponSelected(balance: DiscountBalance?)
    }

    companion object {
        /**
         * Replaces any instance already shown under the same tag, so at most one of these dialogs
         * is added through this method at a time.
         */
        fun show(
            fragmentManager: FragmentManager,
            seat: LantaRenSeat,
            gift: GiftBean,
            listener: OnSelectCouponListener
        ) {
            // Any exception from finding or showing the dialog is swallowed, and the dialog simply
            // does not appear.
            try {
                val tag = GiftSendCouponDialog::class.java.name
                val previous = fragmentManager.findFragmentByTag(tag)
                if (previous is GiftSendCouponDialog) previous.dismissAllowingStateLoss()
                GiftSendCouponDialog().apply {
                    // The listener is kept only in a field, not in arguments, so a recreated
                    // dialog has none and is dismissed when its view is created.
                    arguments = bundleOf("user_info" to seat, "object" to gift)
                    // show() commits its transaction asynchronously, so the listener set right
                    // after this block is in place before onViewCreated runs.
                    show(fragmentManager, tag)
                }.setOnSelectCouponListener(listener)
            } catch (e: Exception) {

            }
        }
    }
}
