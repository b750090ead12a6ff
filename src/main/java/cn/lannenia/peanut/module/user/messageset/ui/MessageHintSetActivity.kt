/*
 * Lets the user edit message notification settings: sound, vibration, do-not-disturb, auto-follow
 * with a diamond amount, audio chat and video card notices. bindSettings draws every switch from a
 * UserNoticeSetting, first from the cached account value. Each user toggle disables all switches
 * and sends a partial UserNoticeSetting to the presenter. The reply reaches onSuccess, which
 * rebinds the switches (re-enabling them), caches the returned setting and refreshes the NIM
 * status bar notification config. An error result instead restores the cached values. A
 * DiamondMessage event updates the auto-follow amount.
 */
package cn.lannenia.peanut.module.user.messageset.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.chat.safe.AccountManager
import app.models.DiamondMessage
import app.ui.binding.MessageHintSetBinding
import textutil.StringNumberUtils
import app.usersetting.UserSettingPresenter
import app.usersetting2.UserSettingView
import cn.lannenia.im.IMManager
import cn.lannenia.im.bean.UserNoticeSetting
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommEditDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.lannenia.base.activity.MVPBaseActivity
import hz0.f1_2
import rxbus.RxProducer
import analytics2.AnalyticsReporter
import threading.ThreadMode2 as ThreadMode
import eventbus.EventBusHelper as Logger

@Route(path = "/setting/message/set")
class MessageHintSetActivity : MVPBaseActivity<UserSettingPresenter, UserSettingView>(),
    UserSettingView {
    private lateinit var binding: MessageHintSetBinding

    override fun getPresenterClass(): Class<UserSettingPresenter> {
        return UserSettingPresenter::class.java
    }

    override fun getViewClass(): Class<UserSettingView> {
        return UserSettingView::class.java
    }

    /**
     * These three callbacks have no effect on this screen.
     */
    override fun onItemChanged(type: Int, position: Any) {
    }

    override fun onItemRemoved(type: Int, position: Any) {
    }

    override fun onSettingUpdated(result: Any) {
    }

    override fun showToast(msg: String?) {
        // A null message falls back to the generic server error text.
        UiUtils.showToast(msg ?: getString(R.string.server_error))
    }

    override fun onSuccess(result: Any?) {
        // For an f1_2.b_2 result, the switches are rebound to the unchanged cached setting, which
        // also re-enables them, and the error text is shown.
        if (result is f1_2.b_2) {
            bindSettings(AccountManager.getOrCreateUserInfo().notice_setting)
            UiUtils.showErrorToast(f1_2.e(result))
            return
        }
        // Any other result must be a UserNoticeSetting, or this cast throws.
        val setting = result as UserNoticeSetting
        bindSettings(setting)
        // Caching the reply makes later rebinds and error restores start from the server's values.
        AccountManager.getOrCreateUserInfo().notice_setting = setting
        NIMClient.updateStatusBarNotificationConfig(IMManager.getStatusBarNotificationConfig())
    }

    override fun onVideoCardNoticePosted(type: Any?) {
        // Flips the stored flag: 1 becomes 0 and any other value becomes 1. The toast reads the
        // new value, so a result of 1 shows the open-success text.
        AccountManager.setVideoCardNotice(if (AccountManager.getVideoCardNotice() == 1) 0 else 1)
        UiUtils.showToast(
            getString(
                if (AccountManager.getVideoCardNotice() == 1) R.string.open_success_text
                else R.string.close_success_text
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessageHintSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initViews needs the binding, so inflation must come first.
        initViews()
        Logger.register(this)
    }

    override fun onDestroy() {
        Logger.unregister(this)
        super.onDestroy()
    }

    private fun initViews() {
        binding.topBar.titleText.setText(R.string.txt_notice_set)
        binding.topBar.backButton.setOnClickListener {
            finish()
        }
        // A null cached setting leaves every bound switch unchecked.
        bindSettings(AccountManager.getOrCreateUserInfo().notice_setting)
        val cardStatus = AccountManager.getVideoCardAuth()
        // The video card row is made visible and wired only when the card auth value is 1.
        if (cardStatus == 1) {
            binding.slideCardEdit.visibility = View.VISIBLE
            binding.videoCardNoticeSwitch.isChecked = AccountManager.getVideoCardNotice() == 1
            // The listener ignores isChecked and requests the inverse of the stored flag. The
            // stored flag changes only in onVideoCardNoticePosted.
            binding.videoCardNoticeSwitch.setOnCheckedChangeListener { _, _ ->
                mPresenter.postVideoCardNotice(if (AccountManager.getVideoCardNotice() == 1) 0 else 1)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindSettings(setting: UserNoticeSetting?) {
        // This method also runs after each server reply, so it re-enables the switches disabled by
        // a toggle.
        setSwitchesEnabled(true)
        // The listener is detached before the state is set so that setting it from code sends no
        // request. For example, with sound == 1 and the switch off, the switch becomes checked
        // silently.
        binding.messageVoiceSwitch.setOnCheckedChangeListener(null)
        if (binding.messageVoiceSwitch.isChecked != (setting?.sound == 1)) {
            binding.messageVoiceSwitch.isChecked = (setting?.sound == 1)
        }
        binding.messageVoiceSwitch.setOnCheckedChangeListener { _, isChecked ->
            setSwitchesEnabled(false)
            // Only the sound field is filled in; the other fields keep the UserNoticeSetting
            // defaults.
            mPresenter.noticeSetting(
                UserNoticeSetting(
                    sound = if (isChecked) 1 else 0
                )
            )
            AnalyticsReporter.reportClickWithId(this, -6100L, 30)
        }
        binding.messageVibrateSwitch.setOnCheckedChangeListener(null)
        if (binding.messageVibrateSwitch.isChecked != (setting?.shake == 1)) {
            binding.messageVibrateSwitch.isChecked = (setting?.shake == 1)
        }
        binding.messageVibrateSwitch.setOnCheckedChangeListener { _, isChecked ->
            setSwitchesEnabled(false)
            mPresenter.noticeSetting(
                UserNoticeSetting(
                    shake = if (isChecked) 1 else 0
                )
            )
            AnalyticsReporter.reportClickWithId(this, -6101L, 30)
        }
        binding.messageNoDisturbingSwitch.setOnCheckedChangeListener(null)
        if (binding.messageNoDisturbingSwitch.isChecked != (setting?.dnd == 1)) {
            binding.messageNoDisturbingSwitch.isChecked = (setting?.dnd == 1)
        }
        binding.messageNoDisturbingSwitch.setOnCheckedChangeListener { _, isChecked ->
            setSwitchesEnabled(false)
            mPresenter.noticeSetting(
                UserNoticeSetting(
                    dnd = if (isChecked) 1 else 0
                )
            )
            AnalyticsReporter.reportClickWithId(this, -6102L, 30)
        }
        binding.autoFollowSwitch.setOnCheckedChangeListener(null)
        // In this mode the switch consumes every touch and shows the tip on finger up, so it never
        // toggles. The return skips the amount text, the dialogs and the audio chat section.
        if (AccountManager.isSuperPure()) {
            binding.autoFollowSwitch.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    UiUtils.showToastRes(this, R.string.pure_mode_tip)
                }
                return@setOnTouchListener true
            }
            return
        } else {
            //自动关注
            if (binding.autoFollowSwitch.isChecked != (setting?.auto_follow == 1)) {
                binding.autoFollowSwitch.isChecked = (setting?.auto_follow == 1)
            }
            // The amount sent is the one captured when this bind ran.
            binding.autoFollowSwitch.setOnCheckedChangeListener { _, isChecked ->
                setSwitchesEnabled(false)
                mPresenter.noticeSetting(
                    UserNoticeSetting(
                        auto_follow = if (isChecked) 1 else 0,
                        auto_follow_diamond = setting?.auto_follow_diamond,
                    )
                )
            }
            binding.setAmountTv.text =
                getString(R.string.txt_set_amount, setting?.auto_follow_diamond.toString())
            binding.adjustTv.setOnClickListener {
                // Passes the current amount as text, or null when there is none.
                CommEditDialog.showDialog(supportFragmentManager, 12, setting?.auto_follow_diamond?.toString())
            }

            binding.autoFollowDescIv.setOnClickListener {
                CommonDialog(this).let {
                    it.titleStyle.text = getString(R.string.txt_auto_follow_desc)
                    it.messageStyle.text = getString(R.string.txt_auto_follow_desc_content)
                    it.positiveText = getString(R.string.i_know)
                    it.showNegative = false
                    it.showPositive = true
                    it.show()
                }
            }
        }

        // The audio chat row is shown and bound only when the video switch flag is open.
        if (AccountManager.isVideoSwitchOpen()) {
            binding.syvaVikLayout.visibility = View.VISIBLE
            binding.syvaVikSwitch.setOnCheckedChangeListener(null)
            if (binding.syvaVikSwitch.isChecked != (setting?.audioChatSwitch == 1)) {
                binding.syvaVikSwitch.isChecked = (setting?.audioChatSwitch == 1)
            }
            binding.syvaVikSwitch.setOnCheckedChangeListener { _, isChecked ->
                setSwitchesEnabled(false)
                mPresenter.noticeSetting(
                    UserNoticeSetting(
                        audioChatSwitch = if (isChecked) 1 else 0
                    )
                )
            }
        }
    }

    /**
     * Each toggle disables all switches together, so no further toggle is sent until bindSettings
     * runs again.
     */
    private fun setSwitchesEnabled(enable: Boolean) {
        binding.messageNoDisturbingSwitch.isEnabled = enable
        binding.messageVibrateSwitch.isEnabled = enable
        binding.messageVoiceSwitch.isEnabled = enable
        binding.autoFollowSwitch.isEnabled = enable
        binding.syvaVikSwitch.isEnabled=enable
    }

    @RxProducer(thread = ThreadMode.MAIN_THREAD)
    fun onModifyDYIdEvent(m: DiamondMessage?) {
        val text = m?.diamond
        // A null or empty amount is ignored.
        if (text.isNullOrEmpty()) return
        binding.setAmountTv.text = getString(R.string.txt_set_amount, m?.diamond ?: "0")
        mPresenter.noticeSetting(
            UserNoticeSetting(
                auto_follow_diamond = m?.diamond?.let { StringNumberUtils.parseLongOrNull(it) } ?: 0L
            )
        )
    }
}
