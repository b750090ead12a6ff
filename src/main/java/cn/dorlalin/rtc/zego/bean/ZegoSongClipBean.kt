/*
 * Plain data holder with three nullable fields, each given a default value.
 */
package cn.dorlalin.rtc.zego.bean

class ZegoSongClipBean(val has_clip: Int? = 0, val song_id: String? = "", val has_lyric_segment: Int? = 0)
