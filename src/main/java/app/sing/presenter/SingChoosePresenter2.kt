/*
 * Reuses SingListPresenter for a PlaylistSingListener view; clear only runs the inherited cleanup.
 */
package app.sing.presenter

import app.player.listener.PlaylistSingListener

class SingChoosePresenter2(val chooseView: PlaylistSingListener) : SingListPresenter(chooseView) {


    override fun clear() {
        super.clear()
    }

}
