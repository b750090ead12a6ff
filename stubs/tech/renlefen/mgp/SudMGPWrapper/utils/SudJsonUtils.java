package tech.renlefen.mgp.SudMGPWrapper.utils;

import com.google.gson.Gson;

/**
 * Stand-in for the SUD mini-game wrapper's JSON helper (the game engine is not served and is not
 * rebuilt), over Gson.
 */
public final class SudJsonUtils {
    private static final Gson GSON = new Gson();

    private SudJsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
