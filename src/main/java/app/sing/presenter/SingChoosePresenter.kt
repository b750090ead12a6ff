/*
 * Reuses SingListPresenter for a PlayerListener view; clear only delegates to the parent.
 */
package app.sing.presenter

import app.player.listener.PlayerListener

class SingChoosePresenter(val chooseView: PlayerListener) : SingListPresenter(chooseView) {

    override fun clear() {
        super.clear()
    }

}
