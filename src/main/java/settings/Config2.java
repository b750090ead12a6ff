/*
 * Holds a name, an enabled flag and a Context in final fields, all copied from a mutable Builder
 * whose public fields callers set directly before passing it to the constructor. The Builder also
 * carries a label, key, tag, three type lists and a ConfigBase callback that Config2 does not
 * copy. Those extra values stay on the Builder and are read through its static getters.
 */
package settings;

import android.content.Context;

import java.util.List;

public class Config2 {

    public final String name;

    public final boolean enabled;

    public final Context context;

    /**
     * Copies three builder fields once, so later changes to the builder do not reach this
     * instance; a null builder throws NullPointerException.
     */
    public Config2(Builder builder) {
        this.name = builder.name;
        this.enabled = builder.enabled;
        this.context = builder.context;
    }

    public static final class Builder {
        public Context context;
        public String name;
        public String label;
        public boolean enabled;
        /**
         * The three list fields start as references to the ConfigDefaults lists themselves, not
         * copies, so mutating them through any builder changes the shared defaults; assign a new
         * list instead.
         */
        public List<String> allowedTypes = defaults.ConfigDefaults.ALLOWED_TYPES;
        public List<String> blockedTypes = defaults.ConfigDefaults.BLOCKED_TYPES;
        public List<String> extraTypes = defaults.ConfigDefaults.EXTRA_TYPES;
        public String key;
        public String tag;
        public ConfigBase callback;

        /**
         * Accessors are static and take the builder as an argument; each returns the field as
         * stored, null when unset, and the list getters return raw List.
         */
        public static final String getName(Builder builder) {
            return builder.name;
        }

        public static final String getTag(Builder builder) {
            return builder.tag;
        }

        public static final String getKey(Builder builder) {
            return builder.key;
        }

        public static final boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static final Context getContext(Builder builder) {
            return builder.context;
        }

        public static final String getLabel(Builder builder) {
            return builder.label;
        }

        public static final List getAllowedTypes(Builder builder) {
            return builder.allowedTypes;
        }

        public static final List getBlockedTypes(Builder builder) {
            return builder.blockedTypes;
        }

        public static final List getExtraTypes(Builder builder) {
            return builder.extraTypes;
        }

        public static final ConfigBase getCallback(Builder builder) {
            return builder.callback;
        }
    }
}
