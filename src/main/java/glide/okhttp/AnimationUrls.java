/*
 * Fetches one image URL for Glide over OkHttp. loadData copies the URL's headers into a request
 * and hands the call to OkHttpDispatcher with the load's priority. It then reports the body as a
 * length-checked stream, or fails with an HttpException. cleanup closes the stream and body kept
 * from the response, and cancel goes through the dispatcher with the call stored by loadData.
 */
package glide.okhttp;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The stream fetcher of {@link OkHttpUrlLoader}: one GlideUrl with its headers, as one OkHttp call
 * that {@link OkHttpDispatcher} starts by the load's priority.
 */
public class AnimationUrls implements DataFetcher<InputStream> {
    public final Call.Factory client;
    public final GlideUrl url;
    public InputStream stream;
    public ResponseBody responseBody;
    /**
     * volatile because cancel may run on another thread than loadData. cancel copies the field to
     * a local, so its null check and its use see the same call.
     */
    public volatile Call call;

    public AnimationUrls(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(Priority priority, final DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        call = client.newCall(requestBuilder.build());
        OkHttpDispatcher.getInstance().enqueue(call, priority, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                responseBody = response.body();
                // A non-2xx code or a missing body fails the load with the response's message and
                // code; for example, a 404 gives an HttpException with status 404.
                if (response.isSuccessful() && responseBody != null) {
                    stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
                    callback.onDataReady(stream);
                } else {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            }
        });
    }

    @Override
    public void cleanup() {
        try {
            // The stream is closed first, and an IOException from it is ignored, so the body below
            // still gets closed.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            OkHttpDispatcher.getInstance().cancel(local);
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
