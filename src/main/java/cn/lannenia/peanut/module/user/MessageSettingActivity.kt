/*
 * Lets the user choose who may start chats with them: everyone, accounts they follow, or their
 * fans, stored as ALL, ATTENTION or FANS. Tapping a radio button saves the choice on the server.
 * Only setSelectedType sets the checked button, and it also hands the value back to the caller as
 * the activity result. A failed save returns the group to the last confirmed value.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import app.net.ApiUrls
import app.net.SignParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.BaseModel
import app.ui.binding.PrivacyMessageBinding
import net.gardanex.ApiException
import network.api.HttpClient
import network.api.GenericType
import app.observer.NetErrorSubscriber

/**
 * 聊天设置
 */
class MessageSettingActivity : BaseActivity() {

    /**
     * Last value passed in or confirmed by the server; a failed save rolls back to it.
     */
    private var currentType = "ALL"

    private val binding by lazy {
        PrivacyMessageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.rootLayout)

        getString(R.string.privacy_message_title).also {
            binding.titleBar.titleText.text = it
        }
        binding.titleBar.backButton.setOnClickListener {
            finish()
        }
        // A missing or unknown extra falls back to ALL.
        setSelectedType(intent?.getStringExtra("type"))
        binding.chatModeGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Property initializers run at construction, before onCreate, so this listener already exists
     * when onCreate attaches it.
     */
    private val checkedChangeListener = CheckedChangeListener()

    private inner class CheckedChangeListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            when (checkedId) {
                R.id.all_rb -> saveChatLimit(group, "ALL")
                R.id.focused_rb -> saveChatLimit(group, "ATTENTION")
                R.id.follow_me_rb -> saveChatLimit(group, "FANS")
                else -> {
                }
            }
        }
    }

    private fun setSelectedType(type: String?) {
        // Detached during check() so that a programmatic selection doesn't call saveChatLimit and
        // send another request; it is reattached below.
        binding.chatModeGroup.setOnCheckedChangeListener(null)
        if ("ATTENTION" == type) {
            currentType = "ATTENTION"
            binding.chatModeGroup.check(R.id.focused_rb)
        } else if ("FANS" == type) {
            currentType = "FANS"
            binding.chatModeGroup.check(R.id.follow_me_rb)
        } else {
            currentType = "ALL"
            binding.chatModeGroup.check(R.id.all_rb)
        }
        binding.chatModeGroup.setOnCheckedChangeListener(checkedChangeListener)
        // The result is rewritten on every call, so leaving the screen reports the latest
        // confirmed type.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("type", currentType)
        })
    }

    private fun saveChatLimit(view: View, chatLimit: String) {
        // The group stays disabled until the reply arrives; both reply paths enable it again.
        view.isEnabled = false
        val builder = SignParams.ParamsBuilder()
        builder.params.put("chat_limit", chatLimit)
        val params = builder.build(this)

        BaseModel.subscribe(
            this,
            HttpClient.getInstance().post(
                ApiUrls.SAVE_CHAT_LIMIT,
                "",
                params,
                GenericType(Boolean::class.java)),
            object : NetErrorSubscriber<Boolean?>() {
                override fun onNext(success: Boolean?) {
                    UiUtils.showToast(this@MessageSettingActivity, R.string.setting_success)
                    setSelectedType(chatLimit)
                    AccountManager.setChatLimit(chatLimit)
                    view.isEnabled = true
                }

                override fun onError(error: ApiException?) {
                    super.onError(error)
                    UiUtils.showErrorToast(error)
                    // Reverts the selection. After a failed switch from ALL to ATTENTION, all_rb
                    // is checked again without sending a new request.
                    setSelectedType(currentType)
                    view.isEnabled = true
                }

            })
    }
}
