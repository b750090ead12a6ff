/*
 * Wraps a PlayerCallbackAlt view in SingPickPresenter; clear only calls the parent's clear.
 */
package app.sing.presenter

import app.player.listener.PlayerCallbackAlt

class UserSingChoosePresenter2(private val userSingChooseView: PlayerCallbackAlt) : SingPickPresenter(userSingChooseView) {


    override fun clear() {
        super.clear()
    }

}
