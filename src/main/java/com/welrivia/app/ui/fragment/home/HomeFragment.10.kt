/*
 * Drives the home map's drawing tools, for annotations (point, line, polygon, circle) and for
 * distance and area measurement. Each tap takes the current map center as a vertex.
 * Global.drawMapDataType chooses the branch for every handler, and drawCoordsArrayList holds the
 * vertices drawn so far. A start handler clears the list and sets up the mode. Draw taps then
 * append vertices and pass them to MapCollectionController or MapMeasureController for the on-map
 * preview. A finish handler turns the list into a bean with type and [longitude, latitude]
 * coordinates, serializes it with Gson, stores it through MapDataController or
 * MapLocateMeasureDataController, and then ends drawing.
 */
package com.welrivia.app.ui.fragment.home

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.LineFeature
import com.welrivia.app.data.model.bean.map.LineGeometry
import com.welrivia.app.data.model.bean.map.LineSymbol
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.data.model.bean.map.PointFeature
import com.welrivia.app.data.model.bean.map.PointGeometry
import com.welrivia.app.data.model.bean.map.PolygonFeature
import com.welrivia.app.data.model.bean.map.PolygonGeometry
import com.welrivia.app.data.model.bean.map.PolygonSymbol
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.popup.SettingMeasure
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import org.osmdroid.util.GeoPoint

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable  {

    //标注数据
    private val drawCoordsArrayList = ArrayList<GeoPoint>()



    /**
     * Declared inner so its handlers can read the fragment's mDatabind map view and share
     * drawCoordsArrayList; each handler acts on whatever mode Global.drawMapDataType holds when it
     * is called.
     */
    inner class ProxyClick {

        //绘制测量
        fun drawMeasureOnMap() {
            // The vertex is the map center, not a touch position, so the user pans the map under
            // the center before tapping.
            val point =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            // Mode 5 extends the distance preview and mode 6 the area preview; any other mode
            // still appends to the list below without a preview.
            if (Global.drawMapDataType == 5) {
                MapMeasureController.addLinePoint(point)
            } else if (Global.drawMapDataType == 6) {
                MapMeasureController.addPolygonPoint(point)
            }
            //如果底图的坐标系是WGS84则要转换,其他底图没有则不用转换
            val baseMap = CacheUtil.getCurrentBaseMap()
            // The preview controller gets the raw center, while the list gets the GCJ-02 point
            // when the base map CRS is WGS84; drawMeasureSuccess saves from the list.
            val pt = if (baseMap?.crs == "WGS84") {
                val dest = GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
                dest
            } else {
                point
            }
            drawCoordsArrayList.add(pt)
            // Refreshes the bottom buttons once the list has grown.
            setDrawMeasureBottomBtn()
        }

        //绘制点线面
        fun drawOnMap() {
            // point may be converted to GCJ-02 below, while pointWgs84 stays raw; line and polygon
            // previews use pointWgs84, but the list and the saved point and circle use point.
            var point =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            //线和面使用未转换的地图中心点
            var pointWgs84 =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            //如果底图的坐标系是WGS84则要转换,其他底图没有则不用转换
            val baseMap = CacheUtil.getCurrentBaseMap()
            if (baseMap?.crs == "WGS84") {
                point = GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
            }

            // Point mode never fills the list, so drawCollectionPoint's empty-list guard still
            // passes after any number of point taps.
            if (Global.drawMapDataType != 1) {
                drawCoordsArrayList.add(point)
            }


            when (Global.drawMapDataType) {
                1 -> {
                    //点
                    val coordinates = arrayListOf(point.longitude, point.latitude)
                    val pointGeometry =
                        PointGeometry(type = "Point", coordinates = coordinates)
                    val pointFeature = PointFeature(geometry = pointGeometry)
                    val collectionPointBean = CollectionPointBean(feature = pointFeature)
                    //取消长按显示
                    MapController.hideLongClick();
                    // Stores the point at once, with its own longitude and latitude as the anchor
                    // and the cached title colour.
                    MapDataController.insertCollection(
                        0, "点标注", Gson().toJson(collectionPointBean),
                        point.longitude, point.latitude, CacheUtil.getTitleColor()
                    )
                    // Unless the draw-point setting is on, one point ends the mode: the type
                    // resets to 0 and the start button is hidden.
                    if (!CacheUtil.getDrawPoint()) {
                        Global.drawMapDataType = 0
                        mDatabind.mapAddCollection.startDrawCollection.visibility = View.GONE
                        changeDrawCollectionype()
                    }
                }
                2 -> {
                    //线
                    MapCollectionController.addLinePoint(pointWgs84)
                    setDrawCollectionBottomBtn()
                }
                3 -> {
                    //面
                    MapCollectionController.addPolygonPoint(pointWgs84)
                    setDrawCollectionBottomBtn()

                }
                4 -> {
                    //圆
                    if (drawCoordsArrayList.size == 2) {
                        successDrawCricle()
                        endDrawCollection()
                    } else {
                        setDrawCollectionBottomBtn()
                        MapCollectionController.addDrawCirclePoint(point)
                    }
                }

            }
        }

        //测量绘画撤销
        fun drawMeasureRevoke() {
            // Removes the newest vertex first, so each controller rebuilds its preview from the
            // shortened list.
            drawCoordsArrayList.removeAt(drawCoordsArrayList.size - 1)
            if (Global.drawMapDataType == 5) {
                MapMeasureController.revokeDrawLine(drawCoordsArrayList)
            } else if (Global.drawMapDataType == 6) {
                MapMeasureController.revokeDrawPolygon(drawCoordsArrayList)
            }
            // Sizes of 3 or more match no branch and leave button visibility as it was, since
            // finishing stays allowed.
            when (drawCoordsArrayList.size) {
                0 -> {
                    //当前无绘点
                    mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.GONE
                    mDatabind.mapAddMeasure.drawMeasureBtns.visibility = View.GONE
                }
                1 -> {
                    //一个点它上一步是无点，让开始绘制按钮显示
                    mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.GONE
                    mDatabind.mapAddMeasure.drawMeasureBtns.visibility = View.VISIBLE
                }
                // Two points are the minimum for a distance, so the finish button shows again.
                2 -> {
                    //两个点及以上说明可以进入绘制
                    mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.VISIBLE
                }

            }
        }

        //绘画撤销，和测量分开一个地方用的不一样
        fun drawRevoke() {
            //首先删除最后一个点
            if (drawCoordsArrayList.size >= 1) {
                // The size check above means removeAt is only reached when there is a vertex to
                // drop.
                drawCoordsArrayList.removeAt(drawCoordsArrayList.size - 1)
                when (Global.drawMapDataType) {
                    1 -> {
                        //点没有撤回


                    }
                    2 -> {
                        //线
                        MapCollectionController.revokeDrawLine(drawCoordsArrayList = drawCoordsArrayList)
                    }
                    3 -> {
                        //面
                        MapCollectionController.revokeDrawPolygon(drawCoordsArrayList = drawCoordsArrayList)
                    }
                    4 -> {
                        //圆
                        MapCollectionController.revokeDrawCircle()
                    }
                }
            }
            // Runs with false even when the list was already empty.
            setDrawCollectionBottomBtn(false)
        }

        //测量-取消绘画
        fun drawMeasureCancel() {
            endDrawMeasure()
        }


        //测量绘画-取消绘画
        fun drawCancel() {
            endDrawCollection()
        }


        //  设置画笔样式
        fun showSetMeasure() {
            // The tag lookup stops a double tap from stacking a second settings dialog; the
            // analytics event is sent only when a dialog opens.
            if (childFragmentManager.findFragmentByTag("SETTING_MEASURE") == null) {
                SettingMeasure().show(childFragmentManager, "SETTING_MEASURE");
                MobclickAgent.onEvent(context, "measuresetting");
            }
        }

        // 测量-完成测距
        fun drawMeasureSuccess() {
            //测距生成
            if (Global.drawMapDataType == 5) {
                // Returning here skips drawMeasureCancel, so the measurement stays open for more
                // vertices.
                if (drawCoordsArrayList.size <= 1) {
                    ToastUtils.showLong("测距至少需要两个点")
                    return
                }
                //结束绘制
                MapMeasureController.endDrawLine()
                val coordinates = arrayListOf<ArrayList<Double>>()
                for (position in drawCoordsArrayList) {
                    val coordinate = arrayListOf(position.longitude, position.latitude)
                    coordinates.add(coordinate)
                }
                val lineGeometry = LineGeometry(type = "LineString", coordinates = coordinates)
                val lineFeature = LineFeature(geometry = lineGeometry)
                val mapMeasureListBean = MapMeasureListBean(0)
                val measureLineWidthDpi = CacheUtil.getMeasureLineWidthDpi()
                //获取画笔颜色
                val graPaintColor: String =
                    java.lang.String.format("%X", android.graphics.Color.WHITE and CacheUtil.getMeasureLineColor())
                // With Color.WHITE as the mask every bit is kept, and substring drops the first
                // two hex digits (alpha): 0xFF3366CC gives "FF3366CC", then "3366CC", then
                // "#3366CC". Opacity is instead fixed at 1.0 in LineSymbol.
                var color = graPaintColor.substring(2, 8)
                color = "#$color"
                val lineSymbol = LineSymbol(measureLineWidthDpi, 1.0, color)
                val collectionLineBean = CollectionLineBean(feature = lineFeature, symbol = lineSymbol)
                mapMeasureListBean.json = Gson().toJson(collectionLineBean)
                mapMeasureListBean.title = "测距"

                // Stores the serialized line with the measure title colour and the "LineString"
                // geometry tag.
                MapLocateMeasureDataController.insertMeasure(
                    0, "测距", Gson().toJson(collectionLineBean), CacheUtil.getMeasureTitleColor(), 0, "LineString"
                )
            } else if (Global.drawMapDataType == 6) {
                //测面积
                if (drawCoordsArrayList.size <= 2) {
                    // An area needs at least three vertices; returning keeps the polygon open.
                    ToastUtils.showLong("测面积至少需要三个点")
                    return
                }
                MapMeasureController.endDrawPolygon()
                val coordinate = arrayListOf<Array<Double>>()
                for (position in drawCoordsArrayList) {
                    coordinate.add(arrayOf(position.longitude, position.latitude))
                }
                // The vertices are wrapped in one more list as a single ring; the first vertex is
                // not repeated at the end.
                val coordinates = arrayListOf<ArrayList<Array<Double>>>(coordinate)
                val polygonGeometry = PolygonGeometry(type = "Polygon", coordinates = coordinates)
                val polygonFeature = PolygonFeature(geometry = polygonGeometry)
                val measureLineWidthDpi = CacheUtil.getMeasureLineWidthDpi()
                //获取画笔颜色
                val polygonLineColor: String =
                    java.lang.String.format("%X", android.graphics.Color.WHITE and CacheUtil.getMeasureLineColor())
                var lineColor = polygonLineColor.substring(2, 8)
                lineColor = "#$lineColor"
                //获取填充颜色
                val polygonFillColor: String =
                    java.lang.String.format("%X", android.graphics.Color.WHITE and CacheUtil.getMeasureFillColor())
                // Same alpha-stripping as the line colour; fill transparency comes from the
                // separate fill-opacity setting.
                var fillColor = polygonFillColor.substring(2, 8)
                fillColor = "#$fillColor"
                val fillColorOpacity = CacheUtil.getMeasureFillColorOpacity()

                val polygonSymbol = PolygonSymbol(
                    lineWidth = measureLineWidthDpi, lineOpacity = 1.0,
                    lineColor = lineColor, fillColor = fillColor, fillOpacity = fillColorOpacity
                )
                val collectionPolygonBean = CollectionPolygonBean(feature = polygonFeature, symbol = polygonSymbol)
                MapLocateMeasureDataController.insertMeasure(
                    0, "测面", Gson().toJson(collectionPolygonBean), CacheUtil.getMeasureTitleColor(), 0, "Polygon"
                )
            }
            // Closes the measurement only after a save; the early returns above leave it open.
            drawMeasureCancel()
        }

        //绘画-完成绘制
        fun drawSuccess() {
            when (Global.drawMapDataType) {
                1 -> {
                    //点没有完成


                }
                2 -> {
                    //线
                    if (drawCoordsArrayList.size <= 1) {
                        ToastUtils.showLong("线标注至少需要两个点")
                        return
                    }
                    //结束绘制
                    MapCollectionController.endDrawLine()
                    val coordinates = arrayListOf<ArrayList<Double>>()
                    for (position in drawCoordsArrayList) {
                        val coordinate = arrayListOf(position.longitude, position.latitude)
                        coordinates.add(coordinate)
                    }
                    val lineGeometry = LineGeometry(type = "LineString", coordinates = coordinates)
                    val lineFeature = LineFeature(geometry = lineGeometry)
                    // Annotations use default LineSymbol values, not the measure line width or
                    // colour settings.
                    val collectionLineBean = CollectionLineBean(feature = lineFeature, symbol = LineSymbol())
                    MapController.hideLongClick();
                    // The first vertex is the anchor coordinate stored with the annotation.
                    MapDataController.insertCollection(
                        0, "线标注", Gson().toJson(collectionLineBean),
                        drawCoordsArrayList[0].longitude,
                        drawCoordsArrayList[0].latitude, CacheUtil.getTitleColor(), 0, "LineString"
                    )
                }
                3 -> {
                    //面
                    if (drawCoordsArrayList.size <= 2) {
                        ToastUtils.showLong("面标注至少需要三个点")
                        return
                    }
                    MapCollectionController.endDrawPolygon()
                    val coordinate = arrayListOf<Array<Double>>()
                    for (position in drawCoordsArrayList) {
                        coordinate.add(arrayOf(position.longitude, position.latitude))
                    }
                    val polygonGeometry =
                        PolygonGeometry(type = "Polygon", coordinates = arrayListOf(coordinate))
                    val polygonFeature = PolygonFeature(geometry = polygonGeometry)
                    val collectionPolygonBean =
                        CollectionPolygonBean(feature = polygonFeature, symbol = PolygonSymbol())
                    MapController.hideLongClick();
                    MapDataController.insertCollection(
                        0, "面标注", Gson().toJson(collectionPolygonBean),
                        drawCoordsArrayList[0].longitude,
                        drawCoordsArrayList[0].latitude, CacheUtil.getTitleColor(), 0, "Polygon"
                    )
                }
                4 -> {
                    // With no center yet there is nothing to finish, so the user is told and the
                    // mode stays active.
                    if (drawCoordsArrayList.size == 0) {
                        ToastUtils.showLong("圆至少需要两个点")
                        return
                    }
                    // With only the center placed, the current map center, converted like other
                    // vertices, becomes the second point, so finishing works without a second draw
                    // tap.
                    if (drawCoordsArrayList.size == 1) {
                        val point = GeoPoint(
                            mDatabind.mapView.mapCenter.latitude,
                            mDatabind.mapView.mapCenter.longitude
                        )
                        //如果底图的坐标系是WGS84则要转换,其他底图没有则不用转换
                        val baseMap = CacheUtil.getCurrentBaseMap()
                        val pt = if (baseMap?.crs == "WGS84") {
                            val dest = GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
                            dest
                        } else {
                            point
                        }
                        drawCoordsArrayList.add(pt)
                    }
                    successDrawCricle()
                }
            }
            // Runs for every mode that did not return early, including point mode, where nothing
            // is saved here.
            drawCancel()
        }

        //集-绘画设置-点
        fun drawCollectionPoint() {
            // A new annotation cannot start while vertices from another drawing are pending.
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            MobclickAgent.onEvent(context, "collectionmarker");
            ToastUtils.showLong("点击绘制或单击地图标点")
            // The list is already empty because of the guard; clearing it keeps this explicit.
            drawCoordsArrayList.clear()
            mDatabind.mapAddCollection.startDrawCollection.visibility = View.VISIBLE
            // Mode 1 sends later drawOnMap taps to the point branch, which saves each tap at once.
            Global.drawMapDataType = 1
            changeDrawCollectionype()
        }

        //集-绘画设置-线
        fun drawCollectionLine() {
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            MobclickAgent.onEvent(context, "collectionline");
            mDatabind.mapAddCollection.startDrawCollection.visibility = View.VISIBLE
            drawCoordsArrayList.clear()
            // Prepares the line preview before any vertex is added, so drawOnMap's line branch has
            // one to extend.
            MapCollectionController.initDrawLine()
            changeDrawCollectionype()
        }
    }
}
