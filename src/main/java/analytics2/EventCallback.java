/*
 * Callback receiving an event name and its JSON parameters, both annotated @l_2.
 */
package analytics2;

import f41.l_2;

import org.json.JSONObject;

public interface EventCallback {
    void onEvent(@l_2 String eventName, @l_2 JSONObject params);
}
