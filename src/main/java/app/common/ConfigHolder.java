/*
 * Stateless holder class; its int constructor ignores the argument entirely.
 */
package app.common;

public final class ConfigHolder {
    public ConfigHolder() {
    }

    public ConfigHolder(int i) {
    }
}
