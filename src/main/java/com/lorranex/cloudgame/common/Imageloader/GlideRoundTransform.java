/*
 * Glide transformation that redraws a bitmap with rounded corners and an optional border.
 * transform paints the source through a shader into a pooled bitmap of the same size.
 * updateDiskCacheKey mixes the three settings into the cache key, so results with different
 * settings are cached apart.
 */
package com.lorranex.cloudgame.common.Imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角加边框：radius 为圆角（px），borderWidth 为边框宽度（px），borderColor 为边框颜色（ARGB）。
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int borderWidth;
    private final int borderColor;
    private final int radius;

    public GlideRoundTransform(Context context, int borderWidth, int borderColor, int radius) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's size, not outWidth or outHeight. Glide's pool.get returns
        // a cleared bitmap, so the pixels outside the rounded rectangle stay transparent.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP plus a rect matching the source draws the image 1:1, cut to the rounded shape.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A width of 0 or less draws no border.
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps it all inside.
            // For example, width 4 insets 2 px on each side.
            rect.inset(borderWidth / 2f, borderWidth / 2f);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("GlideRoundTransform" + borderWidth + borderColor + radius).getBytes(StandardCharsets.UTF_8));
    }
}
