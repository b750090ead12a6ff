package dialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import cn.lannenia.peanut.dialog.comm.CommonEditDialog

/**
 * A one-line input under [title]: confirm hands the text to the callback (see
 * [ConfirmCallback.onConfirmWithData]) and closes when it answers true; cancel tells
 * [ConfirmCallback.onCancel] and closes.
 */
object InputDialog {

    fun show(fragmentManager: FragmentManager, title: String, confirmText: String, callback: ConfirmCallback) {
        val dialog = CommonEditDialog()
        dialog.title = title
        dialog.confirmCallback = {
            if (callback.onConfirmWithData(dialog.mBinding.contentEdit.text.toString())) {
                dialog.dismiss()
            }
        }
        dialog.cancelCallback = {
            callback.onCancelClick()
            dialog.dismiss()
        }
        // The confirm button takes the caller's text once the dialog's views exist.
        if (confirmText.isNotEmpty()) {
            dialog.viewLifecycleOwnerLiveData.observeForever(object : Observer<LifecycleOwner?> {
                override fun onChanged(value: LifecycleOwner?) {
                    if (value != null) {
                        dialog.mBinding.confirmText.text = confirmText
                        dialog.viewLifecycleOwnerLiveData.removeObserver(this)
                    }
                }
            })
        }
        dialog.show(fragmentManager, InputDialog::class.java.name)
    }
}
