package event

/**
 * 树洞打招呼成功：id 为该树洞的 id
 */
class HiEvent(val id: Long)
