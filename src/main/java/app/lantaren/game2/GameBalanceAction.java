/*
 * Deferred Kotlin no-argument action that, when invoked, asks the captured GameJSBridge to show
 * its game hint dialog with the visibility flag and balance fixed at construction; invoking it
 * again repeats the call with the same values.
 */
package app.lantaren.game2;

import cn.lannenia.peanut.bean.GameUserBalance;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class GameBalanceAction implements Function0 {
    public final GameJSBridge presenter;
    public final boolean visible;
    public final GameUserBalance balance;

    public GameBalanceAction(GameJSBridge presenter, boolean visible, GameUserBalance balance) {
        this.presenter = presenter;
        this.visible = visible;
        this.balance = balance;
    }

    @Override
    public final Object invoke() {
        this.presenter.showGameHintDialog(this.visible, this.balance);
        // Always returns the same Unit.INSTANCE value.
        return Unit.INSTANCE;
    }
}
