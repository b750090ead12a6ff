package tech.renlefen.mgp.SudMGPWrapper.decorator;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the SUD mini-game wrapper's cache of the game's states (the game engine is not
 * served and is not rebuilt): the players that the game reports as in it.
 */
public class SudFSMMGCache {
    private final Set<String> playersIn = new HashSet<>();

    /** Records a player's in or out as the game reports it. */
    public void onPlayerIn(String userId, boolean isIn) {
        if (userId == null) {
            return;
        }
        if (isIn) {
            playersIn.add(userId);
        } else {
            playersIn.remove(userId);
        }
    }

    public int getPlayerInNumber() {
        return playersIn.size();
    }

    public void reset() {
        playersIn.clear();
    }
}
