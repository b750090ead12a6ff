package app.chat2;

import cn.lannenia.peanut.module.message.singlechat.AiCloneSoulCpDialog;

import f01.l_2;

import kotlin.Unit;

import app.ui.binding.AiSoulCpDialogBinding;

public final class AiCloneResultMapper implements l_2 {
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
