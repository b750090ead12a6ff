package com.ss.android.dypay.base

/**
 * The current payment call's session record under the name the heartbeat reads it by.
 */
typealias PaySession = DyPayConstants
