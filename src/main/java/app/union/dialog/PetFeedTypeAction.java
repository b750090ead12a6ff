/*
 * Kotlin Function0 that stores a dialog and a FeedTypeInfo at construction. When invoked, it hands
 * that info to the dialog's showConfirmDialog and returns Unit.
 */
package app.union.dialog;

import cn.lannenia.peanut.bean.union.FeedTypeInfo;
import cn.lannenia.peanut.module.union.dialog.UnionPetFeedDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PetFeedTypeAction implements Function0 {
    public final UnionPetFeedDialog dialog;
    public final FeedTypeInfo feedTypeInfo;

    public PetFeedTypeAction(UnionPetFeedDialog unionPetFeedDialog, FeedTypeInfo feedTypeInfo) {
        this.dialog = unionPetFeedDialog;
        this.feedTypeInfo = feedTypeInfo;
    }

    /**
     * Repeated invokes call showConfirmDialog again with the same stored info.
     */
    @Override
    public final Object invoke() {
        this.dialog.showConfirmDialog(this.feedTypeInfo);
        return Unit.INSTANCE;
    }
}
