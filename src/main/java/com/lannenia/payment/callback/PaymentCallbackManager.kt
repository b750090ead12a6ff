/*
 * Keeps one payment callback in a process-wide singleton and routes payment results and errors to
 * it. setCallback replaces any earlier callback and resets a processed flag. handlePaymentResult
 * delivers at most one result per registered callback: it sets that flag before dispatch and picks
 * the success, failed or cancelled method using the PaymentStatus checks. A result leaves the
 * callback registered, while handlePaymentError clears it after delivery. forceCleanup also drops
 * the stored context reference.
 */
package com.lannenia.payment.callback

import android.content.Context
import com.lannenia.payment.model.PaymentResult
import com.lannenia.payment.model.PaymentStatus
import com.lannenia.payment.utils.LogUtils
import java.lang.ref.WeakReference

/**
 * 支付回调管理器
 * 负责回调的中转和管理
 */
internal object PaymentCallbackManager {

    private const val TAG = "PaymentCallbackManager"

    /**
     * Only one callback is held at a time; a later setCallback drops the earlier one without
     * notifying it.
     */
    private var currentCallback: PaymentCallback? = null
    /**
     * A WeakReference to the application context, so this singleton does not keep the context
     * alive.
     */
    private var applicationContext: WeakReference<Context>? = null

    // 回调处理标记，防止重复回调
    private var isCallbackProcessed = false

    /**
     * 初始化回调管理器
     */
    fun init(context: Context) {
        applicationContext = WeakReference(context.applicationContext)
        LogUtils.d(TAG, "回调管理器初始化完成")
    }

    /**
     * 设置当前的回调
     * 注意：这里会覆盖之前的回调，确保同一时间只有一个活跃的回调
     */
    fun setCallback(callback: PaymentCallback) {
        // 在设置新回调前，先清理之前的回调
        clearCallback()

        currentCallback = callback
        isCallbackProcessed = false

        LogUtils.d(TAG, "设置支付回调: ${callback.javaClass.simpleName}")
    }

    /**
     * 清理当前回调
     */
    fun clearCallback() {
        LogUtils.d(TAG, "清理支付回调")
        currentCallback = null
        isCallbackProcessed = false
    }

    /**
     * 处理支付结果
     * 确保回调只被处理一次
     */
    fun handlePaymentResult(result: PaymentResult) {
        LogUtils.d(TAG, "开始处理支付结果: status=${result.status}, message=${result.message}")

        // 检查是否已经处理过回调，防止重复处理
        if (isCallbackProcessed) {
            LogUtils.w(TAG, "回调已被处理，忽略重复调用: ${result.status}")
            return
        }

        // Read into a local so the smart cast holds, and so a clearCallback made from inside the
        // callback does not affect this dispatch.
        val callback = currentCallback
        if (callback == null) {
            LogUtils.w(TAG, "回调未设置，无法处理结果")
            return
        }

        LogUtils.d(TAG, "找到回调实例: ${callback.javaClass.simpleName}")
        // Set before dispatch, so any later call is ignored until setCallback or clearCallback
        // resets it. This includes a re-entrant call made from inside the callback.
        isCallbackProcessed = true

        try {
            when {
                PaymentStatus.isSuccess(result.status) -> {
                    LogUtils.d(TAG, "通知支付成功")
                    try {
                        callback.onPaymentSuccess(result)
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "调用onPaymentSuccess时发生异常", e)
                    }
                }

                PaymentStatus.isFailed(result.status) -> {
                    LogUtils.d(TAG, "通知支付失败")
                    try {
                        callback.onPaymentFailed(result)
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "调用onPaymentFailed时发生异常", e)
                    }
                }

                PaymentStatus.isCancelled(result.status) -> {
                    LogUtils.d(TAG, "通知支付取消")
                    try {
                        callback.onPaymentCancelled(result)
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "调用onPaymentCancelled时发生异常", e)
                    }
                }

                else -> {
                    // Any status that none of the three checks accepts is reported through
                    // onPaymentFailed. The order of the checks decides which method runs if a
                    // status passes more than one.
                    LogUtils.d(TAG, "未知状态，默认为失败")
                    try {
                        callback.onPaymentFailed(result)
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "调用onPaymentFailed(未知状态)时发生异常", e)
                    }
                }
            }
        } catch (e: Exception) {
            // Each callback call has its own catch, so this is reached only when a PaymentStatus
            // check or a log call throws. That exception is then passed to onPaymentError.
            LogUtils.e(TAG, "处理支付结果时发生异常", e)
            try {
                callback.onPaymentError(e)
            } catch (e2: Exception) {
                LogUtils.e(TAG, "回调onPaymentError时发生异常", e2)
            }
        } finally {
            // 不自动清理回调
            LogUtils.d(TAG, "支付结果处理完成，回调状态保持")
        }
    }

    /**
     * 处理支付错误
     */
    fun handlePaymentError(error: Throwable) {
        LogUtils.e(TAG, "处理支付错误: ${error.message}")

        val callback = currentCallback
        if (callback == null) {
            LogUtils.w(TAG, "回调未设置")
            return
        }

        // Unlike handlePaymentResult, this ignores the processed flag and clears the callback
        // afterwards. Results that arrive later are then dropped with a "not set" warning.
        try {
            callback.onPaymentError(error)
        } catch (e: Exception) {
            LogUtils.e(TAG, "回调onPaymentError时发生异常", e)
        } finally {
            clearCallback()
        }
    }

    /**
     * 检查是否有待处理的回调
     */
    fun hasActiveCallback(): Boolean {
        // Still true after a result has been delivered, because handlePaymentResult leaves the
        // callback in place.
        return currentCallback != null
    }

    /**
     * 强制清理所有引用
     */
    fun forceCleanup() {
        LogUtils.w(TAG, "强制清理所有回调引用")
        clearCallback()
        // Clears the referent before dropping the reference itself.
        applicationContext?.clear()
        applicationContext = null
    }
}
