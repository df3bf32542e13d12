/*
 * Static helpers that build Glide requests for ImageViews, view backgrounds and blocking bitmap
 * fetches, plus a factory for plain rounded-rectangle drawables. Most URL helpers turn the URL
 * into a load model through SharedImageBridge.model and hand the finished builder to
 * SharedImageBridge.into, so an installed policy can change both what is loaded and how it reaches
 * the view. Resource-id loads, drawable loads and comLoadImageFrame call Glide's into directly
 * instead. The helpers share no state, and each call builds its own RequestOptions.
 */
package com.lorranex.cloudgame.common.Imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lorranex.cloudgame.common.utils.ComDeviceUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide加载图片
 */
public class ComGlideLoader {
    private static final String TAG = "ComGlideLoader";

    ///////////////////////////////////////////////////////////////////////////
    // 公用
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 创建圆角背景
     *
     * @param color        背景色
     * @param strokeColor  边框色
     * @param strokeWidth  边框宽度
     * @param cornerRadius 圆角半径
     * @return 修改后的背景
     */
    public static GradientDrawable createRectangleDrawable(int color, int strokeColor, int strokeWidth, float cornerRadius) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(color);
            drawable.setStroke(strokeWidth, strokeColor);
            drawable.setCornerRadius(cornerRadius);
            return drawable;
        } catch (Exception e) {
            // If any configuration step throws, an empty GradientDrawable with default settings is
            // returned, so the caller still gets a non-null drawable.
            return new GradientDrawable();
        }
    }


    /**
     * Glide默认配置
     */
    private static RequestOptions defaultOptions(int placeResId, int errorResId) {
        // AUTOMATIC lets Glide decide which form of the image to keep on disk based on where it
        // came from. The placeholder shows while loading and the error image shows on failure.
        RequestOptions options = new RequestOptions();
        options
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeResId) //占位图
                .error(errorResId); //加载失败图
        return options;
    }

    /**
     * 判断Activity是否已关闭或正在关闭
     */
    private static boolean isActivityDestroyed(Context context) {
        // A null context counts as destroyed, so callers skip the load rather than pass null to
        // Glide.with.
        if (context == null) {
            return true;
        }
        // Only an Activity can be checked. An application or other non-Activity context returns
        // false, and the load goes ahead.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // An Activity that is finishing but not yet destroyed also stops the load.
            if (activity.isFinishing()) {
                return true;
            }
            return activity.isDestroyed();
        }
        return false;
    }

    /**
     * 同步方法直接加载图片
     */
    public static Bitmap getComGlideBitmap(Context context, String url) {
        // A null or empty URL returns null without starting a Glide request.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Blocks the calling thread until the bitmap is decoded at the source's full size
            // (SIZE_ORIGINAL). Glide requires this blocking get to run off the main thread.
            // RESOURCE caches the decoded result on disk.
            return Glide.with(context).asBitmap()
                    .load(SharedImageBridge.model(url))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted or failed load is printed and yields null. Other runtime exceptions
            // propagate to the caller.
            e.printStackTrace();
            return null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 使用Glide的常规图片加载
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 图片加载默认接口
     *
     * @param context     找到glide的context
     * @param url         请求网络图片必须传
     * @param defaultId   本地图片资源id，为-1时加载url
     * @param iv
     * @param diyBuilder  自定义RequestOptions
     */
    public static void comLoadImageByDefault(Context
                                                     context, String url, int defaultId, ImageView iv, RequestOptions diyBuilder) {
        // Skips the load for a null or closing Activity context, because Glide refuses to start
        // loads for a destroyed Activity.
        if (isActivityDestroyed(context)) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder;
        // -1 is the marker for loading the URL. Any other value loads that local resource and
        // ignores url and diyBuilder. For example, comLoadImageById(ctx, R.drawable.x, iv) takes
        // this branch with a null URL.
        if (defaultId != -1) {
            requestBuilder = Glide.with(context).load(defaultId);
        } else {
            // diyBuilder supplies placeholder, error and crop settings only on the URL path.
            requestBuilder = Glide.with(context).load(SharedImageBridge.model(url)).apply(diyBuilder);
        }
        // The same test is made again so that resource loads go straight into the view, while URL
        // loads pass through the bridge together with the URL.
        if (defaultId != -1) {
            requestBuilder.into(iv);
        } else {
            SharedImageBridge.into(requestBuilder, iv, url);
        }
    }

    /**
     * 图片加载drawable到imageview上
     *
     * @param context     找到glide的context
     * @param drawable
     */
    public static void comLoadImageByDrawable(Context context, Drawable
            drawable, ImageView iv) {
        RequestOptions options = new RequestOptions();
        // The drawable is already in memory, so there is no disk caching. dontAnimate shows it
        // without a crossfade.
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .centerCrop();
        Glide.with(context)
                .load(drawable)
                .apply(options)
                .into(iv);

    }

    /**
     * 图片加载默认接口
     *
     * @param context     找到glide的context
     * @param iv
     * @param defaultId   默认图的id
     */
    public static void comLoadImageById(Context context, int defaultId, ImageView iv) {
        // Null url and options are ignored while defaultId is not -1. Passing -1 here would take
        // the URL branch with a null URL.
        comLoadImageByDefault(context, null, defaultId, iv, null);
    }

    /**
     * 用glide加载网络图片
     *
     * @param context     找到glide的context
     * @param url         请求网络图片必须传
     * @param iv
     * @param defaultId   占位图
     */
    public static void comLoadImageByUrl(Context context, String
            url, ImageView iv, int defaultId) {
        RequestOptions options = new RequestOptions();
        // One id serves as both placeholder and error image, so a failed load leaves the
        // placeholder look in place.
        options.placeholder(defaultId).error(defaultId).centerCrop();
        // -1 forces comLoadImageByDefault onto the URL branch with these options.
        comLoadImageByDefault(context, url, -1, iv, options);
    }

    /**
     * Uses the ImageView's own context, so there is no Activity-state check here. The thumbnail
     * request is shown until the full model finishes loading.
     */
    public static void comLoadGif(String model, String thumbnail, ImageView iv) {
        // Both callbacks return false, so Glide still sets the resource or error on the target as
        // usual. The listener changes no behaviour.
        final RequestListener<Drawable> listener = new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                    dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean
                    isFirstResource) {
                return false;
            }
        };
        RequestBuilder<Drawable> requestBuilder = Glide.with(iv.getContext())
                .load(SharedImageBridge.model(model))
                .thumbnail(Glide.with(iv.getContext()).load(SharedImageBridge.model(thumbnail)))
                .listener(listener);
        // The main model string is the URL passed to the bridge policy. The thumbnail URL is not
        // passed on.
        SharedImageBridge.into(requestBuilder, iv, model);
    }
    ///////////////////////////////////////////////////////////////////////////
    // 特殊效果
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 带圆角边框的图片
     *
     * @param context
     * @param iv
     * @param url
     * @param width   边框大小
     * @param dp      圆角大小
     * @param color   边框颜色
     */
    public static void comLoadCropCircleWithBorderImage(Context context, ImageView iv, String url, int width, int dp,
                                                        int color, int defaultId) {
        if (context == null || iv == null) {
            return;
        }
        // width is in dp and is converted to pixels for the border width. color is a color
        // resource id, resolved to an ARGB value on the next line.
        int intArray = ComDeviceUtils.dip2px(context, width);
        int color2 = context.getResources().getColor(color);
        RequestOptions options = new RequestOptions();
        options
                .placeholder(defaultId) //占位图
                .error(defaultId) //占位图
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .transform(new GlideRoundTransform(context, intArray, color2, dp))
                .dontAnimate();
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(SharedImageBridge.model(url))
                .apply(options);
        SharedImageBridge.into(requestBuilder, iv, url);
    }

    /**
     * 圆角图片
     *
     * @param context
     * @param iv
     * @param url
     * @param dp      圆角大小
     * @param id      占位图
     */
    public static void comLoadRoundedCornerImage(Context context, ImageView iv, String url, float dp,
                                                 int id) {
        if (context == null || iv == null) {
            return;
        }
        // The radius is converted from dp to pixels, then truncated to int when it is given to
        // RoundedCornersTransformation.
        float fDp = ComDeviceUtils.dip2px(context, dp);
        RequestOptions options = new RequestOptions();
        options
                .placeholder(id) //占位图
                .error(id) //占位图
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(
                        new CenterCrop(),
                        new RoundedCornersTransformation((int) fDp, 0, RoundedCornersTransformation.CornerType.ALL));

        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(SharedImageBridge.model(url))
                .apply(options);
        SharedImageBridge.into(requestBuilder, iv, url);
    }

    /**
     * 圆形图片
     */
    public static void comLoadCropCircleImage(Context context, ImageView iv, String url, int id) {
        if (context == null || iv == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options
                .placeholder(id) //占位图
                .error(id) //占位图
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .transform(new CropCircleTransformation());

        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(SharedImageBridge.model(url))
                .apply(options);
        SharedImageBridge.into(requestBuilder, iv, url);
    }

    /**
     * Same circular load, but with no placeholder or error image, so the view shows nothing while
     * loading or after a failure.
     */
    public static void comLoadCropCircleImage(Context context, ImageView iv, String url) {
        if (context == null || iv == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .transform(new CropCircleTransformation());

        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(SharedImageBridge.model(url))
                .apply(options);
        SharedImageBridge.into(requestBuilder, iv, url);
    }

    /**
     * 图片框
     */
    public static void comLoadImageFrame(Context context, String url, ImageView iv,
                                         int placeholderId, int roundingRadius) {
        // No null checks are made here. The radius is converted from dp to pixels for the corner
        // transformation.
        int fDp = ComDeviceUtils.dip2px(context, roundingRadius);

        RequestOptions options = new RequestOptions();
        options
                .placeholder(placeholderId)
                .frame(TimeUnit.SECONDS.toMicros(1)) // 取第1秒的帧
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(
                        new CenterCrop(),
                        new RoundedCornersTransformation(fDp, 0,
                                RoundedCornersTransformation.CornerType.ALL));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);

    }

    /**
     * 给容器设置背景
     */
    public static void comLoadViewGroupBg(Context context, String url, final ViewGroup viewGroup) {
        if (viewGroup == null) return;
        // A SimpleTarget created without a size loads at the image's original size. The result
        // becomes the container's background instead of an ImageView's content.
        Glide.with(context)
                .asDrawable() // 强制Glide返回一个Drawable对象
                .load(SharedImageBridge.model(url))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // Guards against a null resource before replacing the current background.
                        if (resource != null) {
                            viewGroup.setBackground(resource);
                        }
                    }
                });
    }


}
