package com.devbrackets.android.exomedia.util;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import okhttp3.OkHttpClient;
import player.PlayerConfig;
import player.PlayerConfigBuilder;

/**
 * Stand-in for ExoMedia's player configuration provider that loads over OkHttp (ExoMedia 4 is not
 * served by the registry), under the method names the app's code uses: {@code a} gives the player
 * configuration, {@code b} the data source: network URIs through the served Media3 OkHttp source,
 * files, assets and content URIs through Media3's default one.
 */
public class OkPlayerConfigProvider {

    private static OkHttpClient client;

    public OkPlayerConfigProvider() {
    }

    public OkPlayerConfigProvider(int marker) {
    }

    public PlayerConfig a(Context context) {
        PlayerConfigBuilder builder = new PlayerConfigBuilder(context);
        builder.setMediaSourceFactory(b(context));
        return builder.build();
    }

    public DataSource.Factory b(Context context) {
        return new DefaultDataSource.Factory(context, new OkHttpDataSource.Factory(client()));
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
