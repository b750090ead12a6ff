/*
 * Declares what a world message and headline publishing fragment receives: the headline diamond
 * limit, which may be null, and for each of the two publish requests either its result or an error
 * message with its code.
 */
package view

import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldMessageResponseBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 世界消息/头条发布 v层
 */
interface WorldView : BaseView<FragmentEvent> {

    fun onHeadLinesDiamonds(maxDiamonds: Int?)

    fun onPublishHeadLinesSuccess(bean: WorldHeadLinesVoBean?)

    fun onPublishHeadLinesFailed(errorMessage: String?, errorCode: String?)

    fun onPublishWorldMessageSuccess(bean: WorldMessageResponseBean?)

    fun onPublishWorldMessageFailed(errorMessage: String?, errorCode: String?)
}
