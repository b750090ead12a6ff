package cn.lannenia.im

import android.content.Context
import antispam.ChatUserInfo
import antispam.MessageFilter
import antispam.NoticeSettingProvider
import cn.lannenia.im.utils.ResultCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * The chat layer's hold on the chat SDK: the signed-in user (set by [init] from the application),
 * the login to the chat server with that user's account and token, the login state, and the SDK's
 * message service. The user stands under the names that the callers read it by: [instance],
 * [userInfo], [currentUser], [currentUserInfo] and [chatUserInfo].
 */
object IMManager {

    @JvmField
    var instance: ChatUserInfo? = null

    @JvmField
    var userInfo: ChatUserInfo? = null

    @JvmField
    var currentUser: ChatUserInfo? = null

    @JvmField
    var currentUserInfo: ChatUserInfo? = null

    lateinit var chatUserInfo: ChatUserInfo

    @JvmField
    var sdkOptions: SDKOptions? = null

    @JvmField
    var noticeSettingProvider: NoticeSettingProvider? = null

    /**
     * The server's clock less this device's, in ms; message queries that start "now" add it.
     */
    @JvmField
    var TIME_OFFSET: Long = 0L

    var serverTimeDiff: Long
        get() = TIME_OFFSET
        set(value) {
            TIME_OFFSET = value
        }

    private var appKey: String? = null
    private var loginState: StatusCode = StatusCode.UNLOGIN
    private var loginStamp: Long = 0L
    private var currentRoomId: String? = null
    private val waiting = ArrayList<ResultCallback>()
    private val onlineObserver = Observer<StatusCode> { status -> onLoginState(status) }

    /**
     * Called once by the application: keeps the user and starts hearing the SDK's login state.
     * [roomId] names the chat room that the user is in from the start, if any.
     */
    @JvmStatic
    fun init(context: Context, user: ChatUserInfo, appKey: String, roomId: String?) {
        this.appKey = appKey
        instance = user
        userInfo = user
        currentUser = user
        currentUserInfo = user
        chatUserInfo = user
        noticeSettingProvider = user
        if (sdkOptions == null) sdkOptions = SDKOptions()
        currentRoomId = roomId?.takeIf { it.isNotEmpty() }
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(onlineObserver, false)
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(onlineObserver, true)
    }

    private fun onLoginState(status: StatusCode) {
        loginState = status
        if (status == StatusCode.LOGINED) {
            loginStamp = System.currentTimeMillis()
        }
        if (status != StatusCode.LOGINING && status != StatusCode.CONNECTING) {
            val callbacks = ArrayList(waiting)
            waiting.clear()
            for (callback in callbacks) {
                if (status == StatusCode.LOGINED) callback.onSuccess() else callback.onFailed(status.ordinal)
            }
        }
    }

    /**
     * The user's chat account and token, or null before [init] or without an account.
     */
    @JvmStatic
    fun getLoginInfo(): LoginInfo? {
        val user = instance ?: return null
        val account = user.accountId
        if (account.isNullOrEmpty()) return null
        return LoginInfo(account, user.token)
    }

    @JvmStatic
    fun getLoginUser(): LoginInfo? = getLoginInfo()

    /**
     * Logs in to the chat server with [getLoginInfo]; the callback hears the outcome.
     */
    @JvmStatic
    fun login(callback: ResultCallback?) {
        val info = getLoginInfo()
        if (info == null) {
            callback?.onFailed(StatusCode.UNLOGIN.ordinal)
            return
        }
        loginState = StatusCode.LOGINING
        NIMClient.getService(AuthService::class.java).login(info).setCallback(object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo) {
                onLoginState(StatusCode.LOGINED)
                callback?.onSuccess()
            }

            override fun onFailed(code: Int) {
                onLoginState(StatusCode.PWD_ERROR)
                callback?.onFailed(code)
            }

            override fun onException(exception: Throwable) {
                onLoginState(StatusCode.NET_BROKEN)
                callback?.onFailed(-1)
            }
        })
    }

    /**
     * Hears the end of the login that is under way.
     */
    @JvmStatic
    fun waitForLogin(callback: ResultCallback) {
        if (loginState == StatusCode.LOGINED) {
            callback.onSuccess()
        } else {
            waiting.add(callback)
        }
    }

    @JvmStatic
    fun logout(callback: ResultCallback?) {
        NIMClient.getService(AuthService::class.java).logout()
        loginState = StatusCode.UNLOGIN
        loginStamp = 0L
        callback?.onSuccess()
    }

    @JvmStatic
    fun logout() = logout(null)

    /**
     * Forgets the user that [init] kept, until the next init: the settings page's logout.
     */
    @JvmStatic
    fun release() {
        instance = null
        userInfo = null
        currentUser = null
        currentUserInfo = null
        noticeSettingProvider = null
    }

    @JvmStatic
    fun isLogin(): Boolean = loginState == StatusCode.LOGINED

    /**
     * True while a login is under way: what enters a chat room then waits for its end.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = loginState == StatusCode.LOGINING || loginState == StatusCode.CONNECTING

    @JvmStatic
    fun needsLogin(): Boolean = loginState != StatusCode.LOGINED

    @JvmStatic
    fun getLoginState(): StatusCode = loginState

    /**
     * When the current login succeeded; 0 while logged out.
     */
    @JvmStatic
    fun getLoginStamp(): Long = loginStamp

    val uid: Long
        @JvmName("uidOf") get() = instance?.uid ?: 0L

    @JvmStatic
    fun getUid(): Long = uid

    @JvmStatic
    fun getUserId(): Long = uid

    @JvmStatic
    fun currentUserId(): Long = uid

    @JvmStatic
    fun getCurrentUid(): Long = uid

    @JvmStatic
    fun getLoginUid(): Long = uid

    @JvmStatic
    val nick: String?
        get() = instance?.nick

    @JvmStatic
    val avatar: String?
        get() = instance?.avatar

    /**
     * The SDK's message service, under the names the callers use.
     */
    /**
     * The status-bar notice of new messages as the user's notice settings ask: a sound when sound
     * is 1, vibration when shake is 1, and do-not-disturb when dnd is 1.
     */
    @JvmStatic
    fun getStatusBarNotificationConfig(): StatusBarNotificationConfig {
        val setting = noticeSettingProvider?.noticeSetting
        return StatusBarNotificationConfig().apply {
            ring = setting?.sound == 1
            vibrate = setting?.shake == 1
            downTimeToggle = setting?.dnd == 1
        }
    }

    @JvmStatic
    fun getMsgService(): MsgService = NIMClient.getService(MsgService::class.java)

    @JvmStatic
    fun getChatService(): MsgService = getMsgService()

    @JvmStatic
    fun getInstance(): MsgService = getMsgService()

    /**
     * Messages hidden for the signed-in user never reach the lists.
     */
    @JvmStatic
    fun isIgnored(message: IMMessage): Boolean = MessageFilter.isHiddenForUser(message, uid)

    /**
     * Leaves the chat room that the user is in, if any.
     */
    @JvmStatic
    fun exitChatRoom() {
        val roomId = currentRoomId ?: return
        currentRoomId = null
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
    }
}
