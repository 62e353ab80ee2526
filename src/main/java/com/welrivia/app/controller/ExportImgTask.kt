/*
 * Snapshots the current map view into a bitmap, saves it to the picture directory and shows a
 * toast, then cancels the export job. A local Looper keeps the thread alive until the snapshot
 * callback quits it.
 */
package com.welrivia.app.controller

import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.util.Utils
import org.osmdroid.views.drawing.MapSnapshot

fun exportImgTask() {
    // Looper.prepare throws if the calling thread already has a looper, so this must run on a
    // thread without one.
    Looper.prepare()
    val looper = Looper.myLooper()
    MapSnapshot(
        {

                if (it.status != MapSnapshot.Status.CANVAS_OK) {
                    looper?.quit()
                    return@MapSnapshot
                }
                Utils.saveToPicDir(MapController.context!!, it.bitmap)
                ToastUtils.showShort("导出图片成功保存到相册中！")
                MapController.exportJob?.cancel()
                looper?.quit()
        }, 1, MapController.mapView
    ).run()
    // Blocks until the callback calls quit, which it does on both success and failure.
    Looper.loop()
}
