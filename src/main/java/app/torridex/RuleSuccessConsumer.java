package app.torridex;

import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TorriDexBean;

import io.reactivex.functions.Consumer;

/**
 * Success callback for the rule request. It casts the value to TorriDexBean and hands it to the
 * manager.
 */
public final class RuleSuccessConsumer implements Consumer {
    @Override // Consumer
    public final void accept(Object obj) {
        TorriDexManager.handleRuleSuccess((TorriDexBean) obj);
    }
}
