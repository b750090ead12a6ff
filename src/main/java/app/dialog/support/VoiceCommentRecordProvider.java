/*
 * Kotlin Function0 that calls VoiceCommentRecordPopUp.create on each invoke and returns its
 * result; the int constructor ignores its argument.
 */
package app.dialog.support;

import cn.lannenia.peanut.dialog.VoiceCommentRecordPopUp;

import kotlin.jvm.functions.Function0;

/**
 * 调用 VoiceCommentRecordPopUp.create 并返回其结果。
 */
public final class VoiceCommentRecordProvider implements Function0 {
    public VoiceCommentRecordProvider() {}

    @Override
    public final Object invoke() {
        return VoiceCommentRecordPopUp.create();
    }

    public VoiceCommentRecordProvider(int i) {}
}
