/*
 * Left and right names and avatars plus an SVGA URL, all required.
 */
package cn.lannenia.peanut.bean.room.blind

class LocalBindSuccessBean(
        val leftName: String,
        val leftAvatar: String,
        val rightName: String,
        val rightAvatar: String,
        val blindSvgaUrl: String
)
