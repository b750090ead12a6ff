package app.torridex;

import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TorriDexBean;

import app.task2.g_2;

/**
 * Success callback for the rule request. It casts the value to TorriDexBean and hands it to the
 * manager.
 */
public final class RuleSuccessConsumer implements g_2 {
    @Override // vx0.g_2
    public final void accept(Object obj) {
        TorriDexManager.handleRuleSuccess((TorriDexBean) obj);
    }
}
