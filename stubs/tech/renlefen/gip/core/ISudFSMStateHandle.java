package tech.renlefen.gip.core;

/**
 * Stand-in for the SUD mini-game engine's handle of a game state message (the game engine is not
 * served and is not rebuilt): the app's state callbacks receive it and call nothing on it.
 */
public interface ISudFSMStateHandle {
}
