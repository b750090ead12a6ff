/*
 * Wraps a single attachment bean in a field set once at construction.
 */
package app.im.event

import cn.lannenia.im.custom.IAttachmentBean

class CustomAttachmentEvent(val attachment: IAttachmentBean)
