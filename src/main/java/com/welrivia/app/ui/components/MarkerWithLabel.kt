/*
 * Draws an osmdroid marker together with a text label placed above, below, left or right of its
 * icon, and skips both when the map is outside a zoom range or the marker is off screen. The
 * public draw override filters by zoom and visible bounds, then the private draw paints the icon
 * through the base class and adds the label at the pixel position that paint has just computed.
 * The setters change label size, color, visibility, side and zoom range, and the next redraw picks
 * them up. Removing the marker also posts a redraw event.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable

import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils

import java.io.IOException

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class MarkerWithLabel(mv: MapView) : Marker(mv) {
     /**
      * Shared label paint, set up as white, 15sp converted to pixels, anti-aliased and
      * horizontally centered, so every x passed to drawText is the middle of the label.
      */
     var textPaint = Paint()

    private var titleShow = true
    private var titleColor = Color.WHITE

    /**
     * Inclusive zoom range checked in draw; it changes only through setMaxMinZoom.
     */
    private var minDisplayZoom = 0;
    private var maxDisplayZoom = 29;

    //0-原图，1-上，2-下，3-左，4-右

    private var position = 1;


    init {

        textPaint.color = Color.WHITE
        textPaint.textSize = Utils.sp2px(appContext, 15F)
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER

    }

    private var is_locate: Boolean = false

    var isHaiba = false //单独显示标注点，用于海拔点和测量点

    fun set_locate(is_locate: Boolean) {
        this.is_locate = is_locate
    }

    fun is_locate(): Boolean {
        return is_locate
    }


    override fun draw(c: Canvas, osmv: MapView?, shadow: Boolean) {


        try {
            // Both zoom bounds are inclusive, and the marker's geo point must lie inside the
            // visible bounding box; otherwise neither icon nor label is drawn for this frame.
            if (osmv?.zoomLevelDouble!! >= minDisplayZoom && osmv.zoomLevelDouble <= maxDisplayZoom && osmv.boundingBox.contains(getPosition())) {
                draw(c, osmv)
            }
        } catch (e: IOException) {

        }
    }


    private fun draw(c: Canvas, osmv: MapView?) {
        super.draw(c, osmv, false)

        // This is read after super.draw, which projects the marker's geo point to screen pixels,
        // so the label follows the icon's current position.
        val mPositionPixels: Point = mPositionPixels;


//判断是否显示title
        if (titleShow && title != null && !CacheUtil.hideAllCollectionTitle || isHaiba) {

            // Only the values 1 to 4 draw a label; 0 or any other value leaves just the icon.
            when (position) {

                //标注在原图标上面
                1 -> {

                    c.drawText(
                        title,
                        mPositionPixels.x.toFloat(),
                        mPositionPixels.y - icon.intrinsicHeight - 10.toFloat(),
                        textPaint
                    )

                }

                //标注在左边
                3 -> {
                    // Text width is estimated as textSize times the character count. Half of that,
                    // plus half the icon width, moves the centered text clear of the icon: with a
                    // 40px size, 3 characters and a 20px icon, the center sits 70px left of the
                    // anchor. The baseline sits half a text height below the icon's middle.
                    c.drawText(
                        title,
                        mPositionPixels.x.toFloat() - textPaint.textSize * (title.length) / 2 - icon.intrinsicWidth / 2,
                        mPositionPixels.y - icon.intrinsicHeight / 2 + textPaint.textSize / 2,
                        textPaint
                    )
                }

                //标注在右边
                4 -> {
                    c.drawText(
                        title,
                        mPositionPixels.x.toFloat() + textPaint.textSize * (title.length) / 2 + icon.intrinsicWidth / 2,
                        mPositionPixels.y - icon.intrinsicHeight / 2 + textPaint.textSize / 2,
                        textPaint
                    )
                }

                //标注在下面
                2 -> {
                    c.drawText(
                        title,
                        mPositionPixels.x.toFloat(),
                        mPositionPixels.y + textPaint.textSize + 10,
                        textPaint
                    )
                }

            }

        }

    }

    /**
     * 文字大小
     */
    fun setTitleSize(size: Int) {
        textPaint.textSize = Utils.sp2px(appContext, size.toFloat())
    }

    /**
     * 是否显示文字
     */
    fun setTitleShow(show: Boolean) {
        this.titleShow = show
    }

    /**
     * 文字颜色
     */
    fun setTitleColor1(textColor: Int) {
        this.titleColor = textColor;
        textPaint.color = textColor
    }

    /**
     * 删除
     */
    override fun remove(mapView: MapView?) {
        super.remove(mapView);

        //发送删除重绘事件
        eventViewModel.hideRewriteViewEvent.postValue(true);


    }


    fun setTilePosition(textPosition: Int) {
        this.position = textPosition;

    }


    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)

    }


    /**
     * Both values are stored as given. If min is greater than max, the check in draw fails at
     * every zoom and the marker is never shown.
     */
    public fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {

        minDisplayZoom = minZoom;
        maxDisplayZoom = maxZoom;

    }

}
