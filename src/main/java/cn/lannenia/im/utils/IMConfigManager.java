/*
 * Holds IM configuration in static fields and stores the config object as JSON through SpUtils
 * under "im_config". getConfig returns the in-memory config only when its img_prefix is non-blank;
 * otherwise it parses the stored JSON, or returns null when nothing is stored. getImagePrefix
 * builds on getConfig and falls back to a fixed default prefix. Tags and the base URL are kept in
 * memory only.
 */
package cn.lannenia.im.utils;

import android.text.TextUtils;

import cn.lannenia.im.bean.IMConfig;

import app.util.SpUtils;

import app.json.JsonUtils;

import java.util.List;

public class IMConfigManager {
    public static List<String> tags;
    public static IMConfig config;
    public static final String CONFIG_KEY = "im_config";
    public static String baseUrl = "";

    public static List<String> getTags() {
        return tags;
    }

    public static void setTags(List<String> tags) {
        IMConfigManager.tags = tags;
    }

    public static IMConfig getConfig() {
        if (config != null && !TextUtils.isEmpty(config.img_prefix)) {
            return config;
        }
        final String json = SpUtils.getString(CONFIG_KEY);
        if (!TextUtils.isEmpty(json)) {
            // The parsed object is not assigned to config, so each later call parses storage again
            // until setConfig runs.
            return JsonUtils.fromJson(json, IMConfig.class);
        }
        return null;
    }

    public static void setConfig(IMConfig data) {
        config = data;
        SpUtils.putString(CONFIG_KEY, JsonUtils.toJson(data));
    }

    public static String getImagePrefix(){
        IMConfig mIMConfig = getConfig();
        if (mIMConfig != null && !TextUtils.isEmpty(mIMConfig.img_prefix)) {
            return mIMConfig.img_prefix;
        }
        return "http://img.example/";
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        IMConfigManager.baseUrl = baseUrl;
    }
}
