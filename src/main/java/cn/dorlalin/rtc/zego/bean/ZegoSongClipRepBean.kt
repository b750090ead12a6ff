/*
 * Wraps a nullable list of ZegoSongClipBean entries, which defaults to null.
 */
package cn.dorlalin.rtc.zego.bean

class ZegoSongClipRepBean(
    val resource_status: ArrayList<ZegoSongClipBean>? = null
)
