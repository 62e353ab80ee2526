/*
 * Passes a located item to the controller's circle drawing on the caller's thread.
 */
package com.welrivia.app.controller

import com.welrivia.app.data.model.bean.map.MapDataListBean

/*
* 定位后绘制圆
* */
fun dealLocateCircle(info: MapDataListBean){
    MapCollectionController.drawCircleToMap(info)
}
