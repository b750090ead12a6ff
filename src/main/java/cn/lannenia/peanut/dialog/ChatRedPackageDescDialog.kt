/*
 * Shows a centered, cancelable dialog with progress toward the next chat red package, filled from
 * a ChatRedPackageBean on each updateRedPackage call.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ChatRedPackageBean
import app.ui.binding.DialogChatRedPackageDescBinding

class ChatRedPackageDescDialog(context: Context) : AbsBaseDialog(context) {

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
    }

    /**
     * Inflated on first access; onCreate sets its root as the content view.
     */
    private val binding by lazy {
        DialogChatRedPackageDescBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        setCancelable(true)
    }

    @SuppressLint("SetTextI18n")
    fun updateRedPackage(redPackage: ChatRedPackageBean) {
        // show() runs first so the dialog is created and its content set before the fields are
        // filled.
        show()
        binding.descTv.text = redPackage.next_red_pack_tip_msg
        binding.msgCountTv.text = context.getString(
            R.string.txt_strip,
            redPackage.per_red_pack_msg_cnt
        )
        binding.msgProgressTv.text = context.getString(
            R.string.txt_strip,
            redPackage.left_msg_cnt
        )
        // The bar's max is the messages needed per package and its progress is the remaining
        // count.
        binding.progressBar.max = redPackage.per_red_pack_msg_cnt
        binding.progressBar.progress = redPackage.left_msg_cnt
        // The bar's width is known only after layout, hence the post. With integer math, a 300 px
        // bar and a count of 10 give 30 px per message; 4 remaining shifts the label 120 px.
        binding.progressBar.post {
            val progressWidth = binding.progressBar.width
            val perWith = progressWidth / redPackage.per_red_pack_msg_cnt
            val left = perWith * redPackage.left_msg_cnt
            binding.msgProgressTv.translationX = left.toFloat()
        }
        binding.chatTv.setOnClickListener {
            dismiss()
        }
    }

}
