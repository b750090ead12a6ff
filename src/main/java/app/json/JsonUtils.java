/*
 * Converts between JSON text and objects through one shared Gson instance built with custom
 * adapters for String, Boolean and Integer. Parsing funnels into fromJson(String, Type), which
 * turns empty input and any parse exception into null. Serializing funnels into toJson, which
 * turns a null object and any exception into an empty string.
 */
package app.json;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lannenia.common.gson.StringJsonDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class JsonUtils {

    public static final Gson GSON = createGson();

    @Nullable
    public static <T> T fromJsonParameterized(
            @Nullable String json,
            Class clzz,
            Class... innerClazzArray) {
        // Builds a generic type from its parts: clzz List.class with innerClazzArray
        // {String.class} gives List<String>, so element types are kept during parsing.
        Type type = TypeToken.getParameterized(clzz, innerClazzArray).getType();
        return fromJson(json, type);
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    @Nullable
    public static <T> T fromJson(String json, Type type) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return null;
    }

    /**
     * Each call builds a new Gson, while GSON and getGson share the one built when the class
     * loads.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(String.class, new StringJsonDeserializer())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .create();
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        // A null object and a serialization exception both yield "", so callers cannot tell them
        // apart.
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String objToJsonString(Object object) {
        return toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }
}
