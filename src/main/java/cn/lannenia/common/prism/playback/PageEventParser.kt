/*
 * Maps one tracking event onto an ItemInfo in a single pass; a null event gives null, and every
 * other call builds a fresh ItemInfo and a fresh extras map.
 */
package cn.lannenia.common.prism.playback

import analytics.TrackEvent
import app.model.ItemInfo

/**
 * 把一条埋点事件转成 ItemInfo：url 为事件 id，pageSize 为事件类型（0 为点击），
 * extras 为事件的页面（w）、viewPath（vp）等字段，键为它们上报时的名字。
 */
object PageEventParser {

    @JvmStatic
    fun parse(event: TrackEvent?): ItemInfo? {
        if (event == null) {
            return null
        }
        val info = ItemInfo()
        info.url = event.eventId
        info.pageSize = event.eventType
        info.timestamp = event.eventTime
        val extras = HashMap<String, String>()
        // Each optional field is put only when non-null, so an absent field leaves no key rather
        // than a null value, and an event with none of them gets an empty map, not null.
        event.window?.let { extras["w"] = it }
        event.viewPath?.let { extras["vp"] = it }
        event.viewId?.let { extras["vi"] = it }
        event.viewLabel?.let { extras["vl"] = it }
        event.webUrl?.let { extras["wu"] = it }
        event.h5Url?.let { extras["h5"] = it }
        info.extras = extras
        return info
    }
}
