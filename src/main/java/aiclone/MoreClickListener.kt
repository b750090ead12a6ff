/*
 * Switches the AI clone chat page to the choose-chat page when its more button is clicked.
 */
package aiclone

import android.view.View
import cn.lannenia.peanut.module.message.lantaren.ui.ImChatAiCloneFragment

/**
 * 语音房聊天面板 AI 分身页的“更多”：切到选择聊天页
 */
class MoreClickListener(private val fragment: ImChatAiCloneFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.switchToChooseImChat()
    }
}
