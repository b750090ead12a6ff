/*
 * Lets the user choose who may start a chat with them (ALL, ATTENTION or FANS) and returns that
 * choice to the caller as the "type" extra. The caller's "type" extra preselects a radio button
 * through applyChatType before the change listener is attached, so opening the screen sends no
 * request. Each later selection goes through saveChatLimit, which posts the value to the server.
 * On success it records the value as the current choice and in UserInfoManager; on failure it
 * checks the previous choice again.
 */
package cn.lannenia.peanut.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lannenia.base.activity.BaseActivity
import cn.lannenia.sweet.R
import lib.app.common.net.client.ApiClient
import lib.app.common.net.client.PageResponseType
import app.observer.ApiCallback
import lib.app.common.net.error.ApiError
import lib.app.base.http.binder.RequestBinder
import cn.lannenia.peanut.util.ToastUtils
import lib.app.main.account.UserInfoManager
import lib.app.main.databinding.MessageSettingBinding
import app.net.ApiUrls
import app.net.SignParams as RequestParams

/**
 * 消息秘密
 */
class MessageSettingActivity : BaseActivity() {

    /**
     * Last confirmed value, from the opening extra or a successful save; only applyChatType writes
     * it, and onError uses it to restore the selection.
     */
    private var chatType: String = "ALL"
    private val binding by lazy { MessageSettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutBinding().root)
        getLayoutBinding().titleBar.tvTitle.text = getString(R.string.privacy_message_title)
        getLayoutBinding().titleBar.ivBack.setOnClickListener { finish() }
        // Must run before the listener below is attached, otherwise checking the initial button
        // would already send a save request.
        applyChatType(intent?.getStringExtra("type"))
        getLayoutBinding().radioGroup.setOnCheckedChangeListener { view, checkedId ->
            when (checkedId) {
                R.id.all_rb -> saveChatLimit(view, "ALL") //所有人
                R.id.focused_rb -> saveChatLimit(view, "ATTENTION") //我关注的人
                R.id.follow_me_rb -> saveChatLimit(view, "FANS") //关注我的人
            }

        }
    }

    /**
     * Any value other than FANS or ATTENTION, null included, becomes ALL. Every call also sets
     * RESULT_OK with the value as "type", so leaving at once still returns the current choice,
     * e.g. opened with a null extra → the caller receives "ALL".
     */
    private fun applyChatType(chatLimit: String?) {
        when (chatLimit) {
            "FANS" -> {
                chatType = "FANS"
                getLayoutBinding().radioGroup.check(R.id.follow_me_rb)
            }
            "ATTENTION" -> {
                chatType = "ATTENTION"
                getLayoutBinding().radioGroup.check(R.id.focused_rb)
            }
            else -> {
                chatType = "ALL"
                getLayoutBinding().radioGroup.check(R.id.all_rb)
            }
        }
        val intent = Intent()
        intent.putExtra("type", chatType)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun saveChatLimit(view: View, chatLimit: String) {
        // The view is the RadioGroup handed over by the listener, so all three options stay
        // disabled until the request answers.
        view.isEnabled = false
        val params = RequestParams.Builder()
        params.put("chat_limit", chatLimit)
        val header = params.build(this)
        val request = ApiClient.getInstance().post(
            ApiUrls.CHAT_LIMIT_SETTING, "", header, PageResponseType(
                Boolean::class.javaPrimitiveType
            )
        )
        RequestBinder.bind(this, request, object : ApiCallback<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                super.onSuccess(data)
                view.isEnabled = true
                ToastUtils.showToast(
                    this@MessageSettingActivity, R.string.setting_success
                )
                // Only a confirmed save changes chatType and the result sent back to the caller.
                applyChatType(chatLimit)
                UserInfoManager.setChatLimit(chatLimit)
            }

            override fun onError(error: ApiError?) {
                super.onError(error)
                view.isEnabled = true
                ToastUtils.showError(error)
                // Checks the button for the last confirmed value again, undoing the user's
                // selection on screen.
                applyChatType(chatType)
            }
        })
    }

    fun getLayoutBinding() = binding

}
