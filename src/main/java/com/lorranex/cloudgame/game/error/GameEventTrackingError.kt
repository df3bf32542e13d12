/*
 * Captures the activity's window into a bitmap and writes it as a low-quality JPEG into an app
 * output folder. saveBitmap calls eventTrackingScreen, then returns the file's absolute path, or
 * an empty string if writing fails.
 */
package com.lorranex.cloudgame.game.error

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.appcompat.app.AppCompatActivity
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.common.utils.ComFileStoreByOutUtil
import java.io.File
import java.io.FileOutputStream

fun eventTrackingScreen(activity: AppCompatActivity): Bitmap {
        // Width and height come from two separate getScreenWH calls. RGB_565 stores no alpha, so
        // transparent parts of the view come out opaque.
        val bmp: Bitmap = Bitmap.createBitmap(
            ComDeviceUtils.getScreenWH(activity)[0],
            ComDeviceUtils.getScreenWH(activity)[1], Bitmap.Config.RGB_565
        )
        val canvas: Canvas = Canvas(bmp)
        val paint: Paint = Paint()
        val cm: ColorMatrix = ColorMatrix()
        // A saturation of 1 is the identity matrix, so this filter leaves colours unchanged.
        cm.setSaturation(1f)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        activity.window.decorView.refreshDrawableState()
        activity.window.decorView.draw(canvas)
        // The bitmap is drawn onto its own canvas through the filter above.
        canvas.drawBitmap(bmp, 0f, 0f, paint)
        return bmp
    }

    fun saveBitmap(activity: AppCompatActivity): String {
        val bt = eventTrackingScreen(activity)
        // The name is fixed, so each capture overwrites the previous one in the same folder.
        val filName = "error_image.jpg"

        val filePath =
                ComFileStoreByOutUtil.crateAppOutFileDir(activity,"app_error_pic")
        // mkdir creates only the last folder level and fails if the parent is missing.
        if (!File(filePath).exists()) {
            File(filePath).mkdir()
        }
        var file: File? = null
        file = File(filePath, filName)

        try {
            FileOutputStream(
                file
            ).use { out ->
                bt.compress(
                    Bitmap.CompressFormat.JPEG,
                    20,
                    out
                )
                out.flush()
            }
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            // Callers must treat an empty string as "no image saved".
            return ""
        }

    }

    fun eventTrackingUpload(
        compatActivity: AppCompatActivity,
        gameId: String,
        gameDecode: String,
        errMsg: String
    ) {
    }
