/*
 * Runs the home map screen's drawing modes: collection of points, lines, polygons and circles,
 * measurement of lines, polygons and elevation, and route drawing. It keeps the panels and button
 * highlights in step with the shared point list and the global Global.drawMapDataType mode. The
 * bottom-button methods read how many points are in drawCoordsArrayList to choose which controls
 * show. The end methods close the shape through a map controller, reset the mode to 0, clear the
 * list and only then refresh the buttons and highlights, so the panel returns to its empty state.
 * A route step between two points is either drawn at once as a straight segment, taking any
 * description typed in the marker dialog, or requested from the view model as a car, bike or walk
 * route.
 */
package com.welrivia.app.ui.fragment.home

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.ToastUtils
import com.github.mikephil.charting.charts.Chart
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.databinding.AlertAddDrawroadMarkerBinding
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint

/**
 * Home map fragment; the drawing state below is kept per fragment instance, while the current
 * drawing mode lives in Global.drawMapDataType and is shared with the controllers.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable {

    //存储绘制采集时返回的坐标信息
    private val drawCoordsArrayList: ArrayList<GeoPoint> = arrayListOf()

    //绘制道路时的绘制方式
    private var drawRoadType = 0

    //存放推荐出行路线时绘制路线的数据
    private val drawRoadSaveData: ArrayList<DrawRoadCoordsBean> = arrayListOf()

    //绘制路线时的单个标记点信息
    private var drawRoadMarkerDes = ""

    /**
     * @description 设置绘制采集底部控件的显示状态
     */
    private fun setDrawCollectionBottomBtn(hideStart: Boolean = false) {
        // Empty list hides the action and finish controls; the start button is hidden only when
        // hideStart is true, so endDrawCollection, which passes nothing, leaves it visible.
        if (drawCoordsArrayList.size == 0) {
            //数据为0
            if (hideStart) {
                //隐藏 开始绘制
                mDatabind.mapAddCollection.startDrawCollection.visibility = View.GONE
            }
            mDatabind.mapAddCollection.drawCollectionBtns.visibility = View.GONE
            mDatabind.mapAddCollection.drawCollectionSuccess.visibility = View.GONE

        } else if (drawCoordsArrayList.size == 1) {

            mDatabind.mapAddCollection.drawCollectionBtns.visibility = View.VISIBLE

            // A circle is finished from a single point, while lines and polygons need at least
            // two, e.g. one tapped point shows the finish control only in mode 4.
            if (Global.drawMapDataType == 4) {
                //圆形采集只有一个点时显示完成采集
                mDatabind.mapAddCollection.drawCollectionSuccess.visibility = View.VISIBLE
            } else {
                mDatabind.mapAddCollection.drawCollectionSuccess.visibility = View.GONE
            }

        } else {
            // Two or more points always allow finishing, whatever the mode.
            mDatabind.mapAddCollection.drawCollectionBtns.visibility = View.VISIBLE
            mDatabind.mapAddCollection.drawCollectionSuccess.visibility = View.VISIBLE
        }
    }


    /**
     * @description 结束绘制采集
     */
    fun endDrawCollection() {
        // Only modes 2, 3 and 4 have a shape to close; mode 1 or any other value skips the
        // controller call but still goes through the reset below.
        when (Global.drawMapDataType) {
            2 -> {
                //线
                MapCollectionController.endDrawLine()
            }

            3 -> {
                //面
                MapCollectionController.endDrawPolygon()
            }

            4 -> {
                //圆
                MapCollectionController.endDrawCircle()
            }
        }
        // The mode is reset before the button refresh so that changeDrawCollectionype finds no
        // match and leaves every collection button white.
        Global.drawMapDataType = 0
        drawCoordsArrayList.clear()
        setDrawCollectionBottomBtn()
        changeDrawCollectionype()
    }


    /**
     * @description 设置绘制测量底部控件的显示状态
     */
    private fun setDrawMeasureBottomBtn() {
        // Sizes above 2 match no branch, so the controls keep whatever visibility they were given
        // at sizes 1 and 2.
        when (drawCoordsArrayList.size) {
            // Unlike the collection panel, an empty list here also hides the start button.
            0 -> {
                //数据为0
                mDatabind.mapAddMeasure.startDrawMeasure.visibility = View.GONE
                mDatabind.mapAddMeasure.drawMeasureBtns.visibility = View.GONE
                mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.GONE
            }

            1 -> {
                mDatabind.mapAddMeasure.drawMeasureBtns.visibility = View.VISIBLE
            }

            2 -> {
                mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.VISIBLE
            }
        }
    }


    /**
     * @description 结束绘制测量
     */
    fun endDrawMeasure() {
        // Only line (5) and polygon (6) are closed here; elevation mode 7 has its own cancel path
        // in cancelDrawElevation.
        when (Global.drawMapDataType) {
            5 -> {
                //线
                MapMeasureController.endDrawLine()
            }

            6 -> {
                //面
                MapMeasureController.endDrawPolygon()
            }
        }
        // Same order as endDrawCollection: reset mode, clear points, then refresh the buttons and
        // the highlight.
        Global.drawMapDataType = 0
        drawCoordsArrayList.clear()
        setDrawMeasureBottomBtn()
        changeDrawMeasureType()
    }


    /**
     * @description 保存图片到相册
     */
    private fun saveToGallery(chart: Chart<*>, name: String) {
        // The chart library writes the image with quality 70 and returns whether it succeeded; the
        // millisecond suffix keeps repeated saves from reusing one file name, e.g.
        // "elev_1700000000000".
        if (chart.saveToGallery("${name}_${System.currentTimeMillis()}", 70)) {
            Toast.makeText(appContext, "保存成功!", Toast.LENGTH_SHORT).show()
        } else
            Toast.makeText(appContext, "保存失败!", Toast.LENGTH_SHORT).show()
    }


    /**
     * @description 取消绘制高程
     */
    private fun cancelDrawElevation() {
        // Leaves elevation mode: hides its buttons, undo control and centre marker, and sets the
        // mode to 0 so the next tap is not read as an elevation query.
        mDatabind.mapAddMeasure.getElevationBtns.visibility = View.GONE
        Global.drawMapDataType = 0
        // The centre cross comes back only when the user setting for it is on.
        if (CacheUtil.showCenterCross)
            mDatabind.centerCross.visibility = View.VISIBLE
        mDatabind.centerElevation.visibility = View.GONE
        //隐藏图表
        hideElevationImg()
        mDatabind.mapAddMeasure.drawElevationRevoke.visibility = View.GONE
    }

    /**
     * @description 设置绘制道路底部控件的显示状态
     */
    private fun setDrawRoadBottomBtn() {
        // Same size rules as the measurement panel; three or more points change nothing.
        when (drawCoordsArrayList.size) {
            0 -> {
                //数据为0
                mDatabind.mapAddDrawRoad.drawDrawRoadBtns.visibility = View.GONE
                mDatabind.mapAddDrawRoad.drawDrawRoadSuccess.visibility = View.GONE
            }

            1 -> {
                mDatabind.mapAddDrawRoad.drawDrawRoadBtns.visibility = View.VISIBLE
            }

            2 -> {
                mDatabind.mapAddDrawRoad.drawDrawRoadSuccess.visibility = View.VISIBLE
            }
        }
    }


    /**
     * @description 添加规划路线
     */
    fun addSearchRoad(startPoint: GeoPoint, endPoint: GeoPoint, type: Int = 1) {
        // Type 0 draws locally and stores the step; types 1 to 3 only start a route request and
        // return; any other value does nothing. The default is 1, a car route.
        when (type) {
            0 -> {
                //直线
                var p1 = GeoPoint(startPoint.latitude, startPoint.longitude)
                var p2 = GeoPoint(endPoint.latitude, endPoint.longitude)
                val route = arrayListOf(p1, p2)
                // The stored step keeps the unconverted points in route; only the drawn copy is
                // converted when the current base map's crs is "WGS84", and no map or another crs
                // leaves both equal.
                val currentMap = CacheUtil.currentBaseMap
                if (currentMap?.crs == "WGS84") {
                    //当前底图是WGS84
                    p1 = GeoUtil.gcj02_To_Gps84(p1.latitude, p1.longitude)
                    p2 = GeoUtil.gcj02_To_Gps84(p2.latitude, p2.longitude)
                }
                val wgsRoute = arrayListOf(p1, p2)

                //组装存储数据
                val drawCoordsBean = DrawRoadCoordsBean()
                // The distance is read from the controller's current dash-line value rather than
                // computed from the two points.
                val distanceShow = MapDrawRoadController.drawRoadDashLineDistance
                drawCoordsBean.stepCoords = route
                drawCoordsBean.distance = distanceShow
                drawCoordsBean.type = drawRoadType
                drawCoordsBean.des = drawRoadMarkerDes
                // Clearing after the copy means a description typed once labels only this step.
                drawRoadMarkerDes = ""
                drawRoadSaveData.add(drawCoordsBean)
                //添加绘制路线
                MapDrawRoadController.addDrawRoadStep(
                    wgsRoute, drawRoadType, drawCoordsArrayList.size == 2, drawCoordsBean.des
                )
            }

            1 -> {
                //汽车
                //请求规划路径
                requestHomeViewModel.getRoadRoute(
                    startLoc = "${startPoint.longitude},${startPoint.latitude}",
                    endLoc = "${endPoint.longitude},${endPoint.latitude}",
                    type = "car"
                )
            }

            2 -> {
                //自行车
                //请求规划路径
                requestHomeViewModel.getRoadRoute(
                    startLoc = "${startPoint.longitude},${startPoint.latitude}",
                    endLoc = "${endPoint.longitude},${endPoint.latitude}",
                    type = "bike"
                )
            }

            3 -> {
                //步行
                //请求规划路径
                requestHomeViewModel.getRoadRoute(
                    startLoc = "${startPoint.longitude},${startPoint.latitude}",
                    endLoc = "${endPoint.longitude},${endPoint.latitude}",
                    type = "walk"
                )
            }
        }
    }


    /**
     * @description 在推荐出行路线窗口绘制标点时输入描述信息
     */
    fun inputDrawRoadMarkerDes() {
        // The binding is inflated even when no context is available, in which case no dialog is
        // shown and the description stays unchanged.
        val binding = AlertAddDrawroadMarkerBinding.inflate(layoutInflater)
        context?.let { context ->
            val alertDialog = AlertDialog.Builder(context)
                .setTitle("添加标记")
                .setView(binding.root)
                .setCancelable(false)
                .create()
            // Not cancelable, so back presses and outside taps don't close it; only the two
            // buttons do.
            alertDialog.show()
            // Runs on every dismissal, from either button, so the keyboard opened for the text
            // field is always hidden.
            alertDialog.setOnDismissListener {
                hideAlertDailogSoftKeyboard(activity)
            }
            binding.apply {
                cancelBtn.setOnClickListener {
                    //取消
                    alertDialog.dismiss()
                }
                confirmChangeBtn.setOnClickListener {
                    //保存描述
                    if (markerDes.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请输入描述")
                    } else {
                        drawRoadMarkerDes = markerDes.text.toString()
                        alertDialog.dismiss()
                    }
                }
            }
        }
    }


    /**
     * @description 设置采集类型按钮显示
     */
    fun changeDrawCollectionype() {
        // Every collection button is first reset to white, then only the one matching the mode is
        // tinted primary; mode 0 or any mode from 5 to 7 leaves all four white.
        mDatabind.mapAddCollection.apply {
            drawMarkerCollectionText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawLineCollectionText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawPolygonCollectionText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawCircleCollectionText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawMarkerCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            drawLineCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            drawPolygonCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            drawCircleCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )

            when (Global.drawMapDataType) {
                1 -> {
                    //点
                    drawMarkerCollectionText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawMarkerCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                2 -> {
                    //线
                    drawLineCollectionText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawLineCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                3 -> {
                    //面
                    drawPolygonCollectionText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawPolygonCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                4 -> {
                    //圆形
                    drawCircleCollectionText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawCircleCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }
            }
        }
    }


    /**
     * @description 设置测量类型按钮显示
     */
    fun changeDrawMeasureType() {
        // Same reset-then-highlight pattern for the three measurement buttons; modes outside 5 to
        // 7 leave all white.
        mDatabind.mapAddMeasure.apply {
            drawLineMeasureText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawPolygonMeasureText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            haibaText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawLineMeasureImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            drawPolygonMeasureImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            haibaImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )


            when (Global.drawMapDataType) {
                5 -> {
                    //线
                    drawLineMeasureText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawLineMeasureImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                6 -> {
                    //面
                    drawPolygonMeasureText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawPolygonMeasureImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                7 -> {
                    //海拔
                    haibaText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    haibaImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }
            }
        }
    }


    /**
     * @description 隐藏生成的高程图表
     */
    fun hideElevationImg() {
        // Clearing this global flag as well as hiding the chart box; cancelDrawElevation relies on
        // this call to hide the chart.
        Global.getElevations = false
        mDatabind.graphBox.visibility = View.GONE
    }


    /**
     * @description 存储高程图表
     */
    private fun saveElevationImg() {
        // Saving goes ahead at once only when both the camera and media-image permissions are
        // already granted.
        if (XXPermissions.isGranted(
                requireContext(),
                Permission.CAMERA,
                Permission.READ_MEDIA_IMAGES
            )
        ) {
            saveToGallery(mDatabind.chart, "elevationimg_${DatetimeUtil.getCurrentTimes()}")
        } else {
            //请求获取权限
            val permissionFragment = PermissionFragment()
            // The fragment asks for the camera permission; the chart is saved only if the callback
            // reports it granted, and a refusal does nothing more.
            permissionFragment.setNeedPermission(Permission.CAMERA) { grant ->
                if (grant)
                    saveToGallery(mDatabind.chart, "elevationimg_${DatetimeUtil.getCurrentTimes()}")
            }
            // The fragment is shown in the child fragment manager under the tag
            // "PERMISSION_FRAGMENT".
            if (!permissionFragment.isAdded)
                permissionFragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
        }
    }

}
