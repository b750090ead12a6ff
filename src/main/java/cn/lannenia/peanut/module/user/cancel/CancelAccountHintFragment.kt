/*
 * Shows the cancellation terms screen: a hint text with highlighted parts, an agreement line with
 * two tappable links, and a checkbox that gates the Next button. onCreateView inflates the
 * binding, and onViewCreated then runs the three setup steps in order. Next has three outcomes. If
 * the box is unchecked, a dialog asks the user to agree, and confirming ticks the box. If the box
 * is checked and a phone is stored, the shared page is set to 4. With no phone, it goes straight
 * to the base class's logout confirmation.
 */
package cn.lannenia.peanut.module.user.cancel

import app.chat.safe.AccountManager
import app.viewmodel.ExhibitionViewModel
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.net.ApiUrls
import app.keys2.RouteArgs
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.span.ColorUnderlineSpan
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import app.ui.binding.CancelAccountHintBinding
import app.route.RouteUtil

class CancelAccountHintFragment : CancelBaseFragment() {

    /**
     * This is a color resource id, not a color value, so it is resolved through
     * ContextCompat.getColor when each link span is built.
     */
    private val highlightColor = R.color.color_587dfc

    /**
     * Assigned in onCreateView, so every setup method must run only after the view is created.
     */
    lateinit var mBinding: CancelAccountHintBinding

    private fun setupHintText() {
        // The eight listed substrings are drawn in hl_color #333333. The rest of the hint uses
        // color_666666, which is passed to highlightText.
        val highlightText = HighLightTextBean().apply {
            text = getString(R.string.txt_cancel_account_hint)
            hl_color = "#333333"
            hl_parts = arrayListOf<String>().apply {
                add(getString(R.string.txt_cancel_account_high_light_1))
                add(getString(R.string.txt_cancel_account_high_light_2))
                add(getString(R.string.txt_cancel_account_high_light_3))
                add(getString(R.string.txt_cancel_account_high_light_4))
                add(getString(R.string.txt_cancel_account_high_light_5))
                add(getString(R.string.txt_cancel_account_high_light_6))
                add(getString(R.string.txt_cancel_account_high_light_7))
                add(getString(R.string.txt_cancel_account_high_light_8))
            }
        }
        mBinding.cancelHintTv.text = CommonUtils2.highlightText(mContext, highlightText, R.color.color_666666)
    }

    private fun setupAgreementText() {
        // Each clickSpan is assigned right after appending the text it should link. The first span
        // opens the cancellation notice page, and the second opens the cancellation protocol page.
        val builder = SpannableStringUtils.Builder()
        builder.append(getString(R.string.txt_read_agree))
        builder.append(getString(R.string.txt_cancel_account))
        builder.clickSpan = object : ColorUnderlineSpan(ContextCompat.getColor(mContext, highlightColor), false) {
            override fun onClick(widget: View) {
                RouteUtil.navigate("/web/activity", RouteArgs.webArgs(ApiUrls.WebUrls.CANCEL_ACCOUNT_NOTICE))
            }
        }
        builder.append(getString(R.string.txt_and))
        builder.append(getString(R.string.txt_cancel_account_protocol))
        builder.clickSpan = object : ColorUnderlineSpan(ContextCompat.getColor(mContext, highlightColor), false) {
            override fun onClick(widget: View) {
                RouteUtil.navigate("/web/activity", RouteArgs.webArgs(ApiUrls.WebUrls.CANCEL_ACCOUNT_PROTOCOL))
            }
        }
        // Applies the click span set for the last appended part
        builder.applyPendingSpan()
        mBinding.tvProtocol.text = builder.spannable
        // Without LinkMovementMethod, taps on the TextView would not reach the spans' onClick.
        mBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // The box starts unchecked whenever the view is built, so agreement must be given again
        // each time.
        mBinding.cbChoose.isChecked = false
    }

    private fun initView() {
        mBinding.tvNext.setOnClickListener {
            if (!mBinding.cbChoose.isChecked) {
                // Confirming only ticks the box and returns true. It does not advance the flow, so
                // the user must tap Next again.
                val dialog: BaseDialog = CommonDialog(mContext, object : DefaultConfirmDialogCallback() {
                    override fun onConfirmWithData(data: Any?): Boolean {
                        mBinding.cbChoose.isChecked = true
                        return true
                    }
                })
                dialog.titleStyle.text = getString(R.string.txt_prompt)
                dialog.messageStyle.apply {
                    text = getString(R.string.please_choose_first)
                    textSize = 14
                    center = true
                }
                dialog.negativeText = getString(R.string.not_agree)
                dialog.positiveText = getString(R.string.agree)
                dialog.show()
            } else {
                // A stored phone leads to page 4, which the activity maps to CancelStep3Fragment.
                val phone = AccountManager.getPhone()
                if (!phone.isNullOrEmpty()) {
                    (requireActivity().run {
                        ViewModelProvider(this).get(ExhibitionViewModel::class.java)
                    }).page.value = 4

                } else {
                    // The Next button is passed as the trigger. The confirm callback disables it,
                    // and onLoaded turns it back on. The empty string goes through as the
                    // cancellation code.
                    showLogoutDialog(it, "")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = CancelAccountHintBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHintText()
        setupAgreementText()
        initView()
    }
}
