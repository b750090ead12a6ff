/*
 * Shows a centered dialog with the classic gift rule text. The text comes from BlindCdnConfig when
 * it returns non-empty text and otherwise from a default string resource. Both the close and known
 * buttons only dismiss the dialog, allowing state loss.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import lorderio.BlindCdnConfig
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.DebouncedClickListener
import app.ui.binding.ClassicGifRuleBinding

class GiftGroupRuleDialog : BaseDialogFragment() {
    private lateinit var mBinding: ClassicGifRuleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, and assigned here because onViewCreated reads the binding
        // after this returns.
        mBinding = ClassicGifRuleBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.close.setOnClickListener(DebouncedClickListener {
            dismissAllowingStateLoss()
        })

        mBinding.known.setOnClickListener(DebouncedClickListener {
            dismissAllowingStateLoss()
        })

        // A null or empty rule from the config both fall back to the default resource string.
        mBinding.desc.text = BlindCdnConfig.getClassicGiftRule()
                ?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.txt_classic_gift_rule_rule_default)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after the base call so the centered gravity replaces any gravity the base class
        // applies.
        attributes.gravity = Gravity.CENTER
    }
}
