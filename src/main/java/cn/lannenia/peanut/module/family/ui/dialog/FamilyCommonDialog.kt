package cn.lannenia.peanut.module.family.ui.dialog

import android.content.Context
import android.widget.ImageView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import app.dialog.support.DialogViewHolder

/**
 * @ClassName FamilyCommonDialog
 * @Description 家族自定义弹框
 */
class FamilyCommonDialog(context: Context): CommonDialog(context) {

    /**
     * Changes only the look: background image, title and message colours, and both button
     * backgrounds; content and click handling are not touched here.
     */
    override fun initContent(delegate: DialogViewHolder) {
        binding.dialogContainer.findViewById<ImageView>(R.id.bg_view).setImageResource(R.drawable.bg_family_dialog)
        binding.titleTxt.setTextColor(UiUtils.getColor(this, R.color.color_181818))
        binding.messageTxt.setTextColor(UiUtils.getColor(this, R.color.color_444444))
        getConfirmButton().setBackgroundResource(R.drawable.shape_9f93ff_to_4864ec_r16)
        getCancelButton().setBackgroundResource(R.drawable.shape_f6f6f6_r16)
    }
}
