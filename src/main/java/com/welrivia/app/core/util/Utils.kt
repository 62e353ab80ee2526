/*
 * Stateless helpers, apart from the click timer shared by every caller of isFastClick. The bitmap
 * helpers return new bitmaps, except createCircleImageWidthBoarder, which draws its border onto
 * the circle it has just made. The gallery and share helpers go through MediaStore and
 * FileProvider content URIs rather than file paths.
 */
package com.welrivia.app.core.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import me.hgj.jetpackmvvm.base.appContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.DecimalFormat
import kotlin.random.Random

/**
 * General helpers: units, number formats, screen size, bitmaps, files.
 */
object Utils {

    private const val MIN_CLICK_DELAY_TIME = 500L
    private var lastClickTime = 0L

    fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28 px.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dip2px(context: Context, dpValue: Int): Int = dip2px(context, dpValue.toFloat())

    fun sp2px(context: Context, spValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics)
    }

    //按格式输出数字，例如 "0.00"
    fun format(value: Number, pattern: String): String = DecimalFormat(pattern).format(value)

    //屏幕宽[0]、高[1]（像素）
    fun getWidthAndHeight(context: Context): Map<Int, Int?> {
        val metrics = context.resources.displayMetrics
        return mapOf(0 to metrics.widthPixels, 1 to metrics.heightPixels)
    }

    //两次点击间隔小于 500 毫秒时返回 true
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // The timer moves only on accepted clicks. If a click is accepted at 1000 ms, a tap at
        // 1400 is fast, while one at 1600 passes and resets the timer. The first call passes
        // because the timer starts at 0.
        val fast = now - lastClickTime < MIN_CLICK_DELAY_TIME
        if (!fast) lastClickTime = now
        return fast
    }

    val isFastClick: Boolean
        /**
         * Reading this property runs the check and can move the timer, just like calling the
         * function.
         */
        @JvmName("isFastClickProperty") get() = isFastClick()

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which maps to false.
            appContext.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    //[min, max) 之间的随机整数
    fun randInt(min: Int, max: Int): Int = Random.nextInt(min, max)

    //保存图片到相册（Pictures 目录）
    fun saveToPicDir(context: Context, bitmap: Bitmap): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "map_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // Returns compress's own result; when no output stream opens, it returns false.
        return context.contentResolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        } ?: false
    }

    //通过系统分享发送文件
    fun shareFile(context: Context, path: String) {
        val file = File(path)
        // The authority must be the one the app's FileProvider is registered under, or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "com.welrivia.app.fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileEx(file.name)) ?: "*/*"
        val intent = Intent(Intent.ACTION_SEND).apply {
            this.type = type
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK lets a non-activity context start the chooser.
        context.startActivity(Intent.createChooser(intent, "分享文件").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    //把图片资源缩放到指定宽高
    fun zoomImage(resId: Int, width: Int, height: Int): Drawable {
        // decodeResource returns null for resources that are not bitmaps, such as vector
        // drawables; those are drawn at the target size instead.
        val source = BitmapFactory.decodeResource(appContext.resources, resId)
            ?: appContext.resources.getDrawable(resId, null).let {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                it.setBounds(0, 0, width, height)
                it.draw(Canvas(bitmap))
                bitmap
            }
        return BitmapDrawable(appContext.resources, Bitmap.createScaledBitmap(source, width, height, true))
    }

    //文件扩展名（不含点）
    fun getFileEx(fileName: String): String {
        val index = fileName.lastIndexOf('.')
        // "a.tar.gz" gives "gz"; a name with no dot gives an empty string.
        return if (index < 0) "" else fileName.substring(index + 1)
    }

    //图片转 Base64（PNG，无前缀）
    fun bitmaptoString2(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        // NO_WRAP keeps the Base64 on a single line.
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    //把 View 绘制成图片
    fun createViewBitmap(view: View): Bitmap {
        // A view not yet laid out has zero size, which createBitmap rejects, so such a view gets a
        // blank 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    //裁成圆形
    fun createCircleImage(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // The circle drawn first is the mask: SRC_IN keeps source pixels only where the circle is
        // opaque.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val left = (source.width - size) / 2
        val top = (source.height - size) / 2
        // The centre square of the source is used; a 300×200 source gives size 200, left 50 and
        // top 0.
        canvas.drawBitmap(source, Rect(left, top, left + size, top + size), RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)
        return target
    }

    //裁成圆形并加白色边框
    fun createCircleImageWidthBoarder(source: Bitmap): Bitmap {
        val circle = createCircleImage(source)
        val size = circle.width
        val border = (size / 20f).coerceAtLeast(2f)
        val canvas = Canvas(circle)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = border
            color = Color.WHITE
        }
        // A stroke is centred on its path, so pulling the radius in by half the width keeps the
        // border inside. Size 200 gives a 10 px border spanning radius 90 to 100.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - border / 2, paint)
        return circle
    }
}
