package de.belvaro.utils;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.h_2;

import glidemodule.BaseGlideModule;

import model.ResolvedUrl;

import options.RequestOptions;

import signature.KeySignature;

import java.io.InputStream;

import cache.CacheStrategy;

import checks.Intrinsics;

import loaders.ResolvedUrlLoader;

/**
 * Glide module that routes ResolvedUrl models through ResolvedUrlLoader.
 */
public final class MyGlideApp extends BaseGlideModule {
    @Override
    public void applyOptions(Context context, d_2 builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        ((RequestOptions) new RequestOptions().cacheStrategy(CacheStrategy.DEFAULT)).signature(new KeySignature((short) ((int) System.currentTimeMillis())));
    }

    /**
     * Components registered here apply to every Glide request. A ResolvedUrl model is loaded as an
     * InputStream by the factory's loader.
     */
    @Override
    public void registerComponents(Context context, c_2 glide, h_2 registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");
        // Register a custom loader for resolved URLs
        registry.a(ResolvedUrl.class, InputStream.class, new ResolvedUrlLoader.Factory());
    }
}
