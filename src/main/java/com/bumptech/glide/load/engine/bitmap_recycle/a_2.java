/*
 * Static one-line helpers over Android platform calls: they clear or set color fields on
 * BitmapFactory.Options, look up or build a notification channel, and clip a canvas.
 */
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;

public abstract class a_2 {
  public static void B(BitmapFactory.Options options) {
    options.outColorSpace = null;
  }

  public static void D(BitmapFactory.Options options) {
    options.outConfig = null;
  }

  /**
   * Uses the same fixed id as e, so it finds the channel e builds once that channel has been
   * registered with the manager; until then the platform returns null.
   */
  public static NotificationChannel c(NotificationManager manager) {
    return manager.getNotificationChannel("com.google.android.gms.availability");
  }

  public static NotificationChannel e(String channelName) {
    return new NotificationChannel(
            "com.google.android.gms.availability",
            channelName,
            NotificationManager.IMPORTANCE_HIGH);
  }

  public static void r(BitmapFactory.Options options) {
    options.inPreferredColorSpace = null;
  }

  public static void s(BitmapFactory.Options options, ColorSpace colorSpace) {
    options.inPreferredColorSpace = colorSpace;
  }

  /**
   * clipOutRect removes the rectangle from the clip, so later drawing on this canvas lands only
   * outside it.
   */
  public static void t(Canvas canvas, RectF clipRect) {
    canvas.clipOutRect(clipRect);
  }
}
