/*
 * Runs at most one face-verification session at a time. A session first waits until its owner is
 * resumed, then fetches the verify parameters from the server and passes them to
 * FaceVerifyManager. It then submits the returned order number and runs the caller's callback.
 * Every ending goes through detachAndTakeCallback, which sets finished, so late network or SDK
 * replies are ignored and the callback runs at most once. Cancelling a session, replacing it or
 * starting it after its owner is destroyed drops the callback. Ending when the owner is gone or
 * destroyed, or when a request fails, still runs it.
 */
package cn.lannenia.peanut.module.user.underage

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.chat.safe.AccountManager
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import net.gardanex.ApiException
import faceverify.FaceVerifyManager
import presenter.VerifyPresenter
import toast.ToastUtils
import java.lang.ref.WeakReference

object UnderageFaceAuthManager {
    /**
     * Errors with this code and a message get a dialog in showError; all other errors get a toast.
     */
    const val FACE_AUTH_ERROR_CODE = 1007

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Assigned only inside a main-thread block in startSession and cleared by releaseSession when
     * its session detaches.
     */
    private var currentSession: Session? = null

    /**
     * Returns the session at once, even when start() is only posted to the main thread. Calling
     * cancel() before the post runs makes the isFinished check skip the start.
     */
    fun startSession(
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner = activity,
        callback: (() -> Unit)? = null
    ): Session {
        val session = Session(activity, lifecycleOwner, callback)
        runOnMainThread {
            // Only one session may run at a time; the previous one is dropped without its callback.
            currentSession?.detachAndTakeCallback()
            if (session.isFinished()) {
                return@runOnMainThread
            }
            currentSession = session
            session.start()
        }
        return session
    }

    /**
     * Compares by identity, so a replaced session finishing late cannot clear its successor.
     */
    private fun releaseSession(session: Session) {
        if (currentSession === session) {
            currentSession = null
        }
    }

    /**
     * On the main thread the block runs synchronously; otherwise it is queued and runs later.
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    /**
     * Keeps the activity and owner only through weak references. The flags below keep each step
     * from running twice.
     */
    class Session(
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        private var callback: (() -> Unit)?
    ) : DefaultLifecycleObserver {
        private val activityRef = WeakReference(activity)
        private val ownerRef = WeakReference(lifecycleOwner)
        private val authPresenter = VerifyPresenter()

        private var finished = false
        /**
         * Never reset, so each session fetches at most once, however many times the owner resumes.
         */
        private var fetching = false
        /**
         * Set before the SDK call, so detaching also cancels verification that started even
         * without an id.
         */
        private var requested = false
        private var submitted = false
        /**
         * Stays 0 until startVerify returns, and detaching then cancels verification without an
         * id.
         */
        private var requestId = 0L

        /**
         * Must run on the main thread because it adds a lifecycle observer. A missing owner ends
         * the session with its callback; a destroyed one ends it without.
         */
        fun start() {
            if (finished) {
                return
            }
            val owner = ownerRef.get()
            if (owner == null) {
                finishSession()
                return
            }
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                detachAndTakeCallback()
                return
            }
            owner.lifecycle.addObserver(this)
            // Adding an observer to a resumed owner already delivers onResume, so this second call
            // hits the fetching guard.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                fetchVerifyInfo()
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            fetchVerifyInfo()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            finishSession()
        }

        fun isFinished(): Boolean = finished

        // Stops the session without invoking its callback.
        fun cancel() {
            detachAndTakeCallback()
        }

        private fun fetchVerifyInfo() {
            if (finished || fetching) {
                return
            }
            // getActivity is null when the owner is not resumed or the activity is finishing, and
            // the session then ends without its callback.
            if (getActivity() == null) {
                detachAndTakeCallback()
                return
            }
            fetching = true
            authPresenter.fetchVerifyInfo(object : HttpObserver<FaceVerifyInfoBean>() {
                override fun onNext(t: HttpResponse<FaceVerifyInfoBean>) {
                    super.onNext(t)
                    if (finished) {
                        return
                    }
                    val data = t.data
                    // All four values are passed to startVerify, so any blank one ends the
                    // session.
                    if (data == null || data.sign.isNullOrBlank() || data.nonce.isNullOrBlank() ||
                        data.face_id.isNullOrBlank() || data.order_no.isNullOrBlank()
                    ) {
                        ToastUtils.showAppResToast(R.string.server_error)
                        finishSession()
                        return
                    }
                    val currentActivity = getActivity()
                    if (currentActivity == null) {
                        finishSession()
                        return
                    }
                    startVerification(currentActivity, data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (finished) {
                        return
                    }
                    // Errors other than ApiException use code 0 and so never get the dialog.
                    showError(e.message, (e as? ApiException)?.code ?: 0)
                    finishSession()
                }
            })
        }

        private fun startVerification(
            activity: FragmentActivity,
            data: FaceVerifyInfoBean
        ) {
            if (finished) {
                return
            }
            requested = true
            try {
                requestId = FaceVerifyManager.getInstance().startVerify(activity,
                    AccountManager.getUid4(),
                    data.nonce,
                    data.order_no,
                    data.sign,
                    data.face_id,
                    object : FaceVerifyManager.FaceVerifyCallback {
                        override fun onSuccess(orderNo: String?) {
                            // SDK callbacks may come from another thread, so they hop to the main
                            // thread and recheck finished.
                            runOnMainThread {
                                if (finished) {
                                    return@runOnMainThread
                                }
                                // An orderNo of null or "  " falls back to data.order_no, which
                                // the fetch already found non-blank.
                                val confirmedOrderNo = orderNo?.takeIf { !it.isBlank() }
                                    ?: data.order_no ?: ""
                                submitOrderNo(confirmedOrderNo)
                            }
                        }

                        override fun onFail(orderNo: String?) {
                            runOnMainThread {
                                if (finished) {
                                    return@runOnMainThread
                                }
                                // A failed verification still submits, with an empty order number,
                                // so both outcomes end on the same path.
                                submitOrderNo("")
                            }
                        }
                    })
            } catch (throwable: Throwable) {
                showError(throwable.message, 0)
                finishSession()
            }
        }

        /**
         * The submitted flag keeps a second SDK callback from sending a second request.
         */
        private fun submitOrderNo(orderNo: String) {
            if (finished || submitted) {
                return
            }
            submitted = true
            authPresenter.submitOrder(orderNo, object : HttpObserver<Any>() {
                override fun onNext(t: HttpResponse<Any>) {
                    super.onNext(t)
                    if (finished) {
                        return
                    }
                    // Runs the callback on whatever thread delivered the response, without posting
                    // to the main thread.
                    finishAndReturn()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (finished) {
                        return
                    }
                    showError(e.message, (e as? ApiException)?.code ?: 0)
                    finishSession()
                }
            })
        }

        /**
         * Needs a resumed owner and an activity that is neither finishing nor destroyed.
         */
        private fun getActivity(): FragmentActivity? {
            val owner = ownerRef.get()
            if (owner == null || !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return null
            }
            return activityRef.get()
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
        }

        private fun showError(message: String?, code: Int) {
            val activity = getActivity()
            if (code == FACE_AUTH_ERROR_CODE &&
                activity != null &&
                !message.isNullOrBlank() &&
                activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            ) {
                // If building or showing the dialog throws, execution falls through to the toast
                // below.
                runCatching {
                    CommonDialog(activity).apply {
                        titleStyle.text = activity.getString(R.string.txt_cert_fail)
                        messageStyle.text = message
                        messageStyle.color = R.color.color_333333
                        messageStyle.textSize = 15
                        showNegative = false
                        positiveText = activity.getString(R.string.i_know)
                        show()
                    }
                }.onSuccess {
                    return
                }
            }
            if (!message.isNullOrBlank()) {
                ToastUtils.showAppTextToast(message)
            } else {
                ToastUtils.showAppResToast(R.string.server_error)
            }
        }

        /**
         * The callback runs on the main thread and only for the first caller to detach.
         */
        private fun finishSession() {
            runOnMainThread {
                val targetCallback = detachAndTakeCallback()
                targetCallback?.let { it() }
            }
        }

        private fun finishAndReturn() {
            val targetCallback = detachAndTakeCallback()
            targetCallback?.let { it() }
        }

        // Marks the session finished, releases its requests and observer, and hands back the pending callback once.
        fun detachAndTakeCallback(): (() -> Unit)? {
            if (finished) {
                return null
            }
            finished = true
            // Stops any server request still in flight, so its observer gets no further calls.
            authPresenter.cancel()
            if (requested) {
                if (requestId == 0L) {
                    FaceVerifyManager.getInstance().cancel()
                } else {
                    FaceVerifyManager.getInstance().cancel(requestId)
                }
            }
            ownerRef.get()?.lifecycle?.removeObserver(this)
            releaseSession(this)
            // Clears the field while returning it, so a later call cannot hand it out again.
            return callback.also { callback = null }
        }
    }
}
