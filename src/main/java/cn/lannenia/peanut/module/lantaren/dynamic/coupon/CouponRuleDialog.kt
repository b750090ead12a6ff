/*
 * Centered dialog that shows the coupon rule text from BlindCdnConfig and falls back to a bundled
 * default string when that text is null or empty; a cancel icon closes it.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.coupon

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.DebouncedClickListener
import app.ui.binding.DialogCouponRuleBinding as CouponRuleBinding
import lorderio.BlindCdnConfig

class CouponRuleDialog : BaseDialogFragment() {

    private lateinit var binding: CouponRuleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CouponRuleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelIcon.setOnClickListener(DebouncedClickListener {
            // Dismisses without throwing even if the tap arrives after the host's state has been
            // saved.
            dismissAllowingStateLoss()
        })

        var desc: CharSequence? = BlindCdnConfig.getCouponRule()
        if (desc.isNullOrEmpty()) {
            desc = getString(R.string.coupon_gift_rule_default)
        }
        binding.descText.text = desc
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // Set after super so this gravity replaces the base value and the dialog sits in the
        // screen center.
        params.gravity = Gravity.CENTER
    }
}
