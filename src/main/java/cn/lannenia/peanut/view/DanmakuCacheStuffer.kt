package cn.lannenia.peanut.view

import android.content.Context
import z10.b_2

/**
 * What draws the drifting bottle screen's hint danmakus: the danmaku engine's plain stuffer, for the
 * screen's context.
 */
class DanmakuCacheStuffer(val context: Context) : b_2()
