package glide.okhttp;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * Glide model loader that fetches GlideUrl streams through an OkHttp Call.Factory; each load is
 * handed to AnimationUrls with the same factory.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    public final Call.Factory callFactory;

    public static Dns getDns() {
        return sharedDns;
    }

    public static void setDns(Dns sharedDns) {
        OkHttpUrlLoader.sharedDns = sharedDns;
    }

    /**
     * Read only when the shared client is first built, so setting it afterwards does not change an
     * already built client.
     */
    public static Dns sharedDns;

    public OkHttpUrlLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl glideUrl, int i, int i1, Options options) {
        // Width, height and options are ignored; the GlideUrl itself is the source key.
        return new LoadData<>(glideUrl, new AnimationUrls(callFactory, glideUrl));
    }

    @Override
    public boolean handles(GlideUrl glideUrl) {
        // PAG files are left to other loaders
        if (glideUrl.toStringUrl().endsWith(".pag")) {
            return false;
        }
        return true;
    }

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Built once per process with double-checked locking; volatile makes the published client
         * visible to other threads.
         */
        public static volatile Call.Factory sharedClient;

        public Call.Factory client;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            this(getOrCreateSharedClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(Call.Factory client) {
            this.client = client;
        }

        public static Call.Factory getOrCreateSharedClient() {
            if (sharedClient == null) {
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        if (sharedDns != null) builder.dns(sharedDns);
                        sharedClient = builder.build();
                    }
                }
            }
            return sharedClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Every loader built here shares this factory's client instead of creating its own.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }
}
