/*
 * Kotlin one-argument function that casts its argument to AiSoulCpDialogBinding, passes it to
 * AiCloneSoulCpDialog.resetCards and returns Unit. An argument of any other type fails the cast.
 */
package app.chat2;

import cn.lannenia.peanut.module.message.singlechat.AiCloneSoulCpDialog;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.ui.binding.AiSoulCpDialogBinding;

public final class AiCloneResultMapper implements Function1 {
    public AiCloneResultMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        AiCloneSoulCpDialog.resetCards((AiSoulCpDialogBinding) obj);
        return Unit.INSTANCE;
    }

    public AiCloneResultMapper(int i) {
    }
}
