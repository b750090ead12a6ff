/*
 * Groups an enabled flag, a name and a map of string values. The constructor stores the given map
 * reference itself, not a copy.
 */
package app.push.cloud;

import java.util.HashMap;

public class MessageConfig {
    public boolean enabled;
    public String name;
    public HashMap<String, String> values;

    public MessageConfig(boolean enable, String str, HashMap<String, String> hashMap) {
        this.enabled = enable;
        this.name = str;
        this.values = hashMap;
    }
}
