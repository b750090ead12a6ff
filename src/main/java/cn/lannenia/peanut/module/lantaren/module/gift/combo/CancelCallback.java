/*
 * No-op Cancellable: cancel returns at once and the class holds no state.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo;

public final class CancelCallback implements GiftComboController.Cancellable {
    @Override
    public final void cancel() {
    }

    public CancelCallback() {
    }
}
