/*
 * Defines an event that carries an optional bargain-success attachment, which is null when none is
 * given.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.event

import androidx.annotation.Keep
import cn.lannenia.im.custom.guardian.BargainSuccessAttachment

@Keep
class ToggleBargainSuccessEvent(val attachment: BargainSuccessAttachment? = null)
