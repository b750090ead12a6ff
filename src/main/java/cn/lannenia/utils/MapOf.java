package cn.lannenia.utils;

import android.app.Application;

import app.util.AppContextHolder;

/**
 * The utilities' start: the file provider hands it the application, which the utilities read as
 * their context when the application has not set one yet.
 */
public final class MapOf {

    public static void init(Application application) {
        if (AppContextHolder.context == null) {
            AppContextHolder.context = application;
        }
    }
}
