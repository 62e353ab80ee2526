/*
 * Runs the home map's route-drawing and shape-rewrite actions. The ProxyClick methods share the
 * fragment's fields (drawRoadType, drawCoordsArrayList, drawRoadSaveData, rewriteType) and hand
 * map work to controller objects. A route session starts with showDrawRoadView, which sets
 * Global.drawMapDataType to 8. From there, each drawDrawRoadOnMap adds the map centre as a vertex,
 * drawDrawRoadRevoke undoes the last one, drawDrawRoadSuccess stores the segments as JSON, and
 * quitAddDrawRoad sets the mode back to 0. The collectionDragSave and collectionDragCancle pair
 * ends a drag, choosing the collection, measure or interest controller by rewriteType. When the
 * dragged item is not local (is_locate false), the changed geometry is also sent to a view model.
 */
package com.welrivia.app.ui.fragment.home

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.popup.SettingDrawRoad
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint

/**
 * Route state lives on the fragment rather than in ProxyClick, so every ProxyClick call sees the
 * same lists and mode. Helpers such as addSearchRoad and setDrawRoadBottomBtn can read it too.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(),Runnable {

    //添加路线数据
    private var drawRoadType = 0
    /**
     * Holds route vertices in tap order. On a WGS84 base map each vertex is stored after
     * conversion to GCJ-02, so drawDrawRoadRevoke converts back before giving one to the map. Only
     * the last two entries are used to build a new segment.
     */
    private val drawCoordsArrayList: ArrayList<GeoPoint> = ArrayList()

    //保存路线数据
    private val drawRoadSaveData: ArrayList<DrawRoadCoordsBean> = ArrayList()

    /**
     * Records which controller a pending drag belongs to: 1 collection, 2 measure, 3 interest
     * point, 0 none. collectionDragCancle resets it to 0, while collectionDragSave leaves it
     * unchanged.
     */
    private var rewriteType: Int = 0

    /**
     * Action handlers that work on the outer fragment. As an inner class it reads mDatabind,
     * childFragmentManager and the route lists directly.
     */
    inner class ProxyClick {
        private var isFixed: Boolean = false
        private var isLuopanFollow: Boolean = false
        private var isShowMagnetic: Boolean = false
        private var isShowOpacityView: Boolean = false


        //改线/改空间
        //1：采集  2：量空间  3：兴趣点

        fun collectionDragCancle() {
            // Hides the rewrite panel and clears the global drag flag before discarding the drag.
            // A rewriteType outside 1..3 discards nothing.
            mDatabind.mapRewriteCollection.root.visibility = View.GONE
            Global.draging = false
            //改线
            if (rewriteType == 1) {
                MapCollectionController.qiutDrag()
            } else if (rewriteType == 2) {//改空间
                MapMeasureController.qiutDrag()
            } else if (rewriteType == 3) {
                MapInterestController.qiutDrag()
            }
            // Resetting here means a later save without a new drag falls into the final else
            // branch of collectionDragSave and reports failure.
            rewriteType = 0
        }


        fun collectionDragSave() {
            // Commits a drag. For local items (is_locate true) the controller's saveDrag alone
            // stores the change. Remote items are also serialized with Gson and sent to a view
            // model by id. The panel and drag flag are cleared first on every path.
            mDatabind.mapRewriteCollection.root.visibility = View.GONE
            Global.draging = false
            if (rewriteType == 1) {
                var data = MapCollectionController.dragLocate

                if (data != null) {
                    if (data!!.is_locate) {
                        MapCollectionController.saveDrag()
                    } else {
                        var dragType = MapCollectionController.dragType
                        // dragType 3 is not rewritten, so the drag is reported as failed and
                        // discarded.
                        if (dragType == 3) {
                            ToastUtils.showLong("重绘失败")
                            MapCollectionController.qiutDrag()
                        } else {
                            var result = MapCollectionController.saveDrag()
                            var str = Gson().toJson(result)
                            // The JSON shape depends on dragType: 2 wraps the result in a
                            // one-element list, 0 sends only its first element, and any other
                            // value sends it as returned. For example, with dragType 0 a result
                            // [a, b] is sent as the JSON of a alone.
                            if (dragType == 2) {
                                str = Gson().toJson(arrayListOf(result))
                            }
                            if (dragType == 0) {
                                str = Gson().toJson(result!![0])
                            }
                            // The id must be non-null, or the !! throws before any request is
                            // made.
                            requestCollectionViewModel.rewriteCollection(data!!.id!!.toInt(), str)

                        }

                    }

                } else {
                    // With no dragged item, the collection drag is reported as failed and
                    // discarded.
                    ToastUtils.showLong("重绘失败")
                    MapCollectionController.qiutDrag()
                }
            } else if (rewriteType == 2) {//改空间
                // Follows the same flow for measured shapes but has no dragType 0 case. A null
                // dragLocate here ends silently, with no toast and no discard.
                var data = MapMeasureController.dragLocate
                if (data != null) {
                    if (data!!.is_locate) {
                        MapMeasureController.saveDrag()
                    } else {
                        var dragType = MapMeasureController.dragType
                        if (dragType == 3) {
                            ToastUtils.showLong("重绘失败")
                            MapMeasureController.qiutDrag()
                        } else {
                            var result = MapMeasureController.saveDrag()
                            var str = Gson().toJson(result)
                            if (dragType == 2) {
                                str = Gson().toJson(arrayListOf(result))
                            }
                            requestMeasureViewModel.rewriteMeasure(data!!.id!!.toInt(), str)

                        }

                    }
                }
            } else if (rewriteType == 3) {

                // An interest point rewrites a single coordinate, so the latitude and longitude
                // returned by saveDrag are sent. A null point counts as failure.
                var data = MapInterestController.dragLocate
                if (data != null) {
                    if (data!!.is_locate) {
                        MapInterestController.saveDrag()
                    } else {
                        var point = MapInterestController.saveDrag()
                        if (point != null) {
                            requestInterestViewModel.rewriteMeasure(
                                data!!.id!!.toInt(), point.latitude,
                                point.longitude
                            )
                        } else {
                            ToastUtils.showLong("重绘失败")
                            MapInterestController.qiutDrag()
                        }
                    }
                }
            } else {
                // A rewriteType outside 1..3 means no drag owner is known, so all three
                // controllers discard their drags.
                ToastUtils.showLong("重绘失败")
                MapMeasureController.qiutDrag()
                MapInterestController.qiutDrag()
                MapCollectionController.qiutDrag()
            }
        }


        /**
         * Selects the route mode used for later segments and restyles the four mode buttons. All
         * texts and icons are first set to white, then the chosen one is set to colorPrimary and
         * an analytics event is logged. Types 0 to 3 map to line, car, bike and foot; any other
         * value leaves every button white and logs nothing.
         */
        fun changeDrawRoadType(type: Int) {
            drawRoadType = type

            mDatabind.mapAddDrawRoad.drawRoadLineText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            )
            mDatabind.mapAddDrawRoad.drawRoadCarText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            )
            mDatabind.mapAddDrawRoad.drawRoadBikeText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            )
            mDatabind.mapAddDrawRoad.drawRoadFootText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            )
            mDatabind.mapAddDrawRoad.drawRoadLineImg.imageTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            mDatabind.mapAddDrawRoad.drawRoadCarImg.imageTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            mDatabind.mapAddDrawRoad.drawRoadBikeImg.imageTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            mDatabind.mapAddDrawRoad.drawRoadFootImg.imageTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )

            when (type) {
                0 -> {
                    mDatabind.mapAddDrawRoad.drawRoadLineText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                    )
                    MobclickAgent.onEvent(context,"roadmanual")
                    mDatabind.mapAddDrawRoad.drawRoadLineImg.imageTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                }
                1 -> {
                    mDatabind.mapAddDrawRoad.drawRoadCarText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                    )
                    MobclickAgent.onEvent(context,"roadcar")
                    mDatabind.mapAddDrawRoad.drawRoadCarImg.imageTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                }
                2 -> {
                    mDatabind.mapAddDrawRoad.drawRoadBikeText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                    )
                    MobclickAgent.onEvent(context,"roadbike")
                    mDatabind.mapAddDrawRoad.drawRoadBikeImg.imageTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                }
                3 -> {
                    mDatabind.mapAddDrawRoad.drawRoadFootText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                    )
                    MobclickAgent.onEvent(context,"roadwalk")
                    mDatabind.mapAddDrawRoad.drawRoadFootImg.imageTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                }
            }


        }

        //开始绘制路线
        fun showDrawRoadView() {
            // Type 8 marks route drawing in the shared global. drawDrawRoadOnMap restores it if it
            // was reset to 0, and quitAddDrawRoad clears it.
            Global.drawMapDataType = 8
            // Drops segments left from an earlier session, since quitAddDrawRoad does not clear
            // drawRoadSaveData.
            drawRoadSaveData.clear()
            //这里仅仅是显示绘制路线
            MapController.showAddDrawRoad()
            // While drawing, the elevation marker replaces the centre cross.
            mDatabind.centerCross.visibility = View.GONE
            mDatabind.centerElevation.visibility = View.VISIBLE
            MobclickAgent.onEvent(context,"road")
        }

        /**
         * Adds the current map centre as the next vertex and requests a segment once two vertices
         * exist.
         */
        fun drawDrawRoadOnMap() {

            if (Global.drawMapDataType == 0) {
                Global.drawMapDataType = 8
            }
            //绘制点
            var cgeoPoint =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)

            // Two copies of the centre are taken: cgeoPoint stays in the map's coordinates for
            // display, and tempPoint may be converted for storage.
            var tempPoint =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            //添加最后一个点
            MapDrawRoadController.setLastDrawRoadGeoPoint(tempPoint)


            var basemap = CacheUtil.getCurrentBaseMap()
            var crs = basemap?.crs
            // Stored vertices use GCJ-02, so on a WGS84 base map the centre is converted first.
            // Any other CRS, or a missing base map, stores it unchanged.
            if (crs == "WGS84") {
                var point = GeoUtil.gps84_To_Gcj02(tempPoint.latitude, tempPoint.longitude)
                tempPoint = point
            }
            drawCoordsArrayList.add(tempPoint)
            //设置虚线
            if (drawCoordsArrayList.size == 1) {
                // On the first vertex the dash line is anchored at the raw centre, since no
                // segment exists yet.
                MapDrawRoadController.setLastDrawRoadGeoPoint(cgeoPoint)
                MapDrawRoadController.setDrawRoadDashLinePoints(cgeoPoint)
            }

            // From the second vertex on, the previous and newest stored points go to addSearchRoad
            // with the current drawRoadType. They are passed as new GeoPoint copies, not the
            // list's own objects.
            if (drawCoordsArrayList.size >= 2) {

                var oldGeoPoint = GeoPoint(
                    drawCoordsArrayList[drawCoordsArrayList.size - 2].latitude,
                    drawCoordsArrayList[drawCoordsArrayList.size - 2].longitude
                )
                var newGeoPoint = GeoPoint(
                    drawCoordsArrayList[drawCoordsArrayList.size - 1].latitude,
                    drawCoordsArrayList[drawCoordsArrayList.size - 1].longitude
                )

                addSearchRoad(oldGeoPoint, newGeoPoint, drawRoadType)

            }
            // Refreshes the bottom buttons after every change in vertex count.
            setDrawRoadBottomBtn()
        }

        fun drawDrawRoadRevoke() {
            // Undoes the last saved segment and the last vertex. Each removal is guarded by a size
            // check, so taps on an empty list leave it as it is.
            if (drawRoadSaveData.size >= 1) {
                drawRoadSaveData.removeAt(drawRoadSaveData.size - 1)
            }
            if (drawCoordsArrayList.size >= 1) {
                drawCoordsArrayList.removeAt(drawCoordsArrayList.size - 1)
            }
            var cgeoPoint =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            if (drawCoordsArrayList.size >= 1) {
                var tempPoint = drawCoordsArrayList.get(drawCoordsArrayList.size - 1)
                var basemap = CacheUtil.getCurrentBaseMap()
                var crs = basemap?.crs

                // Reverses the GCJ-02 conversion made in drawDrawRoadOnMap, so the anchor is
                // placed in the base map's coordinates.
                if (crs == "WGS84") {
                    var point = GeoUtil.gcj02_To_Gps84(tempPoint.latitude, tempPoint.longitude)
                    tempPoint = point
                }

                MapDrawRoadController.setLastDrawRoadGeoPoint(tempPoint)
                MapDrawRoadController.setDrawRoadDashLinePoints(cgeoPoint)
            } else {
                // With no vertex left, the anchor falls back to the map centre, passing true as
                // the second argument.
                MapDrawRoadController.setLastDrawRoadGeoPoint(cgeoPoint, true)
            }
            setDrawRoadBottomBtn()
            MapDrawRoadController.revokeDrawRoad()


        }

        fun drawDrawRoadAddMarkerDes() {
            inputDrawRoadMarkerDes()

        }

        fun drawDrawRoadSuccess() {
            // Sums stepCoords over all segments. At 10000 or more the save is refused and nothing
            // is cleared; for example, three segments of 4000 points total 12000 and stay
            // available for revoking.
            var num = 0
            for (item in drawRoadSaveData) {
                num += item.stepCoords.size
            }
            if (num >= 10000) {
                ToastUtils.showLong("数据点过多无法保存！")
                return
            }


            // Parks the anchor at (0, 0) with true before the segments are serialized and stored
            // as type 0 under a fixed name.
            MapDrawRoadController.setLastDrawRoadGeoPoint(GeoPoint(0.0, 0.0), true)
            var jsonString = Gson().toJson(drawRoadSaveData)
            //保存绘制的路线
            MapLocateDrawRoadDataController.insertDrawRoad(0, "路线", jsonString)

            // Both lists are cleared only after the JSON string is built, because Gson reads
            // drawRoadSaveData when building it.
            drawCoordsArrayList.clear()
            setDrawRoadBottomBtn()
            drawRoadSaveData.clear()
            //这里恢复虚线
            val mapcenter = GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            MapDrawRoadController.setDrawRoadDashLinePoints(mapcenter)
            //隐形所有操作的View
            MapDrawRoadController.endDrawRoad()
        }

        fun showSetDrawRoad() {
            //这里显示设置页面
            if (childFragmentManager.findFragmentByTag("SETTING_DRAWROAD") == null) {
                // The tag lookup stops repeated taps from stacking a second settings dialog. The
                // analytics event is logged only when a dialog is actually shown.
                SettingDrawRoad().show(
                    childFragmentManager,
                    "SETTING_DRAWROAD"
                )
                MobclickAgent.onEvent(context,"roadsetting")
            }
        }

        /*
        退出绘制路线
         */
        fun quitAddDrawRoad() {
            //恢复虚线
            val mapcenter = GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            // Leaving the mode restores the dash line at the centre. The centre cross comes back
            // only if the cached setting shows it.
            MapDrawRoadController.setDrawRoadDashLinePoints(mapcenter)
            if (CacheUtil.getShowCenterCross()) {
                mDatabind.centerCross.visibility = View.VISIBLE
            }
            mDatabind.centerElevation.visibility = View.GONE
            // Vertices are cleared and the global mode set back to 0, but drawRoadSaveData is kept
            // until the next showDrawRoadView clears it.
            drawCoordsArrayList.clear()
            Global.drawMapDataType = 0
            mDatabind.mapAddDrawRoad.drawDrawRoadBtns.visibility = View.GONE
            MapDrawRoadController.endDrawRoad()
            //隐形所有操作的View

            MapController.quitAddDrawRoad()

            // Resets the mode to line (type 0), which also logs the roadmanual event.
            changeDrawRoadType(0)
        }



    }

    /**
     * Empty override, so a request to hide the loading indicator does nothing in this fragment.
     */
    override fun dismissLoading() {
    }

}
