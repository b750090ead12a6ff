/*
 * Turns each disco-game command into a JSON string. Every public method passes the command name
 * and its key/value pairs to the shared build helper. That helper writes "action" first, then each
 * pair whose value is non-null. The builder holds no state, so calls may come in any order.
 */
package game.disco;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON of one "app_common_game_disco_action" command: the command's name as "action"
 * and its arguments under their names. A null argument is left out.
 */
public class DiscoActionBuilder {

    /**
     * keysAndValues alternates names and values. The loop runs only while i+1 is in bounds, so an
     * odd trailing name is ignored, and a pair with a null value is skipped. For example,
     * build("pair", "lock", null, "text", "a") gives {"action":"pair","text":"a"}.
     */
    private static String build(String action, Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                if (keysAndValues[i + 1] != null) {
                    object.put((String) keysAndValues[i], keysAndValues[i + 1]);
                }
            }
        } catch (JSONException ignored) {
        }
        // A JSONException, such as one from a NaN or infinite double, is swallowed, so the string
        // holds whatever was put before it.
        return object.toString();
    }

    public String buildFlag(boolean value) {
        return build("flag", "value", value);
    }

    public String buildText(String text) {
        return build("text", "text", text);
    }

    public String buildReset() {
        return build("reset");
    }

    public String buildIndex(int index) {
        return build("index", "index", index);
    }

    /**
     * Any of the three may be null and is then left out, so buildTriple(null, null, null) gives
     * only the action.
     */
    public String buildTriple(Integer index, Boolean disable, String text) {
        return build("triple", "index", index, "disable", disable, "text", text);
    }

    public String buildToggle(boolean disable) {
        return build("toggle", "disable", disable);
    }

    public String buildPair(String lock, String text) {
        return build("pair", "lock", lock, "text", text);
    }

    public String buildName(String text) {
        return build("name", "text", text);
    }

    public String buildCode(String code) {
        return build("code", "code", code);
    }

    public String buildTag(String text) {
        return build("tag", "text", text);
    }

    /**
     * Widening keeps the float's exact binary value, so 0.1f is written as 0.10000000149011612. A
     * NaN or infinite score makes put throw and leaves "value" out.
     */
    public String buildScore(Integer seat, float value) {
        return build("score", "seat", seat, "value", (double) value);
    }

    public String buildSeatName(Integer seat, String text) {
        return build("seat_name", "seat", seat, "text", text);
    }

    public String buildSeat(Integer seat) {
        return build("seat", "seat", seat);
    }

    public String buildSeatFlag(Integer seat, Boolean landscape) {
        return build("seat_flag", "seat", seat, "landscape", landscape);
    }

    public String buildSeatText(Integer seat, String text) {
        return build("seat_text", "seat", seat, "text", text);
    }

    public String buildSeatPair(Integer seat, String lock, String text) {
        return build("seat_pair", "seat", seat, "lock", lock, "text", text);
    }

    public String buildPairRaw(String lock, String text) {
        return build("pair_raw", "lock", lock, "text", text);
    }

    public String buildSeatValue(Integer seat, String data) {
        return build("seat_value", "seat", seat, "data", data);
    }

    public String buildSeatReset(Integer seat) {
        return build("seat_reset", "seat", seat);
    }
}
