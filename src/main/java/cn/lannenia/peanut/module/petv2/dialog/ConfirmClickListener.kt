/*
 * Handles the confirm tap of the nickname dialog: an empty entry is rejected with a toast, and any
 * other text disables the confirm button and is passed to the dialog's home-name or pet-name
 * submit method according to type.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.text.TextUtils
import android.view.View
import app.ui.binding.PetEditNickDialogBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.dialog.PetV2EditNickDialog.Companion.TYPE_HOME
import cn.lannenia.peanut.module.petv2.dialog.PetV2EditNickDialog.Companion.TYPE_PET
import cn.lannenia.peanut.util.ToastUtils

class ConfirmClickListener(
    val binding: PetEditNickDialogBinding,
    val dialog: PetV2EditNickDialog,
    val type: Int?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val name = binding.nameEt.text.toString()
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastRes(
                dialog, if (type == TYPE_HOME) {
                    R.string.toast_input_pet_home_nick
                } else {
                    R.string.toast_input_pet_nick
                }
            )
            return
        }
        // Disabling before submitting keeps a second tap from sending a duplicate request; the
        // dialog's request observers re-enable the button.
        dialog.setConfirmEnabled(false)
        if (type == TYPE_HOME) {
            dialog.submitHomeName(name)
        } else if (type == TYPE_PET) {
            dialog.submitPetName(name)
        }
    }

}
