/*
 * Builds one OkHttpClient per factory instance, with a disk cache in the app cache directory and a
 * DNS resolver that prefers IPv4.
 */
package app.picasso;

import android.content.Context;

import dns.Ipv4PreferredDns;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {
    public final OkHttpClient client;

    public OkHttpClientFactory(Context context) {
        Object obj = LoaderUtils.sharedBuilder;
        File file = new File(context.getApplicationContext().getCacheDir(), "sud-picasso-cache");
        // Creates the cache directory when it is absent; LoaderUtils then derives the cache size
        // from that directory.
        if (!file.exists()) {
            file.mkdirs();
        }
        long j = LoaderUtils.calculateDiskCacheSize(file);
        OkHttpClient build = new OkHttpClient.Builder().cache(new Cache(file, j)).dns(new Ipv4PreferredDns("PicassoIpv4PreferredDns")).build();
        this.client = build;
        build.cache();
    }
}
