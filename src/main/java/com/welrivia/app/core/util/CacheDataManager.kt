/*
 * Cache sizes are reported as text through getFormatSize, which formats the sum of
 * FileSizeUtil.getSize over each directory; clearing works only on the two app cache directories
 * and keeps the directories themselves.
 */
package com.welrivia.app.core.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import org.osmdroid.config.Configuration
import java.io.File

/**
 * Sizes and clears the app cache (cacheDir and externalCacheDir) and the osmdroid tile cache.
 */
object CacheDataManager {

    fun getTotalCacheSize(context: Context): String {
        var size = FileSizeUtil.getSize(context.cacheDir)
        // externalCacheDir is null when shared storage is unavailable, and then only the internal
        // cache counts.
        context.externalCacheDir?.let { size += FileSizeUtil.getSize(it) }
        return getFormatSize(size)
    }

    fun getMapCacheSize(context: Context): String {
        // With no tile cache folder configured, the size reads as "0K".
        val tileCache = Configuration.getInstance().osmdroidTileCache ?: return getFormatSize(0L)
        return getFormatSize(FileSizeUtil.getSize(tileCache))
    }

    //清除 APP 缓存目录
    fun clearAllCache(activity: AppCompatActivity) {
        deleteDir(activity.cacheDir)
        activity.externalCacheDir?.let { deleteDir(it) }
    }

    //删除目录下的内容，保留目录本身
    private fun deleteDir(dir: File) {
        dir.listFiles()?.forEach { if (it.isDirectory) it.deleteRecursively() else it.delete() }
    }
}
