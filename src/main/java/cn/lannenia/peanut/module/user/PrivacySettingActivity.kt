/*
 * Shows and edits three privacy options: who may start a chat, hiding in voice rooms, and the
 * mystery option. The mystery row is visible only when
 * AccountManager.checkUserNoble("MYSTERY_MEN") passes. Starting values are read from
 * AccountManager in onCreate. The chat limit is picked in MessageSettingActivity and comes back
 * through onActivityResult. Each switch flips its flag at once, sends a request and rolls back on
 * error, and the row, the switch and the listener stay disabled or detached until the response
 * arrives.
 */
package cn.lannenia.peanut.module.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.chat.safe.AccountManager
import androidx.core.view.isVisible
import cn.lannenia.peanut.R
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.BaseModel
import org.greenrobot.eventbus.EventBus
import cn.lannenia.peanut.util.ToastUtils
import network.api.HttpClient
import network.api.GenericType
import app.observer.NetErrorSubscriber
import app.ui.binding.ActivityPrivacySettingBinding as PrivacySettingBinding
import net.gardanex.ApiException
import app.net.ApiUrls
import app.net.SignParams as RequestParams
import app.models.SettingChangedEvent
import app.models.UserInfoUpdateEvent

class PrivacySettingActivity : BaseActivity() {
    /**
     * Local voice-room hide flag, flipped before the request is sent and flipped back if it fails.
     */
    private var hide = false
    /**
     * Local mystery flag, kept in step with mysterySwitch the same way as hide.
     */
    private var mystery = false
    /**
     * Chat limit code: "FANS" and "ATTENTION" have their own labels, and any other value,
     * including null, shows as everyone. It is sent to and read back from MessageSettingActivity
     * under the "type" extra.
     */
    private var chatLimit: String? = "ALL"
    private val binding by lazy { PrivacySettingBinding.inflate(layoutInflater) }

    /**
     * isChecked is ignored because requestHideChange inverts the stored flag, so switch taps and
     * row taps take the same path.
     */
    private val hideChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            FTAutoTrack.trackViewOnClick(buttonView)
            requestHideChange()
        }
    private val mysteryChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            FTAutoTrack.trackViewOnClick(buttonView)
            requestMysteryChange()
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches onChatLimitClick. A cancelled result or missing data leaves
        // chatLimit unchanged, while a missing "type" extra sets it to null, which shows as
        // everyone.
        if (requestCode == 100 && resultCode == RESULT_OK && null != data) {
            chatLimit = data.getStringExtra("type")
            updateChatLimitText()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleBar.titleText.text = getString(R.string.setting_privacy)
        binding.titleBar.backButton.setOnClickListener { onBackClick(it) }
        binding.chatLimitRL.setOnClickListener { onChatLimitClick(it) }
        binding.hideLayout.setOnClickListener { onHideRowClick(it) }

        val accountInfo = AccountManager.getUserInfo()
        // Without setting_info, chatLimit stays "ALL" and hide stays false.
        accountInfo.setting_info?.run {
            chatLimit = chat_limit
            hide = voice_room_hide == 1
        }
        binding.mysteryRL.isVisible = AccountManager.checkUserNoble("MYSTERY_MEN")
        mystery = accountInfo.mystery == 1

        updateChatLimitText()
        updateHideSwitch()
        updateMysterySwitch()

        // Listeners are attached only after the stored values are applied, so setting the initial
        // isChecked values sends no request.
        binding.hideSwitch.setOnCheckedChangeListener(hideChangeListener)
        binding.mysterySwitch.setOnCheckedChangeListener(mysteryChangeListener)
    }

    private fun onChatLimitClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        val intent = Intent(this@PrivacySettingActivity, MessageSettingActivity::class.java).apply {
            putExtra("type", chatLimit)
        }
        startActivityForResult(intent, 100)
    }

    private fun onHideRowClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        requestHideChange()
    }

    private fun onBackClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        finish()
    }

    /**
     * Maps the code to a label. For example, "FANS" shows followed_me and "ALL" falls to
     * txt_all_person.
     */
    private fun updateChatLimitText() {
        binding.chatLimitTv.text = getString(
            when (chatLimit) {
                "FANS" -> R.string.followed_me
                "ATTENTION" -> R.string.focused_me
                else -> {
                    R.string.txt_all_person
                }
            }
        )
    }

    private fun updateHideSwitch() {
        binding.hideSwitch.isChecked = hide
    }

    private fun updateMysterySwitch() {
        binding.mysterySwitch.isChecked = mystery
    }

    /**
     * The row and switch stay disabled until onNext or onError enables them again, so no second
     * toggle can start while a request is pending.
     */
    private fun requestHideChange() {
        binding.hideLayout.isEnabled = false
        binding.hideSwitch.isEnabled = false
        hide = !hide
        // Detach the listener so the programmatic toggle doesn't trigger another request
        binding.hideSwitch.setOnCheckedChangeListener(null)
        updateHideSwitch()
        // Sends hide as 1 or 0 in a GET to VOICE_ROOM_HIDE_URL. The Boolean result is not read.
        var params = RequestParams.Builder()
            .put("hide", if (hide) 1 else 0)
            .build(this)
        BaseModel.subscribe(
            this,
            HttpClient.getInstance().get(
                ApiUrls.VOICE_ROOM_HIDE_URL,
                params,
                GenericType(Boolean::class.java)
            ),
            object : NetErrorSubscriber<Boolean?>() {
                override fun onError(error: ApiException?) {
                    super.onError(error)
                    binding.hideLayout.isEnabled = true
                    binding.hideSwitch.isEnabled = true
                    ToastUtils.showError(error)
                    // Roll back the optimistic toggle
                    hide = !hide
                    updateHideSwitch()
                    // Reattached only after the rollback has set isChecked, so restoring the old
                    // state starts no new request.
                    binding.hideSwitch.setOnCheckedChangeListener(hideChangeListener)
                }

                override fun onNext(t: Boolean?) {
                    binding.hideLayout.isEnabled = true
                    binding.hideSwitch.isEnabled = true
                    binding.hideSwitch.setOnCheckedChangeListener(hideChangeListener)
                    ToastUtils.showToast(this@PrivacySettingActivity, R.string.setting_success)
                    // Only a successful change is written to AccountManager, so its stored setting
                    // matches what the server accepted.
                    AccountManager.setHideSetting(hide)
                }
            })
    }

    private fun requestMysteryChange() {
        binding.mysteryRL.isEnabled = false
        binding.mysterySwitch.isEnabled = false
        mystery = !mystery
        // Detach the listener so the programmatic toggle doesn't trigger another request
        binding.mysterySwitch.setOnCheckedChangeListener(null)
        updateMysterySwitch()
        // Posts the current uid with mystery as 1 or 0. The response body is not used.
        val params = RequestParams.Builder()
            .put("uid", AccountManager.getUid())
            .put("mystery", if (mystery) 1 else 0)
            .build(this)
        BaseModel.subscribe(
            this,
            HttpClient.getInstance().post("api/auth/user/info/mystery", "", params, GenericType(Any::class.java)),
            object : NetErrorSubscriber<Any?>() {
                override fun onError(error: ApiException?) {
                    super.onError(error)
                    binding.mysteryRL.isEnabled = true
                    binding.mysterySwitch.isEnabled = true
                    ToastUtils.showError(error)
                    // Roll back the optimistic toggle
                    mystery = !mystery
                    updateMysterySwitch()
                    binding.mysterySwitch.setOnCheckedChangeListener(mysteryChangeListener)
                }

                override fun onNext(any: Any?) {
                    binding.mysteryRL.isEnabled = true
                    binding.mysterySwitch.isEnabled = true
                    binding.mysterySwitch.setOnCheckedChangeListener(mysteryChangeListener)

                    // The message follows the new state: turning it on shows open_success_text,
                    // and turning it off shows close_success_text.
                    ToastUtils.showToast(
                        this@PrivacySettingActivity,
                        if (mystery) R.string.open_success_text else R.string.close_success_text
                    )
                    // Both events are posted with no arguments and only signal that settings and
                    // user info changed.
                    EventBus.getDefault().post(SettingChangedEvent())
                    EventBus.getDefault().post(UserInfoUpdateEvent())
                }

            })
    }
}
