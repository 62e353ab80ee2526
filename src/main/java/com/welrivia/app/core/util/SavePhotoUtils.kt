/*
 * Reads the image bytes from disk or over HTTP, inserts a MediaStore entry in Pictures and writes
 * the bytes to it. It returns false at any step that yields nothing.
 */
package com.welrivia.app.core.util

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.net.URL

/**
 * Saves an image (a local path or an http(s) address) into the gallery's Pictures folder.
 */
object SavePhotoUtils {

    fun saveFile2Gallery(context: Context, url: String): Boolean {
        val bytes = readBytes(url) ?: return false
        // The name is the last path segment without its query, so "/dl/photo.jpg?w=2" gives
        // photo.jpg; a trailing slash falls back to a timestamped name.
        val name = url.substringAfterLast('/').substringBefore('?').ifEmpty { "img_${System.currentTimeMillis()}.jpg" }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return context.contentResolver.openOutputStream(uri)?.use { it.write(bytes); true } ?: false
    }

    //网络图片在工作线程读取
    private fun readBytes(url: String): ByteArray? {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            var bytes: ByteArray? = null
            val thread = Thread { bytes = runCatching { URL(url).readBytes() }.getOrNull() }
            thread.start()
            // join makes the caller wait for the download; a failed read leaves bytes null.
            thread.join()
            return bytes
        }
        val file = File(url)
        return if (file.isFile) file.readBytes() else null
    }
}
