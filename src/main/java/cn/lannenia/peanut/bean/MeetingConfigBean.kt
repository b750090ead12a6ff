/*
 * Holds nullable tag strings for audio and video quick meetings.
 */
package cn.lannenia.peanut.bean

data class MeetingConfigBean(
    val audio_quick_meeting_tag: String?,
    val video_quick_meeting_tag: String?,
)
