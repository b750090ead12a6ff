/*
 * Holds a mutable string key and value, both null after either constructor; the int argument is
 * ignored.
 */
package player.model;

public class KeyValueHolder {
    public String key;
    public String value;

    public KeyValueHolder() {
    }

    public KeyValueHolder(int marker) {
    }
}
