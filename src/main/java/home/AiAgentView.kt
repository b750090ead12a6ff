package home

import cn.lannenia.peanut.bean.welratro.AIAgentRecommendList
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import mvp.BaseView

/**
 * The AI agent card page: one page of recommended agents (type 1 is a first page, any other an
 * appended one), or the failure of the request.
 */
interface AiAgentView : BaseView<ChatData> {
    fun onRecommendResult(type: Int, list: AIAgentRecommendList?)

    fun onRecommendFailed(code: String?, msg: String?)
}
