/*
 * Loads a URL into an image view, cropped to fill it, and shows the same resource while loading
 * and when the load fails.
 */
package com.lorranex.cloudgame.gamequeue.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 排队模块的图片加载。
 */
public class GQGlideUtils {

    public static void loadCenterCropImage(String url, ImageView imageView, int placeholderResId) {
        Glide.with(imageView).load(url).centerCrop().placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
