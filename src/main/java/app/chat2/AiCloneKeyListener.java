/*
 * Dialog key listener that passes every key event to AiCloneSoulCpDialog.handleDialogKey and
 * returns that method's result as the "event consumed" flag.
 */
package app.chat2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.lannenia.peanut.module.message.singlechat.AiCloneSoulCpDialog;

public final class AiCloneKeyListener implements DialogInterface.OnKeyListener {
    public AiCloneKeyListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return AiCloneSoulCpDialog.handleDialogKey(dialogInterface, keyCode, keyEvent);
    }

    public AiCloneKeyListener(int i) {
    }
}
