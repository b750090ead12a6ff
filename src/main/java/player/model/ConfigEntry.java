/*
 * Pairs an enabled flag with a name, both set by the constructor.
 */
package player.model;

public class ConfigEntry {
    public boolean enabled;
    public String name;

    public ConfigEntry(boolean enabled, String name) {
        this.enabled = enabled;
        this.name = name;
    }
}
