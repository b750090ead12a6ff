package cn.lannenia.peanut.bean.ai

/**
 * A cover version's like count and the user's like status (1 liked) after a like or unlike.
 */
class CoverLike(val like: Int = 0, val like_status: Int = 0)
