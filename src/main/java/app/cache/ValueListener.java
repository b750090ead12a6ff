/*
 * Callback interface that receives one CacheSnapshot through onValue.
 */
package app.cache;

import f41.l_2;

public interface ValueListener{
    void onValue(@l_2 CacheSnapshot cacheSnapshot);
}
