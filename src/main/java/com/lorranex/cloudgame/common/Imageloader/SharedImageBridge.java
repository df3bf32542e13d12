/*
 * A process-wide, replaceable hook for image requests. With no Policy installed, model returns the
 * URL unchanged and into calls builder.into directly. After install, both calls delegate to the
 * policy. The field is volatile and is read once into a local per call, so a concurrent install
 * cannot swap policies between the null check and the delegated call.
 */
package com.lorranex.cloudgame.common.Imageloader;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;

/**
 * 图片加载的可替换策略；未安装策略时直接使用Glide
 */
public final class SharedImageBridge {
    private static volatile Policy policy;

    private SharedImageBridge() {
    }

    public static void install(@Nullable Policy value) {
        policy = value;
    }

    public static <T> void into(@NonNull RequestBuilder<T> builder, @NonNull ImageView imageView, @Nullable String url) {
        Policy p = policy;
        if (p == null) {
            builder.into(imageView);
            return;
        }
        p.into(builder, imageView, url);
    }

    public static Object model(@Nullable String url) {
        Policy p = policy;

        if (p == null) return url;
        return p.model(url);
    }

    /**
     * Implementations decide what object Glide loads for a URL and how the built request is
     * attached to the view.
     */
    public interface Policy {
        <T> void into(@NonNull RequestBuilder<T> builder, @NonNull ImageView imageView, @Nullable String url);

        Object model(@Nullable String url);
    }
}
