/*
 * Wraps an avatar page adapter as a no-argument Kotlin function; each invoke call asks that
 * adapter for its current selection and returns it.
 */
package cn.lannenia.peanut.module.user;

import kotlin.jvm.functions.Function0;

public final class AvatarInvokeFunction implements Function0 {
    public final SelectAvatarActivity.AvatarPageAdapter source;

    public AvatarInvokeFunction(SelectAvatarActivity.AvatarPageAdapter avatarPageAdapter) {
        this.source = avatarPageAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.source.getSelected();
    }
}
