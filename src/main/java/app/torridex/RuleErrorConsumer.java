package app.torridex;

import app.task2.g_2;

/**
 * Error callback for the rule request. The value is cast to Throwable before it reaches the
 * manager.
 */
public final class RuleErrorConsumer implements g_2 {
    @Override // vx0.g_2
    public final void accept(Object obj) {
        TorriDexManager.handleRuleError((Throwable) obj);
    }
}
