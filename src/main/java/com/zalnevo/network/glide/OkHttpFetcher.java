/*
 * Downloads an image for Glide with a blocking OkHttp call and returns the response body as a
 * length-checked InputStream. Glide calls loadData, which builds the request from the GlideUrl and
 * its headers, and later calls cleanup to close the stream and the body. getId supplies the cache
 * key.
 */
package com.zalnevo.network.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 返回值返回inputstream,使用okhttp请求图片
 *
 * 从URL请求数据
 */

public class OkHttpFetcher implements DataFetcher {

    private final OkHttpClient client;
    private final GlideUrl glideUrl;
    /**
     * Both fields are set by loadStream and released by cleanup(); each fetcher serves a single load.
     */
    private InputStream stream;
    private ResponseBody response;

    public OkHttpFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public Object loadData(Priority priority) throws Exception {
        return loadStream(priority);
    }

    public InputStream loadStream(Priority priority) throws Exception {
        // Every header carried by the GlideUrl is copied onto the request with addHeader.
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> entry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = requestBuilder.build();
        // execute blocks the calling thread until the response arrives or one of the client's
        // timeouts fires.
        Response result = client.newCall(request).execute();
        // Kept before the status check so that cleanup() can still close the body when the request fails
        // below.
        response = result.body();
        if (result.isSuccessful()) {
            long contentLength = response.contentLength();
            // Wrapping the body with its declared content length makes reading throw if the body
            // ends before that length.
            stream = ContentLengthInputStream.obtain(response.byteStream(), contentLength);
        } else {
            // Status codes outside 200 to 299 become an IOException carrying the code.
            throw new IOException("Request failed with code: " + result.code());
        }

        return stream;
    }

    @Override
    public void cleanup() {
        try {
            // The stream is closed before the body, and each close is skipped when loadStream
            // never reached that point.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (response != null) {
            response.close();
        }
    }

    @Override
    public String getId() {
        // Uses Glide's cache key for the URL, so fetchers for the same URL share cached results.
        return glideUrl.getCacheKey();
    }

    @Override
    public void cancel() {
    }
}
