/*
 * Adapts a consumer callback so that whatever it receives is cast to Throwable and passed to
 * EmoticonPickerView.ignoreError.
 */
package app.chat.emoji;

import cn.lannenia.im.ui.chatemoji.emoji.EmoticonPickerView;

import app.task2.ThrowingConsumer;

public final class EmoticonErrorHandler implements ThrowingConsumer {
    public EmoticonErrorHandler() {
    }

    @Override // app.task2.ThrowingConsumer
    public final void accept(Object obj) {
        EmoticonPickerView.ignoreError((Throwable) obj);
    }

    public EmoticonErrorHandler(int i) {
    }
}
