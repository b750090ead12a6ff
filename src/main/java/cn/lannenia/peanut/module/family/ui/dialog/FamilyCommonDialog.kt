/*
 * Restyles the shared CommonDialog for family screens. initContent swaps in the family background
 * image, sets the title and message colors, and gives the confirm and cancel buttons family
 * backgrounds; the dialog's behavior is left to CommonDialog.
 */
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

    /** The second argument is not read; callers pass 0, as to CommonDialog. */
    constructor(context: Context, flags: Int) : this(context)

    override fun initContent(delegate: DialogViewHolder) {
        binding.root.findViewById<ImageView>(R.id.bg_view).setImageResource(R.drawable.bg_family_dialog)
        // The colors are resolved by passing the dialog itself to UiUtils.getColor.
        binding.tvTitle.setTextColor(UiUtils.getColor(this, R.color.color_181818))
        binding.tvMessage.setTextColor(UiUtils.getColor(this, R.color.color_444444))
        binding.bottomButton.confirm.setBackgroundResource(R.drawable.shape_9f93ff_to_4864ec_r16)
        binding.bottomButton.cancel.setBackgroundResource(R.drawable.shape_f6f6f6_r16)
    }
}
