package com.welrivia.app.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers. getCurrentTimes gives the epoch time in milliseconds as plain digits, since it is
 * written unquoted into SQL and read back as milliseconds (server times come in seconds).
 */
object DatetimeUtil {

    const val DATE_PATTERN = "yyyy-MM-dd"
    const val DATE_PATTERN_SS = "yyyy-MM-dd HH:mm:ss"

    val now: Date
        get() = Date()

    //毫秒时间戳按格式输出
    fun formatDate(millis: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    fun formatDate(seconds: Int, pattern: String): String = formatDate(seconds.toLong() * 1000L, pattern)

    //当前时间（毫秒）
    fun getCurrentTimes(): String = System.currentTimeMillis().toString()
}
