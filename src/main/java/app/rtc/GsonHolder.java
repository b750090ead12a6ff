/*
 * Keeps one shared Gson instance; getGson and the static GSON field return the same object.
 */
package app.rtc;

import com.google.gson.Gson;

public final class GsonHolder {
    @f41.l_2
    public static final Gson GSON = new Gson();
    @f41.l_2
    public static final GsonHolder INSTANCE = new GsonHolder();

    public GsonHolder() {
    }

    @f41.l_2
    public final Gson getGson() {
        return GSON;
    }
}
