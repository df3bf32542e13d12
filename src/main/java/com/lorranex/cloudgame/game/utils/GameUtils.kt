/*
 * Static helpers for the game screen: a check on whether an Activity is closing, the build of the
 * JNIGlobalInfo passed to native code, a split of a duration into day, hour, minute and second
 * fields, and a probe for a hardware HEVC decoder. getGlobalInfo reads the saved game details JSON
 * and the stored user values, so those stores need to be filled before it is called. The other
 * helpers keep no state.
 */
package com.lorranex.cloudgame.game.utils

import android.app.Activity
import android.content.Context
import android.media.MediaCodec
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.game.jni.JNIGlobalInfo
import com.lorranex.cloudgame.game.net.model.game.GameDetailsModel
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils
import java.util.Locale

object GameUtils {

    /**
     * The context must be an Activity, because the cast throws for any other Context. Returns true
     * once the Activity is finishing or already destroyed.
     */
    fun checkActivityDestroy(mContext: Context): Boolean {
        return (mContext as Activity).isFinishing || mContext.isDestroyed
    }


    fun getGlobalInfo(ctn: Context): JNIGlobalInfo {
        var jgi = JNIGlobalInfo()

        // The game details arrive as a JSON string and are parsed into GameDetailsModel. If
        // parsing yields null, every info?. step below is skipped and those fields keep what
        // JNIGlobalInfo() set.
        var gameDetails = GameNativeParamsUtils.getGamaInfo()
        var info = ComGsonUtils.GsonToBean(gameDetails, GameDetailsModel::class.java)

        ComLoggerUtils.getInstance().EShort(
            "##########",
            "getGlobalInfo=$gameDetails"
        )

        var model = android.os.Build.MODEL.lowercase(Locale.getDefault())
        var devices: String? = android.os.Build.HARDWARE.lowercase(Locale.getDefault())

        // The branches are checked in this order against the lowercased model, and the first match
        // wins. For example, model MiBox3 becomes mibox3 and gives stb_xiaomi, while a device that
        // matches none stays phone. Only the last branch also looks at the hardware name.
        jgi.client_type = "phone"
        if (model.contains("mibox", false)) {
            jgi.client_type = "stb_xiaomi"
        } else if (model.contains("ec6106", false) || model.contains("ec6108", false)
        ) {
            jgi.client_type = "stb_huawei"
        } else if (model.contains("godbox", false)) {
            jgi.client_type = "stb_fenghuo"
        } else if (model.contains("dm100", false) || model.contains("dm200", false) || model.contains("db2116", false) || model.contains("dm1015", false) || model == "mi" || model == "gt" || model.contains("shield", false) || model.contains("n5117", false)
        ) {
            jgi.client_type = "stb_damai"
        } else if (model.contains("d55s", false)) {
            jgi.client_type = "stb_damaitv"
        } else if (model.contains("amlogic", false) || devices!!.contains("amlogic", false)
        ) {
            jgi.client_type = "stb_leshi"
        }

        jgi.use_mediacodec = true
        jgi.use_ffmpeg = false
        jgi.use_audio_hard = false

        jgi.op_token = ""
        jgi.gamepack_id = 0
        jgi.payment_type = 0
        jgi.save_id = -1
        jgi.serial_id = -1

        jgi.uuid = ComSPHelper.getComDeviceId()
        jgi.account_id = ComSPHelper.getSpComUserAccountId().toInt()
        jgi.login_token = ComSPHelper.getSPComToken()
        jgi.nickname = "null"

        jgi.left_gift_coin = 0
        jgi.left_bought_coin = 0
        jgi.total_used_coin = 0
        jgi.left_milliseconds = 0
        jgi.deadline_time = 0

        info?.video_width?.toInt()?.let { jgi.video_width = it }
        info?.video_height?.toInt()?.let { jgi.video_height = it }
        info?.video_bitrate?.toInt()?.let { jgi.video_bitrate = it }
        jgi.game_fps = 30
        jgi.h264_profile = 0
        jgi.sound_volume = 100
        jgi.speed_limit = 0
        // The one video_bitrate value fills the low, mid and high bitrates alike, so all three are
        // equal when it is present.
        info?.video_bitrate?.toInt()?.let { jgi.low_bitrate = it }
        info?.video_bitrate?.toInt()?.let { jgi.mid_bitrate = it }
        info?.video_bitrate?.toInt()?.let { jgi.high_bitrate = it }
        info?.max_player?.toInt()?.let { jgi.max_player = it }
        jgi.is_leftover = 0
        jgi.axis_x = 0
        jgi.axis_y = 0
        jgi.axis_w = 0
        jgi.axis_h = 0

        jgi.gameName = "null"
        jgi.gameName_en = "null"
        jgi.gameType = 0
        jgi.ver = 0
        jgi.streamType = 0

        return jgi
    }

    /**
     * When useMills is false, s is divided by 1000 first; when it is true, s is used as seconds as
     * given. Example: 90061000 with useMills false gives 90061 seconds, which is one day of 86400
     * plus 3661, so D=1, H=1, M=1, S=1.
     */
    fun getTimeFormat(s: Long, useMills: Boolean): MutableMap<String, Int> {
        val timeMap = mutableMapOf<String, Int>()
        val seconds = if (useMills) s else s / 1000
        val days = seconds.toInt() / (60 * 60 * 24)
        val hours = (seconds % (60 * 60 * 24) / (60 * 60)).toInt()
        val minutes = (seconds % (60 * 60) / 60).toInt()
        val second = (seconds % 60).toInt()

        timeMap["D"] = days
        timeMap["H"] = hours
        timeMap["M"] = minutes
        timeMap["S"] = second

        return timeMap
    }


    /**
     * Creates a video/hevc decoder and returns true only if its lowercased name has a
     * dot-separated part equal to hevc and is not exactly omx.google.hevc.decoder. For example,
     * omx.qcom.video.decoder.hevc passes. Any Throwable while creating or reading the codec gives
     * false.
     */
    fun isH265EncoderSupport(): Boolean {
        var codec: MediaCodec? = null
        var h265Supported = false
        try {
            codec = MediaCodec.createDecoderByType("video/hevc")
            ComLoggerUtils.getInstance()
                .EShort("isH265EncoderSupport", String.format("codec is :%s", codec.name))

            val name = codec.name.lowercase(Locale.US)
            val parts = name.split('.')

            if (name != "omx.google.hevc.decoder" && parts.contains("hevc")) {
                h265Supported = true
            }
        } catch (t: Throwable) {
            ComLoggerUtils.getInstance()
                .EShort("isH265EncoderSupport", "init video/hevc failed: ${t.message}")
            h265Supported = false

        } finally {
            // The codec is released on every path, and a failure while releasing is swallowed so
            // it cannot replace the result.
            try {
                codec?.release()
            } catch (_: Throwable) {
            }
        }

        return h265Supported
    }
}
