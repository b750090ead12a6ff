/*
 * Click listener bound to one UniversalAddVoiceDialog; each click dismisses that dialog, and the
 * clicked view is not used.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.UniversalAddVoiceDialog;

/**
 * 点击时关闭 UniversalAddVoiceDialog。
 */
public final class UniversalAddVoiceDismissListener implements View.OnClickListener {
    public final UniversalAddVoiceDialog dialog;

    public UniversalAddVoiceDismissListener(UniversalAddVoiceDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
