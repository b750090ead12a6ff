/*
 * ConfigItem is a plain mutable holder whose unset fields stay zero, null or false.
 */
package app.config4;

public interface ConfigSpec {
    class ConfigItem {
        public float ratio;
        public int width;
        public int height;
        public int count;
        public String name;
        public boolean enabled;
    }
}
