/*
 * Defines a pay-event logging singleton reached through get(). Its logEvent overloads fill in
 * defaults and forward to logEventFull: an empty secState and args, a null label and a null
 * routeGift. logPayEvent takes an extra PayLogParam. The constructor is private, so get() is the
 * only way to obtain an instance.
 */
package app.pay.log

import android.content.Context
import androidx.annotation.Size
import cn.lannenia.peanut.bean.recharge.PayLogParam

class PayLogger private constructor() {

    fun logEvent(
        context: Context,
        @Size(min = 1L, max = 40L) eventName: String,
        roomId: Int?,
        rechargeId: Int?
    ) {
        // Forwards with an empty secState and the defaults for the remaining arguments.
        logEvent(context, eventName, roomId, rechargeId, "")
    }

    @JvmOverloads
    fun logEvent(
        context: Context,
        @Size(min = 1L, max = 40L) eventName: String,
        roomId: Int?,
        rechargeId: Int?,
        secState: String?,
        args: String = "",
        label: String? = null
    ) {
        // A routeGift of null is always passed from here; callers that need it call logEventFull
        // directly.
        logEventFull(context, eventName, roomId, rechargeId, secState, args, label, null)
    }

    fun logEventFull(
        context: Context,
        @Size(min = 1L, max = 40L) eventName: String,
        roomId: Int?,
        rechargeId: Int?,
        secState: String?,
        args: String = "",
        label: String? = null,
        routeGift: String? = null
    ) {
    }

    @JvmOverloads
    fun logPayEvent(
        context: Context,
        @Size(min = 1L, max = 40L) eventName: String,
        roomId: Int?,
        rechargeId: Int?,
        secState: String?,
        args: String = "",
        label: String? = null,
        routeGift: String? = null,
        payParam: PayLogParam?
    ) {
    }

    companion object {
        // Created on first access
        private var instance: PayLogger? = null
            get() {
                // The instance is created on the first read and reused after that.
                if (field == null) {
                    field = PayLogger()
                }
                return field
            }

        fun get(): PayLogger {
            // The getter above never yields null, so this assertion cannot fail.
            return instance!!
        }
    }
}
