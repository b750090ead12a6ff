/*
 * Click listener holding an H5GameContainer; each click on the view calls the container's
 * enterFullscreen method and nothing else.
 */
package app.h5game;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameContainer;

public final class GameContainerMenuListener implements View.OnClickListener {
    public final H5GameContainer container;

    public GameContainerMenuListener(H5GameContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        container.enterFullscreen();
    }
}
