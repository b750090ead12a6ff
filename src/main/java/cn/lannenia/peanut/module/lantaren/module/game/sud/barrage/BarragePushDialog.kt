/*
 * Shows a centred, frameless dialog that requests push info for the current LantaRenManager
 * session. It fills in the push URL, key and game code, each with a copy-to-clipboard button.
 * onCreate sets the style, onCreateView returns the lazily inflated binding, and onViewCreated
 * wires the buttons and starts the request. The request's subscription lives in disposables and is
 * cleared in onDestroyView.
 */
package cn.lannenia.peanut.module.lantaren.module.game.sud.barrage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import lantaren.barrage.PushApi
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.PushInfo
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.utils.ClipboardUtils
import app.ui.binding.DialogBarragePushBinding
import app.net.HttpObserver
import app.net.SignParams
import app.api.RxFlatMapHelper
import app.rx.RxSchedulers
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamUtil
import io.reactivex.disposables.CompositeDisposable

class BarragePushDialog : BaseDialogFragment() {
    /**
     * The API instance is created once, when the fragment object is constructed.
     */
    private val pushApi = ApiServiceFactory.createApi(PushApi::class.java, "create(...)")

    /**
     * clear() in onDestroyView disposes the subscriptions but leaves this container usable for a
     * later onViewCreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Inflated on first access through the fragment's layoutInflater and then kept for the life of
     * this fragment instance.
     */
    private val bindingLazy = lazy {
        DialogBarragePushBinding.inflate(layoutInflater)
    }

    private fun getBinding(): DialogBarragePushBinding = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.no_background_dialog
        )
    }


    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The base attributes are applied first, then gravity is forced to centre.
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the pending request here stops onNext or onError from running after the view
        // is gone.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancel simply dismisses the dialog through the nested listener.
        getBinding().tvCancel.setOnClickListener(DismissClickListener(this@BarragePushDialog))
        getBinding().copyPushUrl.setOnClickListener {
            // Copies whatever the view currently shows, so tapping before the response arrives
            // copies the layout's initial text.
            ClipboardUtils.copyText(
                getBinding().pushUrlTv.getText()
            )
            ToastUtils.toast(this, R.string.copied)
        }
        getBinding().copyPushSec.setOnClickListener {
            ClipboardUtils.copyText(
                getBinding().pushSecTv.getText()
            )
            ToastUtils.toast(this, R.string.copied)
        }
        getBinding().copyGameCode.setOnClickListener {
            ClipboardUtils.copyText(
                getBinding().gameCodeTv.getText()
            )
            ToastUtils.toast(this, R.string.copied)
        }

        val paramsBuilder = SignParams.ParamsBuilder()

        paramsBuilder.params.put("lantaRenId", LantaRenManager.getInstance().lantaRenId)
        // The builder's lantaRenId entry, the "liveRecordId" key and the session value go to
        // buildParams. Its result is forced non-null with !!, so a null return throws before any
        // request is made.
        val params = RequestParamUtil.buildParams(
            paramsBuilder.params,
            "liveRecordId",
            LantaRenManager.getInstance().sessionDuration,
            paramsBuilder
        )
        // subscribeWith returns the observer itself, which is the Disposable added to disposables.
        // Schedulers are applied before subscription so the callbacks can touch views.
        disposables.add(RxFlatMapHelper.flatMapHttp(pushApi.getPushInfo(params!!))
            .compose(RxSchedulers.applySchedulers()).subscribeWith(object :
                HttpObserver<PushInfo>(0) {
                override fun onNext(t: HttpResponse<PushInfo>) {
                    super.onNext(t)
                    // All three fields come from the response's data object and fill the views the
                    // copy buttons read.
                    getBinding().pushUrlTv.setText(t.data.push_url)
                    getBinding().pushSecTv.setText(t.data.key)
                    getBinding().gameCodeTv.setText(t.data.code)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // After the base observer's handling, the error is also shown as a toast. The
                    // text views keep their previous contents.
                    ToastUtils.toastError(e)
                }
            }))
    }

    /**
     * Holds a direct reference to the dialog only so that a click can dismiss it.
     */
    private class DismissClickListener(val dialog: BarragePushDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

}
