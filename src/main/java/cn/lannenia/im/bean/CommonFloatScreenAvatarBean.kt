/*
 * Carries an avatar image and its dress-up frame, both optional.
 */
package cn.lannenia.im.bean

class CommonFloatScreenAvatarBean(
    val avatar: String? = null,
    val avatar_dress: String? = null
) {
}
