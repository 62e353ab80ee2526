/*
 * getSize walks a file tree and sums the byte lengths of its files. getFileOrFilesSize converts
 * that total into the requested unit. The top-level getFormatSize picks the largest binary unit
 * that keeps the value at least 1.
 */
package com.welrivia.app.core.util

import java.io.File
import java.math.BigDecimal

/**
 * Sizes of files and folders.
 */
object FileSizeUtil {
    const val SIZETYPE_B = 1
    const val SIZETYPE_KB = 2
    const val SIZETYPE_MB = 3
    const val SIZETYPE_GB = 4

    //文件或文件夹大小，按 sizeType 换算并保留两位小数
    fun getFileOrFilesSize(filePath: String, sizeType: Int): Double {
        val size = getSize(File(filePath)).toDouble()
        // Any sizeType other than KB, MB or GB returns bytes; 1536 bytes as KB gives 1.5.
        val value = when (sizeType) {
            SIZETYPE_KB -> size / 1024
            SIZETYPE_MB -> size / 1024 / 1024
            SIZETYPE_GB -> size / 1024 / 1024 / 1024
            else -> size
        }
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    fun getSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.isFile) return file.length()
        // A directory that cannot be listed counts as 0.
        return file.listFiles()?.sumOf { getSize(it) } ?: 0
    }
}

//字节数转可读大小，例如 1.50MB
fun getFormatSize(size: Long): String = getFormatSize(size.toDouble())

fun getFormatSize(size: Double): String {
    val kiloByte = size / 1024
    // Anything under 1024 bytes reads "0K"; 2048 bytes reads "2.00KB".
    if (kiloByte < 1) return "0K"
    val megaByte = kiloByte / 1024
    if (megaByte < 1) return BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
    val gigaByte = megaByte / 1024
    if (gigaByte < 1) return BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
    val teraBytes = gigaByte / 1024
    if (teraBytes < 1) return BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
}
