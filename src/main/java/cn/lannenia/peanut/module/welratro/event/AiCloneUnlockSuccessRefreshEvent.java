/*
 * Carries no fields or logic; only the type itself carries meaning to receivers.
 */
package cn.lannenia.peanut.module.welratro.event;

import androidx.annotation.Keep;

@Keep
public final class AiCloneUnlockSuccessRefreshEvent {
    public AiCloneUnlockSuccessRefreshEvent() {
    }
}
