/*
 * Converts, scales, compresses, crops, decorates and saves Android Bitmaps through static helpers
 * that share no state. Only releaseBitmap, and createBitmapThumbnail when needRecycle is true,
 * recycle bitmaps passed in, so callers must not use those bitmaps afterwards. The JPEG helpers
 * re-encode at falling quality until the encoded size fits a budget in kilobytes. getSmallBitmap
 * pairs a bounds-only decode with calculateInSampleSize so that large files are decoded at a
 * reduced size.
 */
package com.lorranex.cloudgame.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class ComBitmapUtil {

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Drawable drawable = new BitmapDrawable(bitmap);
        return drawable;
    }

    public static Bitmap byteToBitmap(byte[] byteArray) {
        // A null or empty array returns null without calling the decoder; data the decoder cannot
        // read also yields null.
        if (byteArray != null && byteArray.length != 0) {
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            return bmp;
        } else {
            return null;
        }
    }

    public static void releaseBitmap(Bitmap... bmps) {
        if (bmps == null) {
            return;
        }
        for (Bitmap bmp : bmps) {
            // Skips nulls and bitmaps that are already recycled, so passing the same bitmap twice
            // does no harm.
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    public static byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Only a BitmapDrawable is accepted; any other Drawable type makes the cast throw
        // ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    public static String bitmapToString(Bitmap bitmap) {
        String result = null;
        byte[] byteArray;
        byteArray = bitmapToByte(bitmap);
        // Base64.DEFAULT wraps the output into lines, so the returned string contains newline
        // characters.
        result = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, String format, String path) {
        return saveBitmap(bitmap, format, new File(path));
    }

    public static boolean saveBitmap(Bitmap bitmap, String format, File file) {
        boolean retval = true;
        if (bitmap == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Only the exact string "jpg" selects JPEG; "jpeg", "JPG", null or anything else
            // writes PNG.
            if ("jpg".equals(format)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
        } catch (Exception e) {
            // Any failure while opening, compressing or flushing makes the method return false,
            // and the finally block still closes the stream.
            retval = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retval;
    }

    public static Bitmap scaleImage(Bitmap org, float scale_w, float scale_h) {
        if (org == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Scale factors multiply each dimension; for example, 0.5f and 0.5f halve both sides. The
        // last argument true enables filtering while scaling.
        matrix.postScale(scale_w, scale_h);
        Bitmap resizeBitmap = Bitmap.createBitmap(org, 0, 0, org.getWidth(),
                org.getHeight(), matrix, true);
        return resizeBitmap;
    }

    public static Bitmap scaleImageTo(Bitmap org,int dst_w,int dst_h){
        int src_w = org.getWidth();
        int src_h = org.getHeight();
        // Each axis is scaled independently, so the aspect ratio is not kept; for example, 400x200
        // to 100x100 uses factors of 0.25 and 0.5.
        float scale_w = ((float) dst_w) / src_w;
        float scale_h = ((float) dst_h) / src_h;
        return scaleImage(org, scale_w, scale_h);
    }

    public static Bitmap toRoundCorner(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The circle is centred with a radius of half the width. On a 200x100 bitmap it has a
        // radius of 100 at (100,50), reaches past the top and bottom edges, and so trims only the
        // sides.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was drawn; everything outside
        // stays transparent from the clear above.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    // Lowers the JPEG quality in steps of 10 until the data is at most maxSize kilobytes or
    // quality 0 has been tried.
    public static byte[] compressBitmap(Bitmap bitmap, long maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The first pass re-encodes at 100 before the quality starts to fall, so the qualities
        // tried are 100, 100, 90 and so on down to 0. The integer division means a maxSize of 100
        // accepts up to 103423 bytes.
        while (baos.toByteArray().length / 1024 > maxSize && options >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    public static Bitmap compressImage(Bitmap image, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Lowers the quality before each encode, trying 100, 90, … 0. The budget applies to the
        // encoded JPEG; the bitmap decoded from it is not limited in memory by size.
        while (baos.toByteArray().length / 1024 > size && options > 0) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);

        }

        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos
                .toByteArray()), null, null);
    }

    /**
     * For example, a 4000x3000 image with a 1000x1000 request gives ratios of 3 and 4, and the
     * smaller value, 3, is used. An image no larger than the request returns 1. The decoder rounds
     * the value down to a power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = (heightRatio < widthRatio ? heightRatio : widthRatio);
        }
        return inSampleSize;
    }

    public static Bitmap getSmallBitmap(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean needRecycle) {
        // Always produces 120x120 whatever the aspect ratio; for example, a 240x120 source is
        // scaled by 0.5 horizontally and 1.0 vertically.
        int WIDTH = 120, HEIGHT = 120;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) WIDTH / width);
        float scaleHeight = ((float) HEIGHT / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (needRecycle)
            bitmap.recycle();
        return newBitmap;
    }

    public static Bitmap compressResolution(Bitmap image, int screenMinPix, int screenMaxPix) {
        int dstW = screenMinPix;
        int dstH = screenMaxPix;
        // A portrait image gets a width limit of screenMaxPix and a height limit of screenMinPix,
        // while square and landscape images get the reverse.
        if (image.getWidth() < image.getHeight()) {
            dstW = screenMaxPix;
            dstH = screenMinPix;
        }

        int width = image.getWidth(),
                height = image.getHeight(),
                resizeWidth = width,
                resizeHeight = height;

        // The width is clamped first and the height second, both with integer arithmetic. For
        // example, 3000x2000 with limits of 1080 and 1920 first becomes 1080x720, and since 720
        // fits the height limit, that is the result.
        if (width > dstW) {
            resizeWidth = dstW;
            resizeHeight = height * dstW / width;
        }

        if (resizeHeight > dstH) {
            resizeWidth = resizeWidth * dstH / resizeHeight;
            resizeHeight = dstH;
        }

        // Passing false selects unfiltered, nearest-neighbour scaling.
        Bitmap newImg = Bitmap.createScaledBitmap(image, resizeWidth, resizeHeight, false);

        return newImg;
    }

    // Returns the output path on success, an empty string if writing failed.
    public static String compressImage(Bitmap image, int size, String outputPath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The loop condition has no lower bound on quality; the break after encoding at quality 10
        // ends the search, so qualities 100, 90, … 10 are tried and each resulting size is logged.
        while (baos.toByteArray().length / 1024 > size) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int outputSize = baos.toByteArray().length / 1024;
            ComLoggerUtils.getInstance().EShort("compressImage", "compressImage: " + outputSize);
            if (options <= 10) {
                break;
            }
        }

        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        File outputFile = new File(outputPath);
        FileOutputStream outStream = null;
        try {

            outStream = new FileOutputStream(outputFile);

            byte[] buffer = new byte[10240];
            int rc = 0;
            // Copies the encoded bytes to the file through a 10 KB buffer.
            while ((rc = isBm.read(buffer)) != -1) {
                outStream.write(buffer, 0, rc);
            }
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort("compressImage", "Exception: " + e.getMessage());
            // On a write failure the method returns an empty string, and the finally block still
            // closes the file stream.
            return "";
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outputPath;
    }


    public static Bitmap getBitmap(byte[] yuvData, int width, int height) {
        // The data must be in NV21 layout, which takes width*height*3/2 bytes. It is encoded to
        // JPEG at quality 100 and decoded again, so the returned bitmap has gone through a lossy
        // step.
        YuvImage image = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, stream);
        byte[] bytes = stream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        return new SoftReference<Bitmap>(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options)).get();
    }

    public static Bitmap getBitmapByFilePath(String filePath) {
        try {
            // An empty path, a missing file and any exception thrown while decoding all return
            // null.
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            File file = new File(filePath);
            if (file.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(filePath);
                return bm;
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static Bitmap getBitmapFromResource(Context context, int resourceId) {
        InputStream is = null;
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha channel, so transparent areas in the
        // resource are lost.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        is = context.getResources().openRawResource(resourceId);
        bmp = BitmapFactory.decodeStream(is, null, options);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    public static Bitmap createReflectionBitmap(Bitmap originalImage, float ratio) {
        final int width = originalImage.getWidth();
        final int height = originalImage.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        // ratio is the fraction of the height to mirror. For a height of 200 and a ratio of 0.25,
        // the bottom 50 rows from y=150 are flipped, and the output is 250 rows tall with the
        // reflection starting at y=200.
        Bitmap mirrorImage = Bitmap.createBitmap(originalImage, 0, (int) (height * (1 - ratio)), width, (int) (height * ratio), matrix, false);
        Bitmap reflectionImage = Bitmap.createBitmap(width, height + (int) (height * ratio), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(reflectionImage);
        canvas.drawBitmap(originalImage, 0, 0, null);
        canvas.drawBitmap(mirrorImage, 0, height, null);

        LinearGradient shader = new LinearGradient(0, originalImage.getHeight(), 0,
                reflectionImage.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        // DST_IN scales the reflection's existing alpha by the gradient's alpha, fading it from
        // alpha 0x70 at the seam to fully transparent at the bottom edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, height, width, reflectionImage.getHeight(), paint);
        return reflectionImage;
    }

    public static Bitmap cropBitmap(Bitmap originalImage, float ratioWidth, float ratioHeight) {
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        int realWidth = (int) (width * ratioWidth);
        int realhHeight = (int) (height * ratioHeight);
        // Crops around the centre. For example, a 200x100 image with ratios of 0.5 and 0.8 gives a
        // 100x80 region at left 50, top 10. Ratios outside (0,1] give a zero-sized or
        // out-of-bounds region, and createBitmap then throws IllegalArgumentException.
        int realLeft = (int) (((1 - ratioWidth) * width) / 2);
        int realTop = (int) (((1 - ratioHeight) * height) / 2);
        Bitmap image = Bitmap.createBitmap(originalImage, realLeft, realTop, realWidth, realhHeight, null, false);
        return image;
    }
}
