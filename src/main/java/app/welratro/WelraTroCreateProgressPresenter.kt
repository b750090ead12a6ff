/*
 * Singleton presenter for avatar creation, avatar info lookup and the unlock pop. Network calls
 * each build a new WelraTroModel and pass a nested HttpObserver that turns the response into
 * toasts, navigation or a caller callback. The unlock pop uses shared state. showUnlockTip stores
 * the attachment, sets unlockPending and emits a show event. A later scheduleDismiss or
 * scheduleDismissIfNotInLantaRen consumes the pending flag and queues a delayed message, and the
 * main-looper handler emits the hide event when it arrives. clearState resets the keys, flag,
 * attachment and queued message together.
 */
package app.welratro

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.MainThread
import alterex.WelraTroModel
import app.chat.safe.AccountManager
import app.event.WelraTroUnlockPopShowHideEvent
import app.net.HttpObserver
import app.route.RouteUtil
import app.util.ActivityStack
import app.util.AppContextHolder
import app.util.Logger3
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.custom.command.WelraTroUnlockUserAttachment
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import cn.lannenia.peanut.module.welratro.bean.CreateAvatarRequestBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import cn.dorlalin.rtc.R as RS
import network.error.ServerError
import toast.ToastUtils

class WelraTroCreateProgressPresenter {
    companion object {
        @Volatile
        private var instance: WelraTroCreateProgressPresenter? = null

        @JvmStatic
        fun getInstance(): WelraTroCreateProgressPresenter {
            // The second null check inside synchronized stops two threads that both missed the
            // fast path from each creating an instance. @Volatile makes the published instance
            // visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: WelraTroCreateProgressPresenter().also { instance = it }
            }
        }
    }

    /**
     * This what code is used by send, remove and hasMessages, so only the unlock-hide message is
     * touched.
     */
    private val unlockTipMessageWhat = 101
    private val unlockTipDelayMs = 10_000L

    /**
     * Set by showUnlockTip and consumed by either schedule method, so each show queues at most one
     * delayed hide.
     */
    private var unlockPending = false
    var unlockAttachment: WelraTroUnlockUserAttachment? = null

    private val shownKeys = HashSet<String>()

    // Hides the unlock pop once the delayed message fires
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Messages with any other what value are ignored.
            if (msg.what == unlockTipMessageWhat) {
                user.tags.Logger2.log(WelraTroUnlockPopShowHideEvent(false))
            }
        }
    }

    fun createAvatar(
        requestBean: CreateAvatarRequestBean,
        callback: ((WelraTroInfoBean?, String?) -> Unit)? = null
    ) {
        Logger3.d("WelraTroCreateProgressPresenter", "createAvatar: starting avatar creation")
        WelraTroModel().createAvatar(requestBean, CreateAvatarCallback(callback))
    }

    /**
     * On success the callback gets (bean, "0"). On failure it gets (null, code). On error it gets
     * (null, the ServerError code or null). Both failure paths toast first.
     */
    class CreateAvatarCallback(
        private val callback: ((WelraTroInfoBean?, String?) -> Unit)?
    ) : HttpObserver<WelraTroInfoBean>() {
        override fun onFail(message: String?, code: String?) {
            // A null or empty server message falls back to the net_gardanex string, so the toast
            // never shows blank text.
            val msg = if (message.isNullOrEmpty()) {
                AppContextHolder.getContext().getString(RS.string.net_gardanex)
            } else {
                message
            }
            ToastUtils.showAppTextToast(msg)
            callback?.invoke(null, code)
        }

        override fun onSuccess(bean: WelraTroInfoBean) {
            callback?.invoke(bean, "0")
        }

        override fun onError(e: Throwable) {
            val msg = if (e.message.isNullOrEmpty()) {
                AppContextHolder.getContext().getString(RS.string.net_gardanex)
            } else {
                e.message
            }
            ToastUtils.showAppTextToast(msg)
            // A ServerError passes its code; any other throwable passes a null code.
            if (e is ServerError) {
                callback?.invoke(null, e.code)
            } else {
                callback?.invoke(null, null)
            }
        }
    }

    /**
     * Cancels any queued delayed hide and then emits the hide event at once rather than waiting 10
     * s.
     */
    fun clearState() {
        shownKeys.clear()
        unlockPending = false
        unlockAttachment = null
        handler.removeMessages(unlockTipMessageWhat)
        user.tags.Logger2.log(WelraTroUnlockPopShowHideEvent(false))
    }

    fun fetchAvatarInfoAndOpenTagEdit() {
        WelraTroModel().getWelraTroInfo(OpenTagEditCallback(),"ai_agent")
    }

    fun fetchAvatarInfo(callback: ((WelraTroInfoBean?) -> Unit)? = null) {
        WelraTroModel().getWelraTroInfo(
            AvatarInfoCallback(callback),
            "ai_agent"
        )
    }

    class OpenTagEditCallback : HttpObserver<WelraTroInfoBean>() {
        override fun onNetworkError() {
            ToastUtils.showAppResToast(RS.string.net_gardanex)
        }

        override fun onNext(t: HttpResponse<WelraTroInfoBean>) {
            super.onNext(t)
            // With no data it toasts and returns without navigating.
            if (t.data == null) {
                ToastUtils.showAppResToast(RS.string.net_gardanex)
                return
            }
            val bundle = Bundle()
            bundle.putString(
                "extra_user_name",
                AccountManager.getNickName().orEmpty()
            )
            bundle.putInt(
                "extra_user_gender",
                t.data?.sex ?: 1
            )
            bundle.putInt(
                "extra_user_age",
                t.data?.age ?: 24
            )
            bundle.putParcelable("object", t.data)
            // Marks the tag edit screen as opened from this create-progress flow.
            bundle.putBoolean("extra_from_create_progress", true)
            RouteUtil.navigateTo("/main/ai_avatar_tag_edit", bundle)
        }
    }

    /**
     * The callback receives the info bean, or null after a network error or an empty response.
     */
    class AvatarInfoCallback(
        private val callback: ((WelraTroInfoBean?) -> Unit)?
    ) : HttpObserver<WelraTroInfoBean>() {
        override fun onNetworkError() {
            ToastUtils.showAppResToast(RS.string.net_gardanex)
            callback?.invoke(null)
        }

        override fun onNext(t: HttpResponse<WelraTroInfoBean>) {
            super.onNext(t)
            if (t.data == null) {
                ToastUtils.showAppResToast(RS.string.net_gardanex)
                callback?.invoke(null)
                return
            }
            val bundle = Bundle()
            bundle.putString(
                "extra_user_name",
                AccountManager.getNickName().orEmpty()
            )
            bundle.putInt(
                "extra_user_gender",
                t.data?.sex ?: 1
            )
            bundle.putInt(
                "extra_user_age",
                t.data?.age ?: 24
            )
            bundle.putParcelable("object", t.data)
            callback?.invoke(t.data)
        }
    }


    @MainThread
    fun hasShownKey(key: String): Boolean {
        return shownKeys.contains(key)
    }

    @MainThread
    fun markKeyShown(key: String) {
        shownKeys.add(key)
    }



    /**
     * Removing any queued hide first stops a timer from an earlier show from hiding this new pop.
     */
    fun showUnlockTip(attachmentBean: WelraTroUnlockUserAttachment) {
        handler.removeMessages(unlockTipMessageWhat)
        unlockPending = true
        unlockAttachment = attachmentBean
        // Because unlockAttachment refers to the passed object, this writes the default tip into
        // the caller's attachment.
        if (attachmentBean.popMsg.isNullOrEmpty()) {
            unlockAttachment?.popMsg = UiUtils.getString(R.string.txt_ai_avatar_unlock_tip)
        }
        user.tags.Logger2.log(WelraTroUnlockPopShowHideEvent(true))
    }

    /**
     * While LantaRenActivity is on top, unlockPending stays true so a later call can still
     * schedule the hide.
     */
    fun scheduleDismissIfNotInLantaRen(): Boolean {
        // Returns false with no side effect when no show is pending.
        if (!unlockPending) return false
        val top = ActivityStack.getInstance().topActivity
        // While LantaRenActivity is on top, the method returns false and leaves the flag
        // untouched.
        return if (top is LantaRenActivity) {
            false
        } else {
            unlockPending = false
            // The pending flag is already cleared here, so if a hide is already queued, no second
            // message is added and the result is false.
            if (handler.hasMessages(unlockTipMessageWhat)) {
                return false
            }
            // True means a new hide was queued, which fires after unlockTipDelayMs (10 000 ms).
            handler.sendEmptyMessageDelayed(unlockTipMessageWhat, unlockTipDelayMs)
            true
        }
    }

    fun scheduleDismiss(): Boolean {
        // Same consume-and-queue steps as above, but with no check of the top activity.
        if (!unlockPending) return false
        unlockPending = false
        if (handler.hasMessages(unlockTipMessageWhat)) {
            return false
        }
        handler.sendEmptyMessageDelayed(unlockTipMessageWhat, unlockTipDelayMs)
        return true
    }
}
