/*
 * Keeps a shared string-to-string map and can render it as JSON. getInstance creates the shared
 * instance on first use with double-checked locking, callers read and write the public cache map
 * directly, and toJsonObject copies its current entries into a fresh JSONObject.
 */
package app.config2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigCache {

    /**
     * volatile so a thread reading it outside the lock in getInstance sees a fully built object.
     */
    public volatile static ConfigCache instance;

    public ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    public ConfigCache() {
        // the set is created but not kept
        new CopyOnWriteArraySet<>();
    }

    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache();
                }
            }
        }
        return instance;
    }

    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : cache.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }
        return object;
    }

}
