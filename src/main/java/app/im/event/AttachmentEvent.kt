/*
 * Carries one attachment bean and an integer index, both fixed at construction.
 */
package app.im.event

import cn.lannenia.im.custom.IAttachmentBean

class AttachmentEvent(val attachment: IAttachmentBean, val index: Int)
