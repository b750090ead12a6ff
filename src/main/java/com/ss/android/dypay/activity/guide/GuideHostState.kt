package com.ss.android.dypay.activity.guide

import com.ss.android.dypay.activity.heartbeat.HeartBeatReporter

/** The cashier host's state that outlives one launch: the heartbeat of the call to Douyin. */
class GuideHostState internal constructor(@JvmField internal var heartBeatReporter: HeartBeatReporter?)
