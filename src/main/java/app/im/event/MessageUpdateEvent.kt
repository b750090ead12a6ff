/*
 * Pairs a message wrapper with a Long time; both fields stay reassignable after construction.
 */
package app.im.event

import cn.lannenia.im.bean.IMessageWrapper

class MessageUpdateEvent(var wrapper: IMessageWrapper, var time: Long)
