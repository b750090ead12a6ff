/*
 * Click listener holding an H5GameContainer; each click calls the container's
 * refreshOfflineDialog, so the view does whatever that method does.
 */
package app.h5game;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameContainer;

public final class GameContainerCloseListener implements View.OnClickListener {
    public final H5GameContainer container;

    public GameContainerCloseListener(H5GameContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        container.refreshOfflineDialog();
    }
}
