/*
 * Abstract base with no fields; the int constructor ignores its argument.
 */
package settings;

public abstract class ConfigBase {

    public ConfigBase() {}

    public ConfigBase(int i) {}
}
