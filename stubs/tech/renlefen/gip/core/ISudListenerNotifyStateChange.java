package tech.renlefen.gip.core;

/**
 * Stand-in for the SUD mini-game engine's answer to a state the app sends to the game (the game
 * engine is not served and is not rebuilt).
 */
public interface ISudListenerNotifyStateChange {

    void onSuccess(String dataJson);

    void onFailure(int retCode, String retMsg);
}
