/*
 * Shows the account-cancellation status and lets the user request cancellation. On creation it
 * sets up the layout and the back button, then asks CancelAccountRequest for the current status. A
 * status that is already cancelled shows a grey label and the cancelled-account image; any other
 * status turns the label into a tappable, theme-coloured action. Tapping opens a confirm dialog,
 * and only its confirm callback calls cancelAccount. A load failure is ignored, so the status
 * views stay as the layout defines them.
 */
package cn.lannenia.peanut.my

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lannenia.base.activity.BaseActivity
import cn.lannenia.peanut.R as PeanutR
import cn.lannenia.peanut.bean.AccountStatusBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import app.observer.ApiCallback
import e.c.c.d0.c.ApiError
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.utils.AppUtils
import e.c.e.n.ConfirmDialog
import e.c.e.n.DialogItem
import e.c.e.n.DialogListener
import e.c.e.v.j0.CancelAccountRequest

@Route(path = "/setting/cancel_account")
class CancelAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_account)
        findViewById<TextView>(R.id.tv_title)?.text = ""
        findViewById<View>(R.id.btn_back)?.setOnClickListener { finish() }
        // The status request runs last, after setContentView, because its callback looks up views
        // in this layout.
        loadAccountStatus()
    }

    private fun loadAccountStatus() {
        CancelAccountRequest(mActivity, this).loadStatus(object : ApiCallback<AccountStatusBean>() {
            override fun onSuccess(bean: AccountStatusBean?) {
                // A null bean leaves the whole screen untouched.
                bean?.let {
                    findViewById<TextView>(PeanutR.id.tvStatus).text = it.content
                    findViewById<TextView>(PeanutR.id.tvStatus).visibility = View.VISIBLE
                    // When cancel is true, the label gets the submitted text in grey and no click
                    // listener, so a second request cannot be started from here.
                    if (it.cancel) {
                        findViewById<TextView>(PeanutR.id.tvCancelAccount).visibility = View.VISIBLE
                        findViewById<TextView>(PeanutR.id.tvCancelAccount).text = "已提交注销审核"
                        findViewById<TextView>(PeanutR.id.tvCancelAccount).setTextColor(AppUtils.getColor(R.color.color_c5c5c5))
                        findViewById<ImageView>(PeanutR.id.icon_iv).setImageResource(R.drawable.img_canceled_account)
                    } else {
                        findViewById<TextView>(PeanutR.id.tvCancelAccount).visibility = View.VISIBLE
                        findViewById<TextView>(PeanutR.id.tvCancelAccount).text = ""
                        findViewById<TextView>(PeanutR.id.tvCancelAccount).setOnClickListener {
                            val dialog: BaseDialog = ConfirmDialog(mActivity)
                            dialog.setTitle("")
                            dialog.setTitleSize(16)
                            dialog.setCancelable(false)
                            dialog.setMessage("")
                            dialog.setTitleColor(R.color.color_333333)
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.setShowCloseIcon(false)
                            dialog.setPositiveText(getString(R.string.btn_ok))
                            dialog.setNegativeText(getString(R.string.btn_cancel))
                            dialog.setListener(object : DialogListener {
                                override fun onItemSelected(item: DialogItem?) {}
                                override fun onInterceptBack(any: Any?): Boolean {
                                    return true
                                }
                                // Only confirm sends the cancellation; the negative button adds no
                                // action of its own.
                                override fun onConfirm() {
                                    //注销账号
                                    cancelAccount()
                                }
                            })
                            dialog.show()
                        }
                        findViewById<TextView>(PeanutR.id.tvCancelAccount).setTextColor(mActivity.resources.getColor(R.color.theme_color))
                    }
                }
            }

            override fun onFailure(error: ApiError?) {
            }
        })
    }

    private fun cancelAccount() {
        // On success a toast is shown and the screen finishes. On failure only the toast appears
        // and the screen stays open, so the label can be tapped again.
        CancelAccountRequest(mActivity, this).cancel(1, object : ApiCallback<String>() {
            override fun onSuccess(t: String?) {
                ToastUtils.show(mActivity, "")
                finish()
            }

            override fun onFailure(error: ApiError?) {
                ToastUtils.show(mActivity, "")
            }
        })
    }
}
