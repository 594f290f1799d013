/*
 * Plugs OkHttp into Glide: the factory supplies a ModelLoader that turns each GlideUrl into a new
 * OkHttpFetcher, all using one OkHttpClient. The no-argument factory, which GlideConfiguration
 * registers, lazily takes that client from GlideOkHttpHolder, while the other constructor accepts
 * a caller's client.
 */
package com.zalnevo.network.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * 自定义的ModelLoader，返回inputstream，使用okhttp加载图片
 * okhttpmodelloader，实现modelloader接口
 */

public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl glideUrl, int width, int height) {
        // A new fetcher is made per request because each one keeps its own stream and body; width
        // and height are not used.
        return new OkHttpFetcher(client, glideUrl);
    }

    public static class OkHttpLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * volatile makes the client written inside the synchronized block visible to threads that
         * read it in the unlocked first check.
         */
        private static volatile OkHttpClient sharedClient;
        // 懒加载共享的OkHttpClient
        private static OkHttpClient getDefaultClient() {
            if (sharedClient == null) {
                synchronized (OkHttpLoaderFactory.class) {
                    // Checked again under the lock so that two threads passing the first check
                    // together assign the client only once.
                    if (sharedClient == null) {
                        sharedClient = GlideOkHttpHolder.INSTANCE.getOkHttpClient(); // GlideOkHttpHolder的返回值
                    }
                }
            }

            return sharedClient;
        }

        private OkHttpClient client;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public OkHttpLoaderFactory() {
            this(getDefaultClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public OkHttpLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Each build call returns a new loader, and all of them share this factory's client.
            return new OkHttpModelLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
