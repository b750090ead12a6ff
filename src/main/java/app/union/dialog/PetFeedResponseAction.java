/*
 * Kotlin Function0 that stores a dialog and a feed response at construction. When invoked, it
 * passes that response to the dialog's showRewardDialog and returns Unit.
 */
package app.union.dialog;

import cn.lannenia.peanut.bean.union.UnionPetFeedResponse;
import cn.lannenia.peanut.module.union.dialog.UnionPetFeedDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PetFeedResponseAction implements Function0 {
    public final UnionPetFeedDialog dialog;
    public final UnionPetFeedResponse response;

    public PetFeedResponseAction(UnionPetFeedDialog unionPetFeedDialog, UnionPetFeedResponse unionPetFeedResponse) {
        this.dialog = unionPetFeedDialog;
        this.response = unionPetFeedResponse;
    }

    /**
     * It can be invoked more than once, and each call calls showRewardDialog again with the same
     * stored response.
     */
    @Override
    public final Object invoke() {
        this.dialog.showRewardDialog(this.response);
        return Unit.INSTANCE;
    }
}
