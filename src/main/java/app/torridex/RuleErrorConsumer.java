/*
 * RxJava error callback for the rule request: casts the item to Throwable and passes it to
 * TorriDexManager.handleRuleError.
 */
package app.torridex;

import io.reactivex.functions.Consumer;

public final class RuleErrorConsumer implements Consumer {
    @Override // Consumer
    public final void accept(Object obj) {
        TorriDexManager.handleRuleError((Throwable) obj);
    }
}
