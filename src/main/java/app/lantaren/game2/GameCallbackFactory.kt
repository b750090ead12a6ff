/*
 * GameProvider that builds a new GameCallback for each gameId and data provider it receives.
 */
package app.lantaren.game2

import app.h5game.GameEventListener
import app.h5game.GameProvider
import app.h5game.H5GameDataProvider

class GameCallbackFactory : GameProvider {
    override fun createGame(gameId: String, dataProvider: H5GameDataProvider): GameEventListener {
        return GameCallback(gameId, dataProvider)
    }
}
