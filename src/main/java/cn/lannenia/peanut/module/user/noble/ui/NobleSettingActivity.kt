/*
 * Shows and edits a user's noble privacy settings: who may start chats, hiding in voice rooms, a
 * mystery mode, and a server-supplied list of privilege switches. onCreate fills the local fields
 * from the cached user info in AccountManager, and onResume reloads the privilege list each time
 * the screen comes back. The hide and mystery switches follow one pattern: detach the listener,
 * flip the field, redraw the switch, post the request, then reattach the listener, and on error
 * flip the field back first. Privilege rows each post a toggle, and the response updates that
 * adapter item in place. The chat limit is edited in MessageSettingActivity and comes back through
 * onActivityResult under request code 100.
 */
package cn.lannenia.peanut.module.user.noble.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.module.user.MessageSettingActivity
import cn.lannenia.peanut.module.user.noble.adapter.UserSettingNobilePrivacyAdapter
import cn.lannenia.peanut.module.user.noble.bean.PrivilegeItemInfo
import cn.lannenia.peanut.module.user.noble.bean.UserPrivilegeSettingBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.module.lantaren.LantaRenManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.BaseModel

import app.util.JsonParams
import submit.requestWithClass
import app.net.ApiUrls
import app.net.SignParams
import app.chat.safe.AccountManager
import app.social.HttpRequest
import app.models.RefreshEvent
import app.models.SexChangedEvent
import app.route.RouteScheme
import app.ui.binding.NobleFragmentPrivacyBinding
import app.observer.NetErrorSubscriber
import analytics2.AnalyticsReporter
import network.api.HttpClient
import network.api.GenericType
import net.gardanex.ApiException

import bus.EventDispatcher

import java.util.ArrayList

@Route(path = "/main/noble_setting")
class NobleSettingActivity : BaseActivity() {

    /**
     * Starts as "ALL" but can become null, from the cached settings or from a returned extra;
     * updateChatLimitText shows the all-people text for null and for any unknown value.
     */
    private var chatLimit: String? = "ALL"
    /**
     * Mirrors the switch state; the toggle flips it before the request is sent and flips it back
     * if the request fails.
     */
    private var lantaRenHidden: Boolean = false
    private var mysteryEnabled: Boolean = false
    /**
     * Created once by initPrivacyList; loadPrivilegeSettings and updatePrivilegeStatus reach it
     * through safe calls.
     */
    private var privacyAdapter: UserSettingNobilePrivacyAdapter? = null

    /**
     * Lazy, so the first access in setContentView inflates the layout, and every later access uses
     * that same instance.
     */
    private val binding by lazy {
        NobleFragmentPrivacyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        binding.titleBar.titleText.text = UiUtils.getString(R.string.nobility_setting_text)
        binding.titleBar.backButton.setOnClickListener { finish() }
        // Runs before onResume, so the adapter already exists when the first privilege list
        // arrives.
        initPrivacyList()
        binding.chatPrivacyCs.setOnClickListener {
            val intent = Intent(this, MessageSettingActivity::class.java).apply {
                putExtra("type", chatLimit)
            }
            // Request code 100 is the only one that onActivityResult handles.
            startActivityForResult(intent, 100)
        }
        binding.inLiveCs.setOnClickListener {
            toggleLantaRenHidden()
        }
        val userInfo: UserInfo = AccountManager.getOrCreateUserInfo()
        // Without setting_info, chatLimit stays "ALL" and lantaRenHidden stays false.
        userInfo.setting_info?.let {
            chatLimit = it.chat_limit
            lantaRenHidden = it.voice_room_hide == 1
        }
        // The row is shown only to accounts with the "MYSTERY_MEN" noble level, but mysteryEnabled
        // is read from the user info either way.
        binding.mysteryMenuCs.visibility = if (AccountManager.hasNobleLevel("MYSTERY_MEN")) View.VISIBLE else View.GONE
        mysteryEnabled = userInfo.mystery == 1
        updateChatLimitText()
        // The switches get their state before their listeners are attached, so this setup does not
        // set off a toggle request.
        refreshHideSwitch()
        refreshMysterySwitch()
        binding.liveSwitch.setOnCheckedChangeListener(hideSwitchListener)
        binding.mysteryMenuSwitch.setOnCheckedChangeListener(mysterySwitchListener)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows fresh statuses after returning from a page opened through
        // a row's scheme.
        loadPrivilegeSettings()
    }

    private fun loadPrivilegeSettings() {
        BaseModel(this, this).subscribe(
            HttpRequest.request(UserPrivilegeSettingBean::class.java, HttpClient.instance(), "api/auth/user/privilege/setting", SignParams.ParamsBuilder().build(this)),
            object : NetErrorSubscriber<UserPrivilegeSettingBean>(0) {
                override fun onNext(t: UserPrivilegeSettingBean?) {
                    privacyAdapter?.setNewData(t?.itemInfos)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                }
            }
        )
    }

    /**
     * 更新 特权 item
     * @param position 待更新项的下标
     * @param item 待更新项
     */
    private fun updatePrivilegeStatus(position: Int, item: PrivilegeItemInfo?) {
        if (item == null) {
            return
        }
        // 当前关闭或未设置时请求开启，否则请求关闭
        val newStatus = if (item.status == null || (item.status == 0)) 1 else 0
        val jsonParams = JsonParams().apply {
            put("type", item.type)
            put("status", newStatus)
        }
        val paramBuilder = SignParams.ParamsBuilder()
        BaseModel.subscribe(this,
            requestWithClass(
                PrivilegeItemInfo::class.java,
                HttpClient.instance(),
                "api/auth/user/privilege/setting",
                jsonParams.json.toString(),
                paramBuilder.build(mActivity)
            ),
            object : NetErrorSubscriber<PrivilegeItemInfo?>(0) {
                // The row takes the status the server returns, not newStatus, so it shows what the
                // server saved; the payload lets the adapter redraw only the switch.
                override fun onNext(result: PrivilegeItemInfo?) {
                    // 更新Adapter显示
                    privacyAdapter?.let { adapter ->
                        val item = adapter.getItem(position)
                        item?.status = result?.status
                        adapter.notifyItemChanged(position, "PAYLOAD_REFRESH_SWITCH")
                    }
                    result?.let {
                        // A missing status counts as 0 (closed) for the local side effects and for
                        // the report.
                        val status = it.status ?: 0
                        val lantaRenManager = LantaRenManager.getInstance()
                        // Only these two types have local side effects; any other type only
                        // refreshes its row.
                        when (it.type) {
                            "NOBEL_TEXT" -> {
                                AccountManager.setTextSkin(status)
                                reportSettingStatus(it.type.orEmpty(), status)
                            }
                            "NOBEL_INVISIBLE" -> {
                                lantaRenManager.setNoblePrivilegeInvisible(status)
                                lantaRenManager.refreshImExtension()
                                // The toast appears only when the returned item's
                                // checkSwitchEnableState() is true.
                                if (it.checkSwitchEnableState()) {
                                    UiUtils.showToast(this@NobleSettingActivity, R.string.toast_open_privilege_invisible)
                                }
                                reportSettingStatus(it.type.orEmpty(), status)
                            }
                        }
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showError(e)
                }
            }
        )
    }

    /**
     * 在直播间隐身
     */
    private fun toggleLantaRenHidden() {
        // Both the row and the switch are disabled so that no second request can start while one
        // is pending.
        binding.inLiveCs.isEnabled = false
        binding.liveSwitch.isEnabled = false
        lantaRenHidden = !lantaRenHidden
        // Detached first because refreshHideSwitch sets isChecked, which would otherwise call
        // hideSwitchListener and toggle again.
        binding.liveSwitch.setOnCheckedChangeListener(null)
        refreshHideSwitch()
        val paramBuilder = SignParams.ParamsBuilder().apply {
            // Sends the value after the flip, so 1 asks to hide and 0 asks to show.
            params["hide"] = if (lantaRenHidden) 1 else 0
        }
        BaseModel.subscribe(this,
            HttpClient.instance().post(
                ApiUrls.VOICE_ROOM_HIDE_URL, "",
                paramBuilder.build(this), GenericType(Boolean::class.java)
            ),
            object : NetErrorSubscriber<Boolean?>(0) {
                override fun onNext(result: Boolean?) {
                    binding.inLiveCs.isEnabled = true
                    binding.liveSwitch.isEnabled = true
                    binding.liveSwitch.setOnCheckedChangeListener(hideSwitchListener)
                    UiUtils.showToast(this@NobleSettingActivity, R.string.setting_success)
                    // The cached account flag changes only once the server has accepted the
                    // change.
                    AccountManager.setLantaRenHide(lantaRenHidden)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    binding.inLiveCs.isEnabled = true
                    binding.liveSwitch.isEnabled = true
                    UiUtils.showError(e)
                    // The listener is still detached here, so redrawing the reverted state sends
                    // no request.
                    lantaRenHidden = !lantaRenHidden
                    refreshHideSwitch()
                    binding.liveSwitch.setOnCheckedChangeListener(hideSwitchListener)
                }
            })
    }

    private fun initPrivacyList() {
        binding.apply {
            if (privacyAdapter == null) {
                privacyAdapter = UserSettingNobilePrivacyAdapter(ArrayList())
                binding.privacyItemRv.adapter = privacyAdapter
                // Adds 10 units of spacing between rows; the false argument is passed through as
                // it is.
                binding.privacyItemRv.addItemDecoration(UiUtils.createSpaceDecoration(this@NobleSettingActivity, 10, false))
                privacyAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                    val item: Any? = adapter?.getItem(position)
                    if (item is PrivilegeItemInfo) {
                        // A row with a scheme opens that route and sends no toggle request.
                        if (!item.scheme.isNullOrEmpty()) {
                            RouteScheme.navigate(item.scheme, null)
                            return@setOnItemChildClickListener
                        } else if (LantaRenManager.getInstance().isOwner && "NOBEL_INVISIBLE" == item.type
                            && item.checkSwitchEnableState()) {
                            UiUtils.showToast(UiUtils.getString(R.string.toast_not_close_invisible))
                            return@setOnItemChildClickListener
                        }
                        updatePrivilegeStatus(position, item)
                    }
                }
            }
        }
    }

    private fun updateChatLimitText() {
        // For example, "FANS" shows the followed-me text, while null or "OTHER" shows the
        // all-people text.
        binding.hintTv.text = when (chatLimit) {
            "ALL" -> getString(R.string.txt_all_person)
            "FANS" -> getString(R.string.followed_me)
            "ATTENTION" -> getString(R.string.focused_me)
            else -> getString(R.string.txt_all_person)
        }
    }

    private fun refreshHideSwitch() {
        // Sets the switch from the field; callers detach the listener first unless it has not been
        // attached yet, as in onCreate.
        binding.liveSwitch.isChecked = lantaRenHidden
    }

    /**
     * The isChecked argument is ignored. lantaRenHidden alone decides the new value, so a click
     * on the row and a click on the switch take the same path.
     */
    private val hideSwitchListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        toggleLantaRenHidden()
    }

    /**
     * Like hideSwitchListener, this ignores the isChecked argument and toggles from
     * mysteryEnabled.
     */
    private val mysterySwitchListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        toggleMysteryEnabled()
    }

    /**
     * 神秘人开关。
     */
    private fun toggleMysteryEnabled() {
        binding.mysteryMenuCs.isEnabled = false
        binding.mysteryMenuSwitch.isEnabled = false
        mysteryEnabled = !mysteryEnabled
        // The same pattern as toggleLantaRenHidden: detach the listener, update the state and
        // switch at once, and restore or roll back when the request finishes.
        binding.mysteryMenuSwitch.setOnCheckedChangeListener(null)
        refreshMysterySwitch()
        val paramBuilder = SignParams.ParamsBuilder().apply {
            // Sends the uid together with the flipped flag as 1 or 0.
            params["uid"] = AccountManager.getUid4()
            params["mystery"] = if (mysteryEnabled) 1 else 0
        }
        BaseModel.subscribe(
            this,
            HttpClient.instance().post("api/auth/user/info/mystery", "", paramBuilder.build(this), GenericType(Any::class.java)),
            object : NetErrorSubscriber<Any>(0) {
                override fun onNext(result: Any) {
                    binding.mysteryMenuCs.isEnabled = true
                    binding.mysteryMenuSwitch.isEnabled = true
                    binding.mysteryMenuSwitch.setOnCheckedChangeListener(mysterySwitchListener)
                    // The toast is picked from the new state, for example the open text after
                    // turning the mode on.
                    UiUtils.showToast(this@NobleSettingActivity, if (mysteryEnabled) R.string.open_success_text else R.string.close_success_text)
                    // Both events are posted only on success, with an argument of 0, so their
                    // subscribers react only to a saved change.
                    EventDispatcher.getDefault().post(SexChangedEvent(0))
                    EventDispatcher.getDefault().post(RefreshEvent(0))
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    binding.mysteryMenuCs.isEnabled = true
                    binding.mysteryMenuSwitch.isEnabled = true
                    UiUtils.showError(e)
                    // Rolls back the optimistic flip; the listener is reattached only after the
                    // switch has been redrawn.
                    mysteryEnabled = !mysteryEnabled
                    refreshMysterySwitch()
                    binding.mysteryMenuSwitch.setOnCheckedChangeListener(mysterySwitchListener)
                }
            }
        )
    }

    /**
     * 神秘人开关刷新UI。
     */
    private fun refreshMysterySwitch() {
        binding.mysteryMenuSwitch.isChecked = mysteryEnabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code, or missing data leaves chatLimit as it is; a
        // missing "type" extra sets it to null, which shows the all-people text.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            chatLimit = data.getStringExtra("type")
            updateChatLimitText()
        }
    }

    /**
     * 将特权开关状态打点上报
     */
    private fun reportSettingStatus(type: String, closeOrOpen: Int){
        // A status of 0 is reported as "close" and any other value as "open".
        val params = ReportParams.createParams("type", type).apply {
            if (closeOrOpen == 0){
                put("status", "close")
            }else{
                put("status", "open")
            }
        }
        // Sends the type and status params, serialized to JSON, together with the fixed numbers
        // -600 and 30.
        AnalyticsReporter.reportClickWithExtra(this, -600, 30, params.json.toString())
    }

}
