/*
 * Binds SingPickPresenter to a MiniPlayerCallback view; clear just defers to the parent.
 */
package app.sing.presenter

import app.player.listener.MiniPlayerCallback

class UserSingChoosePresenter(private val userSingChooseView: MiniPlayerCallback) :
    SingPickPresenter(userSingChooseView) {

    override fun clear() {
        super.clear()
    }
}
