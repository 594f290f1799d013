/*
 * Makes Glide decode images as ARGB_8888 and fetch every GlideUrl through OkHttp, by registering
 * the factory that builds OkHttpModelLoader.
 */
package com.zalnevo.network.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide模块
 */

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888); // 设置所有加载图像32位
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        // Registering for GlideUrl to InputStream replaces Glide's default network loader, so URL
        // loads use the shared OkHttpClient with 60-second timeouts.
        registry.register(GlideUrl.class, InputStream.class, new OkHttpModelLoader.OkHttpLoaderFactory());
    }
}
