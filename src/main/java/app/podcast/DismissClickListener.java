/*
 * Click listener that closes the dialog it was built with, whatever view was clicked; the dialog
 * reference is final for its lifetime.
 */
package app.podcast;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.podcast.ui.PodcastPlayerListDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final PodcastPlayerListDialog dialog;

    public DismissClickListener(PodcastPlayerListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
