/*
 * Click listener holding one PreviewRoomDressUpDialog, set once at construction; each click calls
 * dismiss on it and ignores the clicked view.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.PreviewRoomDressUpDialog;

/**
 * 点击时关闭 PreviewRoomDressUpDialog。
 */
public final class PreviewRoomDressUpDismissListener implements View.OnClickListener {
    public final PreviewRoomDressUpDialog dialog;

    public PreviewRoomDressUpDismissListener(PreviewRoomDressUpDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
