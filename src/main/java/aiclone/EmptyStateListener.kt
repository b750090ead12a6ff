package aiclone

/**
 * 语音房聊天面板的 AI 分身会话列表有无内容：为空时显示空态
 */
interface EmptyStateListener {
    fun setEmptyVisible(isVisible: Boolean)
}
