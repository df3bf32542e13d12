/*
 * Loads an image into an ImageView with rounded corners, converting the given radius from dp to
 * pixels and passing an ad placeholder drawable to the shared loader.
 */
package com.lorranex.cloudgame.game.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.Imageloader.ComGlideLoader;
import com.lorranex.cloudgame.common.utils.ComDeviceUtils;

public class GameGlideUtils extends ComGlideLoader {

    public static void gameLoadRoundedCornerImageByLeft(Context context, ImageView imageView, String uri, float radius, int position) {
        // Returns without loading when the context or the target view is missing, since the dp
        // conversion needs the context.
        if (context == null || imageView == null) {
            return;
        }

        comLoadRoundedCornerImage(context, imageView, uri, ComDeviceUtils.dip2px(context, radius), AppResourceIds.drawable.ad_placehodler);
    }

}
