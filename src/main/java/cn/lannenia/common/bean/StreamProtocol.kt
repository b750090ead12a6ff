/*
 * The protocol kinds a pulled stream can be tagged with, UNKNOWN included.
 */
package cn.lannenia.common.bean

/**
 * 拉流协议类型
 */
enum class StreamProtocol {
    RTMP,
    HTTP_FLV,
    HLS,
    DASH,
    UNKNOWN
}
