/*
 * Click listener holding one GameSettleNordaNixDialog, set once at construction; each click calls
 * dismiss on it and ignores the clicked view.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.GameSettleNordaNixDialog;

/**
 * 点击时关闭 GameSettleNordaNixDialog。
 */
public final class GameSettleNordaNixDismissListener implements View.OnClickListener {
    public final GameSettleNordaNixDialog dialog;

    public GameSettleNordaNixDismissListener(GameSettleNordaNixDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
