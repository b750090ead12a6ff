/*
 * Keeps one value in memory and mirrors it as a string in SharedPreferences obtained through a
 * Future. getValue fills the cache on first use from the stored string, or from the serializer's
 * create when nothing is stored, then writes it back through setValue. Both methods lock on the
 * Future object, so reads and writes by identities sharing it are serialized.
 */
package persistence;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Value stored as a string in {@link SharedPreferences} under a key and cached in memory.
 *
 * @param <T> the type of the stored value
 */
@SuppressLint("CommitPrefEdits")
public abstract class PersistentIdentity<T> {

    public interface Serializer<T> {

        String serialize(T object);

        T load(String source);

        /**
         * Called when no string is stored or preferences could not be read.
         */
        T create();
    }

    public static final String LOG_TAG = "SAMPLE.PersistentIdentity";
    public final Future<SharedPreferences> preferencesFuture;
    public final Serializer<T> serializer;
    public final String key;
    public T cachedValue;

    public PersistentIdentity(Future<SharedPreferences> preferencesFuture, String key,
                       Serializer<T> serializer) {
        this.preferencesFuture = preferencesFuture;
        this.serializer = serializer;
        this.key = key;
    }

    /**
     * The cache is set before preferences are fetched, so getValue returns the new value even when
     * the write is skipped because get() failed.
     */
    public void setValue(T value) {
        cachedValue = value;
        synchronized (preferencesFuture) {
            SharedPreferences ret = null;
            try {
                ret = preferencesFuture.get();
            } catch (ExecutionException e) {
                Log.e(LOG_TAG, "Cannot read distinct ids from sharedPreferences.", e.getCause());
            } catch (InterruptedException e) {
                Log.e(LOG_TAG, "Cannot read distinct ids from sharedPreferences.", e);
            }
            if (null != ret) {
                SharedPreferences.Editor ed = ret.edit();
                ed.putString(key, serializer.serialize(cachedValue));
                // apply() writes asynchronously, so this call does not wait on disk.
                ed.apply();
            }
        }
    }

    public T getValue() {
        if (cachedValue == null) {
            synchronized (preferencesFuture) {
                String loaded = null;
                try {
                    SharedPreferences ret = preferencesFuture.get();
                    if (null != ret) {
                        loaded = ret.getString(key, null);
                    }
                } catch (ExecutionException e) {
                    Log.e(LOG_TAG, "Cannot read distinct ids from sharedPreferences.", e.getCause());
                } catch (InterruptedException e) {
                    Log.e(LOG_TAG, "Cannot read distinct ids from sharedPreferences.", e);
                }

                T generated = null;
                if (loaded == null) {
                    generated = serializer.create();
                } else {
                    generated = serializer.load(loaded);
                }

                // A null result leaves the cache empty, so the next getValue tries again; calling
                // setValue here is allowed because this thread already holds the monitor.
                if (generated != null) {
                    setValue(generated);
                }
            }
        }
        return cachedValue;
    }
}
