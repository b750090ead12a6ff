/*
 * Click listener holding an H5GameContainer; each click on the attached view calls the container's
 * showCloseConfirmDialog method.
 */
package app.h5game;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameContainer;

public final class GameContainerReloadListener implements View.OnClickListener {
    public final H5GameContainer container;

    public GameContainerReloadListener(H5GameContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        container.showCloseConfirmDialog();
    }
}
