/*
 * Passes the application context to MapOf when this provider is created.
 */
package cn.lannenia.utils;

import android.app.Application;

import androidx.core.content.FileProvider;

public class UtilsFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        MapOf.init((Application) getContext().getApplicationContext());
        return true;
    }
}
