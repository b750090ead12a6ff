/*
 * Tracking event whose toString gives its class name as the text.
 */
package event

/**
 * 打点事件：曲库搜索里确认选歌（加入播放列表）
 */
class a_steamer_musiclibrarychooseconfirm {
    override fun toString(): String = "a_steamer_musiclibrarychooseconfirm"
}
