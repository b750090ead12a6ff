package cn.lannenia.peanut.module.lantaren.module.attack.event;

import androidx.annotation.Keep;

@Keep
public final class ReadyAttachExpeditionEvent {
    private final long lantaRenId;

    /**
     * lantaRenId is stored as given, with no check for zero or negative ids.
     */
    public ReadyAttachExpeditionEvent(long lantaRenId) {
        this.lantaRenId = lantaRenId;
    }

    public final long getLantaRenId() {
        return this.lantaRenId;
    }
}
