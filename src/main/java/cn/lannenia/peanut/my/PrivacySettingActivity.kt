/*
 * Shows two privacy settings. The first is who may start a chat, which is edited on
 * MessageSettingActivity. The second is a hide switch saved to VOICE_ROOM_HIDE_SETTING. Both start
 * from the setting_info in UserInfoManager. The chat limit comes back through onActivityResult
 * with request code 100 and only updates the hint here, since MessageSettingActivity has already
 * saved it. The switch flips the local value first, then posts it and flips it back on failure;
 * its listener is detached while code sets the switch, so those changes start no request.
 */
package cn.lannenia.peanut.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import com.lannenia.base.activity.BaseActivity
import cn.lannenia.sweet.R
import lib.app.common.net.client.ApiClient
import lib.app.common.net.client.PageResponseType
import app.observer.ApiCallback
import lib.app.common.net.error.ApiError
import lib.app.base.http.binder.RequestBinder
import cn.lannenia.peanut.util.ToastUtils
import lib.app.main.account.UserInfoManager
import app.ui.binding.PrivacySettingBinding
import app.net.ApiUrls
import app.net.SignParams as RequestParams

class PrivacySettingActivity : BaseActivity() {

    /**
     * Hide state shown by the switch; it mirrors voice_room_hide == 1, and true is sent as hide=1.
     */
    private var lantaRenHide: Boolean = false
    /**
     * ALL, ATTENTION or FANS; passed to MessageSettingActivity and read back from it as the "type"
     * extra.
     */
    private var chatLimit: String = "ALL"
    private val binding by lazy { PrivacySettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutBinding().root)
        getLayoutBinding().titleBar.tvTitle.text = getString(R.string.setting_privacy)
        getLayoutBinding().titleBar.ivBack.setOnClickListener { finish() }
        getLayoutBinding().chatLimitLayout.setOnClickListener {
            val intent = Intent(this, MessageSettingActivity::class.java)
            intent.putExtra("type", chatLimit)
            // Request code 100 is the one onActivityResult matches.
            startActivityForResult(intent, 100)
        }
        // Tapping the row toggles the setting just as the switch does.
        getLayoutBinding().inLiveCs.setOnClickListener {
            toggleLiveHide()
        }

        val userInfo = UserInfoManager.getUserInfo()
        val setting = userInfo.setting_info
        // Without setting_info the defaults false and "ALL" stay.
        if (setting != null) {
            chatLimit = setting.chat_limit
            lantaRenHide = setting.voice_room_hide == 1
        }
        updateHintText()
        syncSwitchState()
        // Attached after syncSwitchState, so setting the initial state from code sends no request.
        getLayoutBinding().liveSwitch.setOnCheckedChangeListener(switchListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // MessageSettingActivity sets RESULT_OK with "type" whenever it applies a value,
                // including on open.
                chatLimit = data.getStringExtra("type")
                updateHintText()
            }
        }
    }

    /**
     * Updates first and confirms later. Row and switch are disabled against repeat taps, the value
     * flips and shows at once, and then it is posted. Success re-enables both and stores the value
     * in UserInfoManager; failure flips it back. Example: value false, tap → switch on, hide=1
     * sent; on error the switch returns to off.
     */
    private fun toggleLiveHide() {
        getLayoutBinding().inLiveCs.isEnabled = false
        getLayoutBinding().liveSwitch.isEnabled = false
        lantaRenHide = !lantaRenHide
        // Detached so that syncSwitchState changing isChecked does not call toggleLiveHide again.
        getLayoutBinding().liveSwitch.setOnCheckedChangeListener(null)
        syncSwitchState()

        val params = RequestParams.Builder()
        // 1:隐藏 0:不隐藏
        params.put("hide", if (lantaRenHide) 1 else 0)
        val header = params.build(this)
        val request = ApiClient.getInstance().post(
            ApiUrls.VOICE_ROOM_HIDE_SETTING, "", header, PageResponseType(
                Boolean::class.javaPrimitiveType
            )
        )
        RequestBinder.bind(this, request, object : ApiCallback<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                super.onSuccess(data)
                getLayoutBinding().inLiveCs.isEnabled = true
                getLayoutBinding().liveSwitch.isEnabled = true
                // Reattached only after the reply, so the switch stays silent while the request
                // runs.
                getLayoutBinding().liveSwitch.setOnCheckedChangeListener(switchListener)
                ToastUtils.showToast(
                    this@PrivacySettingActivity, R.string.setting_success
                )
                UserInfoManager.setLantaRenHide(lantaRenHide)
            }

            override fun onError(error: ApiError?) {
                super.onError(error)
                getLayoutBinding().inLiveCs.isEnabled = true
                getLayoutBinding().liveSwitch.isEnabled = true
                ToastUtils.showError(error)
                // Reverts the flip made before the request; the listener is still detached, so the
                // revert sends nothing.
                lantaRenHide = !lantaRenHide
                syncSwitchState()
                getLayoutBinding().liveSwitch.setOnCheckedChangeListener(switchListener)
            }
        })
    }

    /**
     * Any value other than FANS or ATTENTION, null included, shows the all_person text.
     */
    private fun updateHintText() {
        getLayoutBinding().hintTv.text = getString(
            when (chatLimit) {
                "FANS" -> {
                    R.string.followed_me
                }
                "ATTENTION" -> {
                    R.string.focused_me
                }
                else -> R.string.all_person
            }
        )
    }

    private fun syncSwitchState() {
        getLayoutBinding().liveSwitch.isChecked = lantaRenHide
    }

    /**
     * Both arguments are ignored; each call flips the stored value rather than reading the switch.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        toggleLiveHide()
    }

    fun getLayoutBinding() = binding
}
