/*
 * GameInstanceProvider that returns a new GameJSBridge for each requested gameId.
 */
package app.lantaren.game2

import app.h5game.GameEventListener
import app.h5game.GameInstanceProvider
import briratro.JsBridge

class GameCallbackSource : GameInstanceProvider {
    override fun getGameInstance(gameId: String): JsBridge<GameEventListener> {
       return GameJSBridge(gameId)
    }
}
