package tech.renlefen.mgp.core;

/**
 * Stand-in for the SUD mini-game engine's entry class (the game engine is not served and is not
 * rebuilt): it names the engine version it stands in for.
 */
public final class SudMGP {
    private SudMGP() {
    }

    public static String getVersion() {
        return "stub";
    }
}
