package app.union.dialog;

import cn.lannenia.peanut.module.union.dialog.UnionPetFeedDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PetFeedBonusHiddenAction implements Function0 {
    public final UnionPetFeedDialog dialog;

    public PetFeedBonusHiddenAction(UnionPetFeedDialog unionPetFeedDialog) {
        this.dialog = unionPetFeedDialog;
    }

    /**
     * Each call forwards to resetRewardView on the dialog captured at construction; repeated
     * calls repeat it.
     */
    @Override
    public final Object invoke() {
        this.dialog.resetRewardView();
        return Unit.INSTANCE;
    }
}
