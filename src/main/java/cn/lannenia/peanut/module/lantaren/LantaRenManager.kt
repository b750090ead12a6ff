package cn.lannenia.peanut.module.lantaren

import app.h5game.H5GameMode
import app.observer.BaseSubscriber
import app.observer.NetErrorSubscriber
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.bean.keep.LantaRenUserEnterOrLeaveBean
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenSeatApplyBean
import cn.lannenia.peanut.util.UiUtils
import eventbus.throttle.RefreshEvent
import net.gardanex.ApiException
import user.tags.Logger2
import lantaren.seat.CpPkApplyFunc

/**
 * 语音房间管理器
 *
 */
class LantaRenManager {

    //自定义成功吐司
    class ToastSuccessSubscriber : NetErrorSubscriber<String>() {
        /**
         * The fixed success toast ignores the returned string, including null.
         */
        override fun onNext(string: String?) {
            UiUtils.showSuccessToast(R.string.toast_operator_success)
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            // A null exception or null message falls back to the generic network error text.
            val msg = e?.message ?: MainApplication.getAppContext().getString(R.string.net_gardanex)
            UiUtils.showToast(msg)
        }
    }

    class EnterLeaveSubscriber(val callback: Function1<LantaRenUserEnterOrLeaveBean, Unit>) :
        NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>() {
        override fun onNext(t: LantaRenUserEnterOrLeaveBean) {
            callback.invoke(t)
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            val msg = e.message ?: UiUtils.getStringRes(R.string.net_gardanex)
            UiUtils.showToast(msg)
        }
    }

    class SeatApplySubscriber : CpPkApplyFunc() {
        override fun onNext(bean: LantaRenSeatApplyBean) {
            super.onNext(bean)
            // The refresh event goes out only in landscape H5 game mode; in portrait a successful
            // apply sends nothing extra.
            if (H5GameMode.isLandscape()) {
                Logger2.impl.log(RefreshEvent(0))
            }
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            UiUtils.showError(e)
        }
    }

    class SeatApplyCallbackSubscriber(val callback: Function1<Boolean, Unit>) :
        CpPkApplyFunc() {
        override fun onNext(bean: LantaRenSeatApplyBean) {
            // The base handler runs first, then the caller hears true.
            super.onNext(bean)
            callback.invoke(true)
            if (H5GameMode.isLandscape()) {
                Logger2.impl.log(RefreshEvent(0))
            }
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            callback.invoke(false)
            // A null message and an empty one both fall back to the retry-later text, so the toast
            // is never blank.
            val msg = e?.message ?: ""
            UiUtils.showToast(
                if (msg.isNotEmpty())
                    msg
                else
                    CommonUtils2.getFormattedString(R.string.try_again_later)
            )
        }
    }

    class SeatApplyErrorSubscriber : CpPkApplyFunc() {
        override fun onNext(bean: LantaRenSeatApplyBean) {
            super.onNext(bean)
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            UiUtils.showToast(e.message ?: UiUtils.getStringRes(R.string.net_gardanex))
        }
    }

    class MessageExtSubscriber(private val key: String?, private val manager: LantaRenManager) :
        NetErrorSubscriber<String>() {
        override fun onNext(s: String) {
            // With a null key the result is dropped and no kick is made.
            key?.let {
                manager.kickMember(it, s)
            }
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            UiUtils.showError(e)
        }
    }

    class SeatApplyDelegateSubscriber(
        private val delegate: BaseSubscriber<LantaRenSeatApplyBean>?
    ) : NetErrorSubscriber<LantaRenSeatApplyBean>() {

        override fun onNext(t: LantaRenSeatApplyBean?) {
            // The delegate is optional. It is told first, then the landscape refresh follows.
            delegate?.onNext(t)
            if (H5GameMode.isLandscape()) {
                Logger2.impl.log(RefreshEvent(0))
            }
        }

        override fun onError(e: ApiException?) {
            // The error is toasted here before the delegate receives it.
            super.onError(e)
            UiUtils.showError(e)
            delegate?.onError(e)
        }
    }
}
