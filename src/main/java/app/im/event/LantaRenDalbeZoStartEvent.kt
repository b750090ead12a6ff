/*
 * Wraps one LantaRenDalbeZoStartAttachment in a field set once at construction.
 */
package app.im.event

import cn.lannenia.im.custom.command.LantaRenDalbeZoStartAttachment

class LantaRenDalbeZoStartEvent(val attachment: LantaRenDalbeZoStartAttachment)
