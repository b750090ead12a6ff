// Stand-in for the NERtc SDK's engine parameters (com.netease.lava.nertc.sdk): typed keys and their
// values.
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

public class NERtcParameters {

    public static final class Key<T> {

        private final String name;

        private Key(String name) {
            this.name = name;
        }

        public String name() {
            return name;
        }

        public static <T> Key<T> createSpecializedKey(String name) {
            return new Key<>(name);
        }
    }

    public static final Key<Boolean> KEY_PUBLISH_SELF_STREAM = Key.createSpecializedKey("publish_self_stream");

    private final Map<String, Object> values = new HashMap<>();

    public <T> void set(Key<T> key, T value) {
        values.put(key.name(), value);
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(values);
    }
}
