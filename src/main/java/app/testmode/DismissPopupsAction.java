/*
 * Kotlin no-argument function whose invoke asks PopupManager to show its queued popups and returns
 * Unit; neither constructor keeps any state.
 */
package app.testmode;

import cn.lannenia.peanut.popup.PopupManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissPopupsAction implements Function0 {
    public DismissPopupsAction() {
    }

    @Override
    public final Object invoke() {
        PopupManager.showQueuedPopups();
        return Unit.INSTANCE;
    }

    public DismissPopupsAction(int ignored) {
    }
}
