/*
 * Shows a confirmation dialog chosen by the "type" intent extra. Type 0 offers to change the
 * user's sex and type 1 offers to reset authentication. Confirming calls the matching presenter
 * method, and cancelling finishes the activity. onModifySuccess, onResetSuccess, onError and
 * onLoadFailed each show a toast and then finish, so the activity lasts only as long as one dialog
 * round trip.
 */
package cn.lannenia.peanut.scheme.ui

import android.os.Bundle
import app.dialog.support.ConfirmDialogCallback
import app.scheme.HandleSchemePresenter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import view.HandleSchemeView

@Route(path = "/me/HANDLE_SCHEME_DIALOG")
class HandleSchemeDialogActivity : MVPBaseActivity<HandleSchemePresenter, HandleSchemeView>(),
    HandleSchemeView {

    /**
     * Raw value of the "sex" extra. Only "0" counts as female, and any other value, including a
     * missing extra, counts as male.
     */
    private var sex: String = ""
    private var sexLabel: String = ""
    /**
     * Stays -1 when the extra is absent, which falls into the empty else branch, so no dialog
     * appears and the activity is not finished.
     */
    private var type: Int = -1

    override fun onError(msg: String?) {
        UiUtils.showToast(msg ?: getString(R.string.server_error))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sex = intent.getStringExtra("sex") ?: ""
        type = intent.getIntExtra("type", -1)

        overridePendingTransition(R.anim.dialog_enter_anim, 0)

        // The label is resolved once here, before showDialog reads it for the message text.
        sexLabel = getString(if (sex == "0") R.string.female else R.string.male)

        showDialog()
    }

    override fun getPresenterClass(): Class<HandleSchemePresenter> {
        return HandleSchemePresenter::class.java
    }

    override fun getViewClass(): Class<HandleSchemeView> {
        return HandleSchemeView::class.java
    }

    override fun onLoadFailed(message: String?) {
        UiUtils.showToast(message ?: getString(R.string.server_error))
        finish()
    }

    /**
     * 显示弹窗
     */
    fun showDialog() {
        // Only 0 and 1 produce a dialog.
        when (type) {
            0 -> {
                CommonDialog(this,
                    object : ConfirmDialogCallback(0) {
                        override fun onCancelClick() {
                            finish()
                        }

                        override fun onConfirmClick() {
                            // Sends the opposite of the current value. For example, sex "0" sends
                            // 1, and "1" or any other value sends 0.
                            mPresenter.getResetSex(if (sex == "0") 1 else 0)
                        }
                    }, 0).apply {
                    titleStyle.text = getString(R.string.txt_edit_sex_title)
                    // The same label fills both format arguments of the hint string.
                    messageStyle.text = getString(R.string.txt_edit_sex_hint, sexLabel, sexLabel)
                    negativeText = getString(R.string.back)
                    positiveText = getString(R.string.confirm_edit)
                }.show()
            }

            1 -> {
                CommonDialog(this,
                    object : ConfirmDialogCallback(0) {
                        override fun onCancelClick() {
                            finish()
                        }

                        override fun onConfirmClick() {
                            mPresenter.getResetAuth()
                        }
                    }, 0).apply {
                    titleStyle.text = getString(R.string.txt_auth_reset_title)
                    messageStyle.text = getString(R.string.txt_auth_reset_hint)
                    negativeText = getString(R.string.back)
                    positiveText = getString(R.string.txt_confirm_reset)
                }.show()
            }

            else -> {

            }
        }
    }

    /**
     * The payload is ignored, and only the fixed success text is shown.
     */
    override fun onModifySuccess(p0: Any?) {
        UiUtils.showToast(getString(R.string.txt_modify_success))
        finish()
    }

    override fun onResetSuccess(p0: Any?) {
        UiUtils.showToast(getString(R.string.txt_reset_success))
        finish()
    }
}
