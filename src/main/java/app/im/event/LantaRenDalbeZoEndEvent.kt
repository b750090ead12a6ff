/*
 * Wraps one LantaRenDalbeZoEndAttachment in a field set once at construction.
 */
package app.im.event

import cn.lannenia.im.custom.command.LantaRenDalbeZoEndAttachment

class LantaRenDalbeZoEndEvent(val attachment: LantaRenDalbeZoEndAttachment)
