package app.union.dialog;

import cn.lannenia.peanut.module.union.dialog.UnionPetFeedDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PetFeedHandleAction implements Function0 {
    public final UnionPetFeedDialog dialog;

    public PetFeedHandleAction(UnionPetFeedDialog unionPetFeedDialog) {
        this.dialog = unionPetFeedDialog;
    }

    /**
     * Each call forwards to requestFeed on the dialog captured at construction; repeated
     * calls repeat it.
     */
    @Override
    public final Object invoke() {
        this.dialog.requestFeed();
        return Unit.INSTANCE;
    }
}
