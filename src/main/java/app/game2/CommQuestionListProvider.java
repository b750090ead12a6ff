/*
 * Kotlin Function0 whose invoke calls CommQuestionListFragment.createAdapter() again each time,
 * with nothing cached; both constructors do nothing.
 */
package app.game2;

import cn.lannenia.peanut.module.lantaren.module.game.truth.ui.CommQuestionListFragment;

import kotlin.jvm.functions.Function0;

public final class CommQuestionListProvider implements Function0 {
    public CommQuestionListProvider() {
    }

    @Override
    public final Object invoke() {
        return CommQuestionListFragment.createAdapter();
    }

    public CommQuestionListProvider(int i) {
    }
}
