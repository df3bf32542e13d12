/*
 * Converts between epoch timestamps, date strings and display text. Every parse and format builds
 * a fresh SimpleDateFormat with the default locale. Numeric input goes through formatTimestamp,
 * which reads values above 1000000000000 as milliseconds and others as seconds. String input is
 * either read as a Long and sent there, or reparsed through formatDateString or parseDate. Most
 * helpers catch exceptions, log through ComLoggerUtils and return an empty string, null or the raw
 * input instead of throwing. isExpired compares calendar days only.
 */
package com.jz.common.utils

import android.content.Context
import com.jz.common.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期时间处理工具类
 */
object DateUtils {

    /**
     * 标准日期时间格式：yyyy-MM-dd HH:mm:ss
     */
    const val FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss"

    /**
     * 日期格式：yyyy-MM-dd
     */
    const val FORMAT_DATE = "yyyy-MM-dd"

    /**
     * 时间格式：HH:mm:ss
     */
    const val FORMAT_TIME = "HH:mm:ss"

    /**
     * 带时分的日期时间格式：yyyy-MM-dd HH:mm
     */
    const val FORMAT_DATETIME_MINUTE = "yyyy-MM-dd HH:mm"

    /**
     * 格式化时间戳为日期字符串
     * @param timestamp 时间戳（毫秒或秒）
     * @param format 日期格式，默认为 yyyy-MM-dd
     * @return 格式化后的日期字符串
     */
    @JvmStatic
    fun formatTimestamp(timestamp: Long, format: String = FORMAT_DATE): String {
        return try {
            // The cutoff decides the unit: 1700000000 is below it and becomes 1700000000000 ms,
            // while 1700000000000 is above it and is used unchanged. Zero and negative values take
            // the seconds branch.
            val date = if (timestamp > 1000000000000L) {
                // 毫秒时间戳
                Date(timestamp)
            } else {
                // 秒时间戳，转换为毫秒
                Date(timestamp * 1000)
            }
            // An invalid pattern throws IllegalArgumentException here, and the catch below turns
            // it into an empty string.
            SimpleDateFormat(format, Locale.getDefault()).format(date)
        } catch (e: Exception) {
            ComLoggerUtils.e("DateUtils", "格式化时间戳失败: ${e.message}, timestamp: $timestamp")
            ""
        }
    }

    /**
     * 格式化时间戳字符串为日期字符串
     * @param timestampStr 时间戳字符串（毫秒或秒）
     * @param format 日期格式，默认为 yyyy-MM-dd
     * @return 格式化后的日期字符串
     */
    @JvmStatic
    fun formatTimestampString(timestampStr: String?, format: String = FORMAT_DATE): String {
        // Null and empty input give an empty string.
        if (timestampStr.isNullOrEmpty()) {
            return ""
        }
        return try {
            val timestamp = timestampStr.toLongOrNull()
            // Non-numeric text, zero and negative numbers come back unchanged, so already
            // formatted text passes straight through.
            if (timestamp != null && timestamp > 0) {
                formatTimestamp(timestamp, format)
            } else {
                timestampStr
            }
        } catch (e: Exception) {
            ComLoggerUtils.e("DateUtils", "格式化时间戳字符串失败: ${e.message}, timestampStr: $timestampStr")
            timestampStr
        }
    }

    /**
     * 格式化日期字符串
     * @param dateStr 日期字符串，格式可以是 yyyy-MM-dd HH:mm:ss 或其他格式
     * @param inputFormat 输入格式，默认为 yyyy-MM-dd HH:mm:ss
     * @param outputFormat 输出格式，默认为 yyyy-MM-dd
     * @return 格式化后的日期字符串
     */
    @JvmStatic
    fun formatDateString(
        dateStr: String?,
        inputFormat: String = FORMAT_DATETIME,
        outputFormat: String = FORMAT_DATE
    ): String {
        if (dateStr.isNullOrEmpty()) {
            return ""
        }
        return try {
            val inputFormatter = SimpleDateFormat(inputFormat, Locale.getDefault())
            val outputFormatter = SimpleDateFormat(outputFormat, Locale.getDefault())
            // parse must match from the start but ignores trailing characters. A date-only string
            // fails against the default datetime pattern, and the catch returns it unchanged.
            val date = inputFormatter.parse(dateStr)
            date?.let { outputFormatter.format(it) } ?: dateStr
        } catch (e: Exception) {
            ComLoggerUtils.e("DateUtils", "格式化日期字符串失败: ${e.message}, dateStr: $dateStr")
            dateStr
        }
    }

    /**
     * 格式化VIP到期时间
     * @param expireTime 到期时间，格式可以是时间戳字符串或日期字符串
     * @return 格式化后的日期字符串，格式为 yyyy-MM-dd
     */
    @JvmStatic
    fun formatVipExpireTime(expireTime: String?): String {
        if (expireTime.isNullOrEmpty()) {
            return ""
        }
        return try {
            // Numeric input uses the millisecond/second rule. Other input is reparsed from full
            // datetime to date only. If that parse fails, formatDateString returns the raw input,
            // so a date-only string comes back as is.
            val timestamp = expireTime.toLongOrNull()
            if (timestamp != null && timestamp > 0) {
                formatTimestamp(timestamp, FORMAT_DATE)
            } else {
                formatDateString(expireTime, FORMAT_DATETIME, FORMAT_DATE)
            }
        } catch (e: Exception) {
            ComLoggerUtils.e("DateUtils", "格式化VIP到期时间失败: ${e.message}, expireTime: $expireTime")
            ""
        }
    }

    /**
     * 检查日期是否已过期
     * @param expireTime 到期时间，格式可以是时间戳字符串或日期字符串
     * @return true表示已过期，false表示未过期
     */
    @JvmStatic
    fun isExpired(expireTime: String?): Boolean {
        // A missing expiry counts as expired.
        if (expireTime.isNullOrEmpty()) {
            return true
        }
        return try {
            // Non-numeric or non-positive input falls through to string parsing. The full datetime
            // pattern is tried first and the date-only pattern second, so a date-only string logs
            // one parse error before it succeeds. The return true inside run exits isExpired
            // itself.
            val date = (expireTime.toLongOrNull()?.takeIf { it > 0 }?.let { timestamp ->
                // 判断是毫秒时间戳还是秒时间戳
                if (timestamp > 1000000000000L) {
                    Date(timestamp)
                } else {
                    Date(timestamp * 1000)
                }
            }) ?: run {
                // 尝试解析为日期字符串（包含时分秒）
                parseDate(expireTime, FORMAT_DATETIME)
                    ?: // 尝试解析为日期字符串（仅日期）
                    parseDate(expireTime, FORMAT_DATE)
                    ?: // 无法解析，视为已过期
                    return true
            }

            // Today's fields must be read before calendar.time is set to the expiry. In the other
            // order the expiry would be compared with itself.
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

            calendar.time = date
            val expireYear = calendar.get(Calendar.YEAR)
            val expireMonth = calendar.get(Calendar.MONTH)
            val expireDay = calendar.get(Calendar.DAY_OF_MONTH)

            // Year, then month, then day are compared in turn. An expiry on the current day, at
            // any hour, gives false. It gives true from the next calendar day on.
            when {
                currentYear != expireYear -> currentYear > expireYear
                currentMonth != expireMonth -> currentMonth > expireMonth
                else -> currentDay > expireDay
            }
        } catch (e: Exception) {
            ComLoggerUtils.e("DateUtils", "检查日期是否过期失败: ${e.message}, expireTime: $expireTime")
            true // 出错时视为已过期
        }
    }

    /**
     * 解析日期字符串为 Date 对象
     * @param dateStr 日期字符串
     * @param format 日期格式
     * @return Date 对象，解析失败返回 null
     */
    @JvmStatic
    fun parseDate(dateStr: String?, format: String = FORMAT_DATETIME): Date? {
        if (dateStr.isNullOrEmpty()) {
            return null
        }
        return try {
            // Parsing is lenient by default, and characters after the matched pattern are ignored.
            SimpleDateFormat(format, Locale.getDefault()).parse(dateStr)
        } catch (e: Exception) {
            // A failure is mapped to null, which lets isExpired fall back to the next pattern.
            ComLoggerUtils.e("DateUtils", "解析日期字符串失败: ${e.message}, dateStr: $dateStr")
            null
        }
    }

    /**
     * 格式化游戏游玩时间
     * @param context 上下文，用于获取国际化字符串
     * @param playTimeHours 游玩时间（按分钟换算为小时和分钟）
     * @return 格式化后的游玩时间字符串
     */
    @JvmStatic
    fun formatPlayTime(context: Context, playTimeHours: Double?): String {
        if (playTimeHours == null || playTimeHours <= 0) {
            return context.getString(R.string.play_time_not_started)
        }
        
        // The fraction is dropped: 125.9 becomes 125 minutes, split into 2 hours and 5 minutes.
        val totalMinutes = playTimeHours.toInt()
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        
        // Numbers and unit strings are joined with no separator, so any spacing must come from the
        // string resources. The singular resources are chosen only for exactly 1.
        return when {
            hours > 0 -> {
                val hourText = if (hours == 1) {
                    context.getString(R.string.play_time_hour)
                } else {
                    context.getString(R.string.play_time_hours)
                }
                // Whole hours leave out the minute part: 120 minutes gives 2 followed by the
                // plural hour text.
                if (minutes > 0) {
                    val minuteText = if (minutes == 1) {
                        context.getString(R.string.play_time_minute)
                    } else {
                        context.getString(R.string.play_time_minutes)
                    }
                    "$hours$hourText$minutes$minuteText"
                } else {
                    "$hours$hourText"
                }
            }
            minutes > 0 -> {
                val minuteText = if (minutes == 1) {
                    context.getString(R.string.play_time_minute)
                } else {
                    context.getString(R.string.play_time_minutes)
                }
                "$minutes$minuteText"
            }
            else -> {
                // Inputs between 0 and 1, such as 0.5, pass the check above but truncate to 0 and
                // end here.
                context.getString(R.string.play_time_less_than_one_minute)
            }
        }
    }

    /**
     * 格式化发布时间为时间字符串，空发布时间显示为空字符串
     * @param publishDate 发布时间字符串或时间戳字符串
     * @param outputFormat 输出格式，默认为 yyyy-MM-dd
     * @return 格式化后的日期字符串，空发布时间返回空字符串
     */
    @JvmStatic
    fun formatPublishDate(publishDate: String?, outputFormat: String = FORMAT_DATE): String {
        if (publishDate.isNullOrEmpty()) {
            return ""
        }
        return try {
            val timestamp = publishDate.toLongOrNull()
            if (timestamp != null && timestamp > 0) {
                // 时间戳字符串，格式化为时间字符串
                formatTimestamp(timestamp, outputFormat)
            } else {
                // 日期字符串格式，尝试格式化
                val formatted = formatDateString(publishDate, FORMAT_DATETIME, outputFormat)
                // formatDateString returns its input when parsing fails, so equality is treated as
                // failure. The text before the first space is then kept, and a string with no
                // space is returned whole.
                if (formatted == publishDate) {
                    // 格式化失败，尝试截取日期部分
                    publishDate.substringBefore(" ")
                } else {
                    formatted
                }
            }
        } catch (e: Exception) {
            // This is the same fallback: substringBefore returns the whole string when it holds no
            // space.
            ComLoggerUtils.e("DateUtils", "格式化发布日期失败: ${e.message}, publishDate: $publishDate")
            // 尝试截取日期部分
            publishDate.substringBefore(" ")
        }
    }

    /**
     * 格式化评论时间
     * @param timestamp 时间戳（毫秒或秒）
     * @return 格式化后的时间字符串，格式为 yyyy-MM-dd HH:mm
     */
    @JvmStatic
    fun formatCommentTime(timestamp: Long): String {
        // Minute-precision output, using the same millisecond/second cutoff as formatTimestamp.
        return formatTimestamp(timestamp, FORMAT_DATETIME_MINUTE)
    }

    /**
     * 格式化评论时间字符串
     * @param timestampStr 时间戳字符串（毫秒或秒）
     * @return 格式化后的时间字符串，格式为 yyyy-MM-dd HH:mm
     */
    @JvmStatic
    fun formatCommentTimeString(timestampStr: String?): String {
        // Null becomes "0". It parses to 0, fails the positive check in formatTimestampString, and
        // so comes back as "0" rather than an empty string.
        return formatTimestampString(timestampStr ?: "0", FORMAT_DATETIME_MINUTE)
    }
}
