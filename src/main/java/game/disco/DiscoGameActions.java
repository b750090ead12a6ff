/*
 * Turns disco game commands into state changes for the game through the inherited notifier. Most
 * send methods ask the shared DiscoActionBuilder for a payload and post it under the single key
 * "app_common_game_disco_action", so every command reaches the game on the same channel and
 * differs only in payload. sendRaw skips the builder and posts a caller-made string unchanged. The
 * background music and volume methods use separate notifier calls instead of that key. Calls are
 * not queued or checked here, so each send goes out at once in the order it is made.
 */
package game.disco;

import tech.renlefen.gip.core.ISudFSMStateHandle;
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;

/**
 * Sends disco commands to the game as "app_common_game_disco_action" state changes.
 */
public class DiscoGameActions extends DiscoGameBase {

    /**
     * One builder instance is shared by all send methods, and it is public so callers can build a
     * payload themselves and pass it to sendRaw.
     */
    public final DiscoActionBuilder actions = new DiscoActionBuilder();

    public void sendFlag(boolean v) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildFlag(v));
    }

    public void sendText(String v) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildText(v));
    }

    public void sendReset() {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildReset());
    }

    public void sendIndex(int v) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildIndex(v));
    }

    /**
     * The boxed arguments are passed to buildTriple as they are, so any null reaches the builder,
     * which decides how an absent field is encoded.
     */
    public void sendTriple(Integer idx, Boolean disable, String text) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildTriple(idx, disable, text));
    }

    public void sendToggle(boolean disable) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildToggle(disable));
    }

    public void sendPair(String lock, String text) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildPair(lock, text));
    }

    public void sendName(String text) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildName(text));
    }

    public void sendCode(String code) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildCode(code));
    }

    public void sendTag(String text) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildTag(text));
    }

    /**
     * Uses the notifier's own background-music call, not the disco action key.
     */
    public void notifyBgMusicOpen(boolean open) {
        notifier.notifyAPPCommonOpenBgMusic(open);
    }

    /**
     * The volume goes straight to the notifier with no range check here.
     */
    public void notifySoundVolume(int volume) {
        notifier.notifyAPPCommonGameSoundVolume(volume);
    }

    /**
     * The caller's string is sent unchanged, so it must already be in the format the game expects
     * for this key.
     */
    public void sendRaw(String stateGameData) {
        notifier.notifyStateChange("app_common_game_disco_action", stateGameData);
    }

    public void sendScore(Integer seat, float value) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildScore(seat, value));
    }

    public void sendSeatName(Integer seat, String text) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildSeatName(seat, text));
    }

    public void sendSeat(Integer seat) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildSeat(seat));
    }

    public void sendSeatFlag(Integer seat, Boolean landscape) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildSeatFlag(seat, landscape));
    }

    public void sendSeatText(Integer seat, String text) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildSeatText(seat, text));
    }

    public void sendSeatPair(Integer seat, String lock, String text) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildSeatPair(seat, lock, text));
    }

    /**
     * Pairs with sendPair, but the payload comes from buildPairRaw.
     */
    public void sendPairRaw(String lock, String text) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildPairRaw(lock, text));
    }

    public void sendSeatValue(Integer seat, String data) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildSeatValue(seat, data));
    }

    public void sendSeatReset(Integer seat) {
        notifier.notifyStateChange("app_common_game_disco_action", actions.buildSeatReset(seat));
    }

    /**
     * Delegates to the superclass and adds nothing here.
     */
    @Override
    public void onGameMGCommonGameBgMusicState(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameBgMusicState mgCommonGameBgMusicState) {
        super.onGameMGCommonGameBgMusicState(iSudFSMStateHandle, mgCommonGameBgMusicState);
    }
}
