/*
 * Collects the diamond amount, package count and message for a lucky red package in a full-width
 * bottom dialog that back press and outside touch cannot cancel. The binding is inflated in the
 * constructor, so showWithSendListener can clear the fields and attach the send handler right
 * after show(). As the diamond field changes, a hint shows ten times the entered number. The send
 * button parses the fields and passes them to the caller's lambda without dismissing.
 */
package cn.lannenia.peanut.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.DialogSendLuckyRedPackageBinding

class SendLuckyRedPackageDialog(context: Context) : AbsBaseDialog(context, R.style.dialog_bottom_anim) {

    var binding: DialogSendLuckyRedPackageBinding

    init {
        // Inflated in init, not in onCreate, so the binding exists before show() and before
        // showWithSendListener uses it.
        binding = DialogSendLuckyRedPackageBinding.inflate(layoutInflater)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only the close button dismisses; sending leaves the dialog open for the caller to close.
        setCancelable(false)
        binding.let {
            it.ivClose.setOnClickListener { view ->
                onCancelButtonClick(view)
            }
            it.etDiamond.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable counts as 0; any other text goes through UiUtils.parseInt.
                    val diamonds = s?.toString()?.let { text -> UiUtils.parseInt(text) } ?: 0
                    // For example, 12 entered gives 120 in the hint; a zero or negative result
                    // hides the hint but keeps its space (INVISIBLE, not GONE).
                    val needDiamondCount = diamonds * 10
                    if (needDiamondCount > 0) {
                        binding.tvDiamond.text = CommonUtils2.getFormattedString(
                            R.string.txt_need_consume_diamonds,
                            needDiamondCount
                        )
                        binding.tvDiamond.visibility = View.VISIBLE
                    } else {
                        binding.tvDiamond.visibility = View.INVISIBLE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    private fun onCancelButtonClick(view: View) {
        dismiss()
    }

    private fun onSendClick(sendClickListener: (diamond: Int, packageCount: Int, message: String?) -> Unit, view: View) {
        // The fields are parsed at click time, and no range check is made here before the values
        // go to the listener.
        val diamondCount = UiUtils.parseInt(binding.etDiamond.text.toString())
        val packageCount = UiUtils.parseInt(binding.etPackageCount.text.toString())
        sendClickListener(diamondCount, packageCount, binding.etMessage.text.toString())
    }

    fun showWithSendListener(sendClickListener: (diamond: Int, packageCount: Int, message: String?) -> Unit) {
        // show() runs first so onCreate has set the content; the fields are then cleared from any
        // earlier use, each setText runs the diamond watcher again, and the send handler is
        // replaced on every call.
        show()
        binding.etDiamond.setText("")
        binding.etMessage.setText("")
        binding.etPackageCount.setText("")
        binding.tvSend.setOnClickListener { view ->
            onSendClick(sendClickListener, view)
        }
    }


}
