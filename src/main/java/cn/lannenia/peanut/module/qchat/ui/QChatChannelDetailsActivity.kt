/*
 * Shows one channel's details and lets the user rename it, invite users, set or clear its
 * password, or delete it. The channel ids, name, owner flag and password come from the launching
 * intent. Only owners see the delete and password controls. Each edit goes to the presenter as a
 * QChatChannelUpdateBody carrying the category and channel id. The presenter answers through
 * onChannelInfoLoaded, onDeleteResult or onRequestError. The switch listener is detached around
 * every change to the switch made in code, so that setting it from code never opens the password
 * dialog or sends a clear request.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import cn.lannenia.peanut.bean.qchat.QChatChannelUpdateBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.qchat.dialog.QChatEditNameDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity
import databinding.ActivityChannelDetailsBinding
import dialog.ConfirmCallback
import dialog.InputDialog
import event.ChannelUpdateEvent
import eventbus.EventBusHelper
import presenters.QChatChannelDetailsPresenter
import app.route.RouteUtil as RouterHelper
import cn.lannenia.peanut.util.ToastUtils
import app.dialog.support.ScreenUtils
import views.QChatChannelDetailsView

@Route(path = "/main/CHANNEL_DETAILS")
class QChatChannelDetailsActivity : MVPBaseActivity<QChatChannelDetailsPresenter, QChatChannelDetailsView>(),
    QChatChannelDetailsView, View.OnClickListener {

    private val binding by lazy { ActivityChannelDetailsBinding.inflate(layoutInflater) }

    private var starId: Long = 0
    private var categoryId: Long = 0
    private var channelId: Long = 0
    private var channelName: String = ""
    private var isOwner: Boolean = false
    private var password: String? = ""

    /**
     * Turning the switch on only asks for a password, and the switch is reset until the user
     * confirms one. Turning it off sends an empty password at once.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        FTAutoTrack.trackViewOnClick(buttonView)
        if (isChecked) {
            showPasswordDialog()
        } else {
            clearPassword()
        }
    }

    override fun isSwipeBackEnabled(): Boolean = false

    override fun getPresenterClass(): Class<QChatChannelDetailsPresenter> = QChatChannelDetailsPresenter::class.java

    override fun getViewClass(): Class<QChatChannelDetailsView> = QChatChannelDetailsView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Missing extras fall back to an empty name, 0 for the ids and false for the owner flag.
        // The password extra may stay null.
        channelName = intent?.getStringExtra("nick").orEmpty()
        starId = intent?.getLongExtra("star_id", 0) ?: 0
        categoryId = intent?.getLongExtra("STAR_CATEGORY_ID", 0) ?: 0
        channelId = intent?.getLongExtra("channel_id", 0) ?: 0
        isOwner = intent?.getBooleanExtra("STAR_OWNER", false) ?: false
        password = intent?.getStringExtra("STAR_PASSWORD")
        initViews()
    }

    private fun initViews() {
        val topParams = binding.titleBar.statusBarView.layoutParams
        topParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.titleBar.titleTv.text = getString(R.string.qchat_channel_details)
        binding.titleBar.btnBack.setOnClickListener(this)

        binding.channelNameTv.text = channelName
        binding.channelNameView.setOnClickListener(this)
        binding.inviteView.setOnClickListener(this)
        binding.deleteView.setOnClickListener(this)
        binding.deleteView.visibility = if (isOwner) View.VISIBLE else View.GONE

        // The checked state is set before the listener is attached, so the starting value does not
        // fire it. A null or empty password leaves the switch off.
        binding.passwordSwitch.isChecked = !password.isNullOrEmpty()
        binding.passwordSwitch.setOnCheckedChangeListener(switchListener)
        binding.passwordLayout.visibility = if (isOwner) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        FTAutoTrack.trackViewOnClick(v)
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.delete_view -> {
                CommonDialog(this).apply {
                    setTitleText(getString(R.string.hint))
                    setContentText(getString(R.string.delete_channel_hint))
                    // The callback keeps the clicked view so it can disable it once deletion is
                    // confirmed.
                    setListener(DeleteCallback(v, this@QChatChannelDetailsActivity))
                }.show()
            }
            R.id.channel_name_view -> showEditDialog("CHANNEL_NAME")
            R.id.invite_view -> RouterHelper.navigate(
                "/main/SHARE_USER_LIST",
                bundleOf("channel_id" to channelId, "channel_name" to channelName)
            )
        }
    }

    /**
     * Confirming disables the delete view so it cannot send a second request. onDeleteResult
     * enables it again only if deletion fails.
     */
    private class DeleteCallback constructor(private val view: View?, private val activity: QChatChannelDetailsActivity) : ConfirmCallback() {
        override fun onConfirm() {
            super.onConfirm()
            view?.isEnabled = false
            activity.presenter.deleteChannel(activity.channelId)
        }
    }

    /**
     * A successful delete closes the screen. A failure restores the button and shows the error.
     */
    override fun onDeleteResult(result: Result<Any>) {
        if (result.isSuccess) {
            finish()
        } else {
            binding.deleteView.isEnabled = true
            ToastUtils.showErrorToast(result.exceptionOrNull())
        }
    }

    private fun showEditDialog(field: String) {
        QChatEditNameDialog
            .show(
                starId,
                channelName,
                field,
                supportFragmentManager,
                object : QChatEditNameDialog.Callback {
                    // The rename body fills in only the name and the two ids.
                    override fun onUpdate(s: String) {
                        // 构建 QChatChannelUpdateBody 对象
                        val chg = QChatChannelUpdateBody().apply {
                            name = s
                            category_id = categoryId
                            channel_id = channelId
                        }
                        presenter.putUpdateChannel(chg)
                    }
                }
            )
    }

    private fun showPasswordDialog() {
        // The switch goes back to off while the dialog is open, and the listener is detached so
        // this reset is not taken as a user toggle.
        binding.passwordSwitch.setOnCheckedChangeListener(null)
        binding.passwordSwitch.isChecked = false
        binding.passwordSwitch.setOnCheckedChangeListener(switchListener)
        InputDialog
            .show(supportFragmentManager, getString(R.string.set_channel_pass_word), getString(R.string.btn_ok), object : ConfirmCallback() {
                override fun onResult(t: Any?): Boolean {
                    super.onResult(t)
                    binding.passwordSwitch.setOnCheckedChangeListener(null)
                    // The switch turns on only for non-empty text. For example, confirming an
                    // empty string leaves it off and sends nothing.
                    if (t is String && t.isNotEmpty()) {
                        binding.passwordSwitch.isChecked = true
                        presenter.putUpdateChannel(QChatChannelUpdateBody().apply {
                            password = t
                            category_id = categoryId
                            channel_id = channelId
                        })
                    }
                    binding.passwordSwitch.setOnCheckedChangeListener(switchListener)
                    return true
                }

                // Cancelling leaves the switch off without firing the listener.
                override fun onCancel() {
                    super.onCancel()
                    binding.passwordSwitch.setOnCheckedChangeListener(null)
                    binding.passwordSwitch.isChecked = false
                    binding.passwordSwitch.setOnCheckedChangeListener(switchListener)
                }
            })
    }

    private fun clearPassword() {
        presenter.putUpdateChannel(QChatChannelUpdateBody().apply {
            // An empty password is how the password is cleared.
            password = ""
            category_id = categoryId
            channel_id = channelId
        })
    }

    /**
     * Every successful update lands here, so the success toast covers renames and password
     * changes. A null result is ignored.
     */
    override fun onChannelInfoLoaded(channelInfo: QChatChannelInfoBean?) {
        if (channelInfo == null) return
        binding.passwordSwitch.setOnCheckedChangeListener(null)
        ToastUtils.showToast(getString(R.string.txt_update_success))
        binding.channelNameTv.text = channelInfo.name
        // The switch follows the server's stored password field, not the value the user typed.
        binding.passwordSwitch.isChecked = channelInfo.password_md?.isNotEmpty() == true
        binding.passwordSwitch.setOnCheckedChangeListener(switchListener)
        // Other subscribers learn the channel's new name through this event.
        EventBusHelper.post(ChannelUpdateEvent(channelInfo.server_id, channelInfo.channel_id, channelInfo.name))
    }

    /**
     * A server error shows its message, or a generic text when the message is empty. Any other
     * failure shows a network hint.
     */
    override fun onRequestError(errMsg: String?, isServerError: Boolean) {
        if (isServerError) {
            ToastUtils.showToast(if (TextUtils.isEmpty(errMsg)) getString(R.string.server_error) else errMsg)
        } else {
            ToastUtils.showToast(getString(R.string.check_net))
        }
    }
}
