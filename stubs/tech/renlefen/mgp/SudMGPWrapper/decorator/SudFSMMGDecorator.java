package tech.renlefen.mgp.SudMGPWrapper.decorator;

/**
 * Stand-in for the SUD mini-game wrapper's decorator of the game's state messages (the game
 * engine is not served and is not rebuilt): it holds the cache of what the game reported.
 */
public class SudFSMMGDecorator {
    private final SudFSMMGCache sudFSMMGCache = new SudFSMMGCache();

    public SudFSMMGCache getSudFSMMGCache() {
        return sudFSMMGCache;
    }
}
