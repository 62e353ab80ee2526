/*
 * Builds the home map screen's interaction layer: it wires the buttons, sliders and map gestures
 * to the map controllers, the request view models and shared state in Global and CacheUtil. A tap
 * on the map is routed by Global.drawMapDataType, so a single tap can add a point marker, extend a
 * line, polygon or circle, add a measuring point, or close info windows. Points tapped while
 * drawing collect in drawCoordsArrayList, and the bottom-pane helpers read its size to enable or
 * grey out the finish, back and restore buttons. The route info panel acts on
 * editorDrawRoadWithLabel, which must be set before its buttons are used. The elevation button
 * samples a route down to about a hundred points and hands the first one to Map3dController to
 * start the altitude lookup.
 */
package com.welrivia.app.ui.fragment.home

import android.graphics.RectF
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.CollectionController
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.controller.MapPathOverlayController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DrawUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.ElevationPointsBean
import com.welrivia.app.data.model.bean.map.PointFeature
import com.welrivia.app.data.model.bean.map.PointGeometry
import com.welrivia.app.data.model.response.DiscoveryTypeResponse
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.components.DrawRoadWithLabel
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.AnnouncementBottomSheet
import com.welrivia.app.ui.popup.DiscoveryTypeDialog
import com.welrivia.app.ui.popup.MapNavigation
import com.welrivia.app.viewmodel.request.RequestDrawRoadViewModel
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.MapEventsOverlay

/**
 * Home screen fragment whose handlers switch between normal browsing, drawing, measuring,
 * discovery and route modes by reading and writing shared global state.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable {


    /**
     * Last vote sent from the discovery panel: 1 for the like button and 0 for the dislike button.
     */
    private var voteValue=0
    /**
     * Discovery categories; index 0 is used as the default category when the add-discovery form
     * opens.
     */
    private var discoveryTypeData:ArrayList<DiscoveryTypeResponse>?=null
    /**
     * Category id sent with a new discovery; set from the first category or from the type dialog.
     */
    private var discoveryType:Int=0
    /**
     * Route chosen in the route info panel; the edit, delete, hide and elevation buttons all act
     * on it.
     */
    private var editorDrawRoadWithLabel: DrawRoadWithLabel?=null
    /**
     * Points tapped in the current drawing or measuring session, already converted to GCJ-02 when
     * the base map is WGS84; cleared when a drawing ends.
     */
    private val drawCoordsArrayList = ArrayList<GeoPoint>()
    /**
     * Elevation chart entries built in step with elevationCoordsArrayList, one cumulative distance
     * per sampled route point, with the altitude starting at 0.
     */
    private var elevationBeanArr = ArrayList<ElevationPointsBean>()
    private var elevationCoordsArrayList = ArrayList<GeoPoint>()

    private val requestHomeViewModel:RequestHomeViewModel by viewModels()
    private val requestDrawRoadViewModel:RequestDrawRoadViewModel by viewModels()

    /**
     * Attaches every click, slider and map listener in one pass; the map listeners read
     * drawCoordsArrayList and Global.drawMapDataType on each event, so those must be kept current
     * by the drawing helpers.
     */
    private fun addListeners() {

        mDatabind.hideElevation.setOnClickListener{
            hideElevationImg()
        }

        mDatabind.resetElevation.setOnClickListener{
            mDatabind.chart.fitScreen()
        }

        mDatabind.saveElevation.setOnClickListener{
            saveElevationImg()
        }

        mDatabind.changeDiscoveryTypeView.setOnClickListener{
            changeDiscoveryType()
        }

        mDatabind.addDiscoveryBtn.setOnClickListener{
            addDiscovery()
        }

        mDatabind.closeAddDiscoveryBtn.setOnClickListener{
            mDatabind.addDiscoveryView.visibility=View.GONE
        }

        mDatabind.discoveryView.llJietu.setOnClickListener{
            // An empty token counts as logged out, so the login dialog is shown in place of the
            // action.
            if(CacheUtil.token==""){
                if(!LoginFragment().isAdded){
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }else{
                mDatabind.addDiscoveryView.visibility=View.VISIBLE
                // Opens the form with the first category preselected and an empty description.
                discoveryType=discoveryTypeData!![0].cid
                mDatabind.discoveryDes.text.clear()
                mDatabind.discoveryTypeText.text= discoveryTypeData!![0].category_name
            }
        }

        // Records the outcome as noMap, noVip or success in the analytics event, and always tags
        // it with from=home.
        mDatabind.mapBtns.historyBtn.setOnClickListener{
            val eventMap = HashMap<String, String>()
            if(CacheUtil.currentDefaultHistoryMap!=null){
                if(checkVip("历史影像地图为会员专享，请升级会员后使用！")){
                    eventMap["result"]="success"
                    MapController.toHistoryPage(CacheUtil.currentDefaultHistoryMap!!)
                }else{
                    eventMap["result"]="noVip"
                }
            }else{
                eventMap["result"]="noMap"
                // With no history map configured, a guide overlay highlights the map resource
                // button and cannot be dismissed by tapping outside it, only through closeIv.
                NewbieGuide.with(requireActivity())
                    .setLabel("history")
                    .alwaysShow(true)
                    .addGuidePage(
                        (GuidePage.newInstance()
                            .addHighLight(mDatabind.mapBtns.mapResourceBtn as View)
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.view_guide_tips, R.id.closeIv)
                            .setOnLayoutInflatedListener { view, controller ->
                                val displayTxt = view?.findViewById<TextView>(R.id.displayTxt)
                                displayTxt?.text="您还未添加历史影像地图,请点击此处在历史影像管理中添加历史影像图源。"
                                val location = IntArray(2)
                                mDatabind.mapBtns.mapResourceBtn.getLocationOnScreen(location)
                                //定位tips
                                if (view != null) {
                                    // The tip sits 100 px from the left edge and 1 px below the
                                    // top of the resource button on screen.
                                    view.x = 100f
                                }
                                if (view != null) {
                                    view.y = location[1] + 1f
                                }
                            }
                            )
                    ).show()
            }
            eventMap["from"]="home"
            MobclickAgent.onEventObject(context, "history", eventMap as Map<String, String>?)
        }

        mDatabind.discoveryView.discoveryBackBtn.setOnClickListener{
            hideDiscoveryView()
        }

        // Both vote buttons send the id of the discovery currently open in
        // Global.openDiscoveryData, with 1 for this button.
        mDatabind.discoveryView.llDianzan.setOnClickListener {
            if(CacheUtil.token==""){
                if(!LoginFragment().isAdded){
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }else{
                voteValue=1
                requestHomeViewModel.discoveryVote( Global.openDiscoveryData!!.id,1)
            }
        }

        mDatabind.discoveryView.llCai.setOnClickListener {
            if(CacheUtil.token==""){
                if(!LoginFragment().isAdded){
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }else{
                voteValue=0
                requestHomeViewModel.discoveryVote( Global.openDiscoveryData!!.id,0)
            }
        }


        // The next and previous buttons ask the view model for the neighbour of the open discovery
        // by its id.
        mDatabind.discoveryView.ivRight.setOnClickListener{
            requestHomeViewModel.getNextDiscovery(Global.openDiscoveryData!!.id)

        }

        mDatabind.discoveryView.ivLeft.setOnClickListener{
            requestHomeViewModel.getPreDiscovery(Global.openDiscoveryData!!.id)
        }




        // Resets the 2D map, the compass button and the 3D map to north.
        mDatabind.directionBtn.setOnClickListener{
            mDatabind.mapView.setMapOrientation(0f)
            mDatabind.directionBtn.rotation=0f
            Map3dController.updateMapOrientation(0.0)
            MobclickAgent.onEvent(context, "resetdirection")
        }

        mDatabind.mapBtns.announcement.setOnClickListener {
            showAnnouncement()
        }

        // Slider value is passed as an int alpha to the luopan overlay, if one exists.
        mDatabind.luopanBtns.opacitySlider.addOnChangeListener(Slider.OnChangeListener { slider, value, fromUser ->
            MapController.mLuopanOverlay?.setAlpha(value.toInt())
        })

        // Turns the tianxinxian view, its label and the 3D cross line together by the same number
        // of degrees.
        mDatabind.luopanBtns.crossLineSlider.addOnChangeListener(Slider.OnChangeListener { slider, value, fromUser ->
            mDatabind.luopanBtns.tianxinxianView.rotation=value
            mDatabind.luopanBtns.luopanRotateValueTxt.text="旋转"+value.toString()+"°"
            Map3dController.updateCrossLineRotate(value)
        })

        // Turns the map and the compass icon without updating Map3dController, unlike the scroll
        // handler and the reset button.
        mDatabind.luopanBtns.mapRotationBtn.addOnChangeListener { slider, value, fromUser ->
            mDatabind.mapView.setMapOrientation(value)
            mDatabind.directionBtn.rotation=value
        }

        //拦截点击，避免穿透到地图
        mDatabind.pointInfo.root.setOnClickListener { }


        //添加事件
        mDatabind.mapView.addMapListener(object : MapListener {
            // On each scroll, refreshes the coordinate label, moves the route dash line to the map
            // centre while type 8 is active, and stores centre and rotation in Global.location.
            override fun onScroll(event: ScrollEvent): Boolean {
                MapController.setLatLngLabel(mDatabind.latLngLabel)
                if(Global.drawMapDataType==8){
                    MapDrawRoadController.setDrawRoadDashLinePoints(GeoPoint(mDatabind.mapView.mapCenter.latitude,mDatabind.mapView.mapCenter.longitude))
                }
                val rotation=mDatabind.mapView.mapOrientation
                mDatabind.directionBtn.rotation=rotation
                Global.location.mapCenterLat=mDatabind.mapView.mapCenter.latitude
                Global.location.mapCenterLng=mDatabind.mapView.mapCenter.longitude
                Global.location.mapRotation=rotation
                // The 3D map follows only while its view is hidden, with the rotation negated; for
                // example a 30° 2D orientation becomes -30.0.
                if(mDatabind.threeMapView.visibility!=View.VISIBLE){
                    Map3dController.updateMapOrientation(-rotation.toDouble())
                    Map3dController.updateMapPosition()
                }

                return false
            }

            override fun onZoom(event: ZoomEvent): Boolean {
                MapController.setLatLngLabel(mDatabind.latLngLabel)
                if(Global.drawMapDataType==8){
                    MapDrawRoadController.setDrawRoadDashLinePoints(GeoPoint(mDatabind.mapView.mapCenter.latitude,mDatabind.mapView.mapCenter.longitude))
                }
                return false
            }
        })

        mDatabind.mapView.overlays.add(MapEventsOverlay(object : MapEventsReceiver {
            // Dispatches a single tap by drawing mode: 1 point, 2 line, 3 polygon, 4 circle, 5
            // measured line, 6 measured area, and any other value closes popups.
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                var point= p
                // Stored coordinates are kept in GCJ-02, so taps on a WGS84 base map are converted
                // first, while the controllers below still receive the raw tap p.
                if(CacheUtil.currentBaseMap?.crs =="WGS84"){
                    point=GeoUtil.gps84_To_Gcj02(p.latitude,p.longitude)
                }
                // A point is saved at once as a GeoJSON-like Point feature with longitude first.
                if(Global.drawMapDataType==1){
                    val coords= arrayListOf(point.longitude,point.latitude)
                    val geometry=PointGeometry("Point",coords)
                    val feature=PointFeature(geometry=geometry)
                    val collectionPointBean= CollectionPointBean(features = feature)
                    MapController.hideLongClick()
                    MapDataController.insertCollection(0,"点标注",Gson().toJson(collectionPointBean),point.longitude,point.latitude, CacheUtil.titleColor)
                    // Unless continuous point drawing is enabled, one point ends point mode and
                    // restores the locate icon.
                    if(!CacheUtil.drawPoint){
                        Global.drawMapDataType=0
                        mDatabind.mapAddCollection.startDrawCollection.visibility=View.GONE
                        changeDrawCollectionype()
                    }
                }else if(Global.drawMapDataType==2){
                    // Passing false keeps the drawing mode active after the buttons are refreshed.
                    drawCoordsArrayList.add(point)
                    setDrawCollectionBottomBtn(false)
                    MapCollectionController.addLinePoint(p)
                }else if(Global.drawMapDataType==3){
                    drawCoordsArrayList.add(point)
                    setDrawCollectionBottomBtn(false)
                    MapCollectionController.addPolygonPoint(p)
                }else if(Global.drawMapDataType==4){
                    // A circle takes exactly two taps, centre then edge; the second tap builds it
                    // and ends the drawing, and later taps are ignored.
                    if(drawCoordsArrayList.size<2){
                        drawCoordsArrayList.add(point)
                        MapCollectionController.addDrawCirclePoint(p)
                        setDrawCollectionBottomBtn(false)
                        if(drawCoordsArrayList.size==2){
                            successDrawCricle()
                            endDrawCollection()
                        }
                    }
                }else if(Global.drawMapDataType==5){
                    // Measuring modes share the tap list but refresh the measure pane instead of
                    // the collection pane.
                    drawCoordsArrayList.add(point)
                    setDrawMeasureBottomBtn()
                    MapMeasureController.addLinePoint(p)
                }else if(Global.drawMapDataType==6){
                    drawCoordsArrayList.add(point)
                    setDrawMeasureBottomBtn()
                    MapMeasureController.addPolygonPoint(p)
                }else{
                    MapController.mapClick()
                    //关闭所有infowindow
                    org.osmdroid.views.overlay.infowindow.InfoWindow.closeAllInfoWindowsOn(mDatabind.mapView)
                }
                return false
            }

            // A long press opens the location popup and address lookup only while not drawing,
            // zooming or sending a location; isZoom is cleared after each long press either way.
            override fun longPressHelper(p: GeoPoint): Boolean {
                if(Global.drawMapDataType==0&&!Global.isZoom&&!Global.isSendLocate){
                    Global.longPressGeoPoint=p
                    MapController.mapLongClick(
                        p.latitude,
                        p.longitude
                    )
                    searchAddressByAmap(p)

                }
                Global.isZoom=false
                return false
            }
        }))


        mDatabind.pointInfo.btnNavigationMap.setOnClickListener {
            //跳转到地图导航
            if (MapNavigation().isAdded) return@setOnClickListener
            // Opens the navigation sheet for Global.endPoint and Global.endName.
            MapNavigation().setDestInfo(Global.endPoint,Global.endName).show(
                childFragmentManager,
                "MAP_NAVIGATION"
            )
        }

        mDatabind.pointInfo.btnAddCollection.setOnClickListener {
            var longPressGeoPoint =Global.longPressGeoPoint
            // Same WGS84 to GCJ-02 conversion as a single tap, applied to the stored long-press
            // point before it is saved as a point marker.
            if(CacheUtil.currentBaseMap?.crs =="WGS84"){
                longPressGeoPoint=GeoUtil.gps84_To_Gcj02(Global.longPressGeoPoint.latitude,Global.longPressGeoPoint.longitude)
            }
            val coords= arrayListOf(longPressGeoPoint.longitude,longPressGeoPoint.latitude)
            val geometry=PointGeometry("Point",coords)
            val feature=PointFeature(geometry=geometry)
            val collectionPointBean= CollectionPointBean(features = feature)
            MapController.hideLongClick()
            MapDataController.insertCollection(0,"点标注",Gson().toJson(collectionPointBean),longPressGeoPoint.longitude,longPressGeoPoint.latitude, CacheUtil.titleColor)
        }


        mDatabind.pointInfo.btnAddInterest.setOnClickListener {
            mDatabind.pointInfo.root.visibility=View.GONE
            MapController.hideLongClick()
            // Opens the interest editor with id 0 and is_locate true, after hiding the popup.
            nav().navigateAction(R.id.action_to_editorInterestFragment, bundleOf("id" to 0,"is_locate" to true))
        }


        mDatabind.drawroadInfo.editorDrawroad.setOnClickListener {
            // Does nothing when no route is selected; otherwise hands the route to
            // MapDrawRoadController before navigating with its id and is_locate flag.
            if (editorDrawRoadWithLabel != null) {
                mDatabind.drawroadInfo.root.visibility=View.GONE
                MapDrawRoadController.setEditorDrawRoad(editorDrawRoadWithLabel!!)
                nav().navigateAction(R.id.action_to_editorDrawRoadFragment, bundleOf("id" to editorDrawRoadWithLabel!!.id.toInt(),"is_locate" to editorDrawRoadWithLabel!!.is_locate))
            }
        }


        mDatabind.drawroadInfo.deleteDrawroad.setOnClickListener {
            if (editorDrawRoadWithLabel == null) {
                ToastUtils.showLong("未找到对应路线，请重新选择")
                return@setOnClickListener
            }
            //删除路线
            showMessage("确定删除该路线吗？", positiveButtonText = "确认", positiveAction = {
                if(!editorDrawRoadWithLabel!!.is_locate){
                    // Server routes are deleted through the request view model with the token,
                    // locally stored routes through the locate controller; in both cases the route
                    // is then removed from the map.
                    requestDrawRoadViewModel.deleteDrawRoad(CacheUtil.token,editorDrawRoadWithLabel!!.id.toInt())
                }else{
                    MapLocateDrawRoadDataController.deleteLocateDrawRoad(editorDrawRoadWithLabel!!.id.toInt())
                }
                MapDrawRoadController.removeDrawRoad(editorDrawRoadWithLabel!!)
                mDatabind.drawroadInfo.root.visibility=View.GONE
            }, negativeButtonText = "取消")
        }

        mDatabind.drawroadInfo.hideDrawroad.setOnClickListener {
            // Hiding sends visibility 0 to the server for server routes and removes them from the
            // map; for local routes it updates the stored flag and the map layer.
            if(!editorDrawRoadWithLabel!!.is_locate){
                //设置路线为不可见
                requestDrawRoadViewModel.setDrawRoadVisbile(CacheUtil.token,editorDrawRoadWithLabel!!.id.toInt(),0)
                MapDrawRoadController.removeDrawRoad(editorDrawRoadWithLabel!!)
            }else{
                MapLocateDrawRoadDataController.setLocateDrawRoadVisible(editorDrawRoadWithLabel!!.id.toInt(),0)
                MapDrawRoadController.setLocateDrawRoadVisible(editorDrawRoadWithLabel!!.id.toInt(),false)
            }
            mDatabind.drawroadInfo.root.visibility=View.GONE
        }

        mDatabind.drawroadInfo.drawroadDetailBtn.setOnClickListener{
            // Toggles the detail block and swaps the button text to match.
            if(mDatabind.drawroadInfo.drawroadDetail.visibility==View.VISIBLE){
                mDatabind.drawroadInfo.drawroadDetailBtn.text="查看详情"
                mDatabind.drawroadInfo.drawroadDetail.visibility=View.GONE
            }else{
                mDatabind.drawroadInfo.drawroadDetailBtn.text="隐藏详情"
                mDatabind.drawroadInfo.drawroadDetail.visibility=View.VISIBLE
            }
        }

        mDatabind.drawroadInfo.elevationDrawroad.setOnClickListener {
            // Flattens every step of the route into one list, keeps about a hundred points and
            // starts the altitude query for the first of them.
            if(checkVip("海拔走势图为会员专享功能，请升级会员后使用！")){
                //获取路线海拔点并在地图上显示
                showLoadingExt("获取海拔数据中...")
                var coords=editorDrawRoadWithLabel!!.json
                var coordsArrayList= ArrayList<GeoPoint>()
                coords.forEach {
                    coordsArrayList.addAll(it.stepCoords)
                }

                // Both lists are cleared together so each sampled point keeps the same index as
                // its chart entry.
                elevationCoordsArrayList.clear()
                elevationBeanArr.clear()
                //按步长取出约100个点
                val step = Math.round(coordsArrayList.size / 100f)
                val totalCount = coordsArrayList.size
                var count = 0
                var distanceTotal = 0f
                var lastIndex = 0
                // With 250 points the step is round(2.5)=3 and indices 0, 2, 5, 8 and so on are
                // kept, because count is not reset after index 0; with fewer than 50 points the
                // step is 0 and every point is kept.
                for (i in 0 until totalCount) {
                    val it = coordsArrayList[i]
                    count++
                    if (i == 0) {
                        elevationCoordsArrayList.add(it)
                        elevationBeanArr.add(ElevationPointsBean(0f, 0f, ""))
                    } else if(count>=step){
                        elevationCoordsArrayList.add(it)
                        val line = org.osmdroid.views.overlay.Polyline()
                        // Each sampled point adds the length of the route between it and the
                        // previous sampled point, so entries carry cumulative distance along the
                        // route.
                        line.setPoints(ArrayList(coordsArrayList.subList(lastIndex, i + 1)))
                        distanceTotal += line.distance.toFloat()
                        elevationBeanArr.add(ElevationPointsBean(distanceTotal, 0f, ""))// 数据集合构建
                        count=0
                        lastIndex = i
                    }


                }
                // The controller is told how many samples to expect before the altitude replies
                // arrive.
                MapController.setElevationTotalCount(elevationBeanArr.size)

                var point=elevationCoordsArrayList[0]
                // The altitude request is converted back to WGS84 when the base map uses it.
                if(CacheUtil.currentBaseMap?.crs =="WGS84"){
                    point=GeoUtil.gcj02_To_Gps84(point.latitude,point.longitude)
                }
                //触发三维地图获取海拔
                Map3dController.getAlt(point.longitude,point.latitude)
                // Marks that an elevation fetch is in progress.
                Global.getElevations=true
            }
        }


        // Consumes every touch on the route panel so none reaches the map below it.
        mDatabind.drawroadInfo.root.setOnTouchListener { v, event ->
            true
        }

    }



    /**
     * desc 搜索该点到高德poi搜索结果
     */
    private fun searchAddressByAmap(point:GeoPoint){
        // Converts to GCJ-02 on a WGS84 base map before the address search in HomeViewModel.
        var p=point
        if(CacheUtil.currentBaseMap?.crs  =="WGS84"){
            p=GeoUtil.gps84_To_Gcj02(point.latitude,point.longitude)
        }
        mViewModel.searchAddress(GeoPoint(p.latitude,p.longitude))
    }

    /**
     * desc 显示公告
     */
    private fun showAnnouncement(){
        // Shows the announcement sheet under its own tag.
        val announcementBottomSheet=AnnouncementBottomSheet()
        announcementBottomSheet.show(childFragmentManager, AnnouncementBottomSheet.TAG)
    }

    /**
     * desc 绘制圆回调
     */
    fun successDrawCricle() {
        // Takes the centre and edge point from CollectionController.polygonPoints, uses their
        // distance in metres as the radius, adds the circle as an editable polygon, then clears
        // the points for the next circle.
        val polygon = org.osmdroid.views.overlay.Polygon()
        polygon.points = DrawUtil.createCircle(
            CollectionController.polygonPoints[0],
            GeoUtil.getDistanceMeters(
                CollectionController.polygonPoints[0].latitude,
                CollectionController.polygonPoints[0].longitude,
                CollectionController.polygonPoints[1].latitude,
                CollectionController.polygonPoints[1].longitude
            ).toDouble(), 100
        )
        MapCollectionController.drawColletion()
        editalbeController.addEditPolygon(polygon, "")
        CollectionController.polygonPoints.clear()
    }

    /**
     * desc 设置绘制标绘底部按钮状态
     */
    fun setDrawCollectionBottomBtn(isShutdown: Boolean = true) {
        // Refreshes the drawing pane from the tap count: delete is shown once a point exists, and
        // finish, back and restore are enabled from two points.
        mDatabind.collectionBottomPane.visibility = View.VISIBLE

        if (drawCoordsArrayList.size > 0) {
            mDatabind.deleteDrawCollectionPoint.visibility = View.VISIBLE
        } else {
            mDatabind.deleteDrawCollectionPoint.visibility = View.GONE
            // With no points yet and continuous point drawing off, the start button comes back.
            if (!drawPoint) {
                mDatabind.mapAddCollection.startDrawCollection.visibility = View.VISIBLE
            }
        }
        if (drawCoordsArrayList.size > 1) {
            mDatabind.endDrawCollection.alpha = 1f
            mDatabind.backDrawCollection.alpha = 1f
            mDatabind.restoreDrawCollection.alpha = 1f
            mDatabind.endDrawCollection.isEnabled = true
            mDatabind.backDrawCollection.isEnabled = true
            mDatabind.restoreDrawCollection.isEnabled = true
        } else {
            mDatabind.endDrawCollection.alpha = 0.5f
            mDatabind.backDrawCollection.alpha = 0.5f
            mDatabind.restoreDrawCollection.alpha = 0.5f
            mDatabind.endDrawCollection.isEnabled = false
            mDatabind.backDrawCollection.isEnabled = false
            mDatabind.restoreDrawCollection.isEnabled = false
            // In circle mode the pane stays hidden until two points exist.
            if (Global.drawMapDataType == 4) {
                mDatabind.collectionBottomPane.visibility = View.GONE
            }
        }
        // By default the call also leaves drawing mode; tap handlers pass false to keep drawing.
        if (isShutdown) {
            Global.drawMapDataType = 0
            changeDrawCollectionype()
        }

    }

    /**
     * desc 结束绘制
     */
    fun endDrawCollection() {
        // Hands the collected points to the controller, clears them, then refreshes the pane,
        // which also leaves drawing mode.
        MapCollectionController.endDraw(drawCoordsArrayList)
        drawCoordsArrayList.clear()
        setDrawCollectionBottomBtn()
    }


    /**
     * desc 设置测量标绘底部按钮
     */
    private fun setDrawMeasureBottomBtn() {
        // The finish, back and restore buttons need two points for a line (type 5) and three for
        // an area (type 6).
        mDatabind.drawMeasureBottomPane.visibility = View.VISIBLE

        if (drawCoordsArrayList.size > 0) {
            mDatabind.deleteDrawMeasurePoint.visibility = View.VISIBLE
        } else {
            mDatabind.deleteDrawMeasurePoint.visibility = View.GONE
        }
        if (drawCoordsArrayList.size > 1&&Global.drawMapDataType ==5) {
            mDatabind.endDrawMeasure.alpha=1f
            mDatabind.endDrawMeasure.isEnabled=true
            mDatabind.backDrawMeasure.isEnabled=true
            mDatabind.restoreDrawMeasure.isEnabled=true
            mDatabind.backDrawMeasure.alpha=1f
            mDatabind.restoreDrawMeasure.alpha=1f
        }else if(drawCoordsArrayList.size >2&&Global.drawMapDataType ==6){
            mDatabind.endDrawMeasure.alpha=1f
            mDatabind.endDrawMeasure.isEnabled=true
            mDatabind.backDrawMeasure.isEnabled=true
            mDatabind.restoreDrawMeasure.isEnabled=true
            mDatabind.backDrawMeasure.alpha=1f
            mDatabind.restoreDrawMeasure.alpha=1f
        }
        else {
            mDatabind.endDrawMeasure.alpha=0.5f
            mDatabind.endDrawMeasure.isEnabled=false
            mDatabind.backDrawMeasure.alpha=0.5f
            mDatabind.restoreDrawMeasure.alpha=0.5f
            mDatabind.backDrawMeasure.isEnabled=false
            mDatabind.restoreDrawMeasure.isEnabled=false
        }

    }

    /**
     * Shows the icon for the current drawing mode, or the locate icon when drawing is off (type
     * 0).
     */
    fun changeDrawCollectionype(){
        if (Global.drawMapDataType != 0) {
            mDatabind.mapAddCollection.tyIcon.setImageResource(
                when (Global.drawMapDataType) {
                    1 -> R.drawable.marker_ty
                    2 -> R.drawable.tx_draw_line
                    3 -> R.drawable.tx_draw_polygon
                    4 -> R.drawable.tx_draw_circle
                    5 -> R.drawable.tx_draw_line
                    6 -> R.drawable.tx_draw_polygon
                    else -> R.drawable.ty_marker
                }
            )

            // In point mode the icon fades to 0.1 alpha and a 32 dp square at 64 dp from the top
            // is passed to MapController; other modes clear it.
            if(Global.drawMapDataType ==1){
                mDatabind.mapAddCollection.tyIcon.alpha=0.1f

                // The square starts 42 dp from the left, or at screen width minus 42 dp when
                // CacheUtil.isRotationScreen is set; if dp2px(42f) returned 126, the left edge
                // would be 126.
                var width=requireActivity().dp2px(42f)
                if(CacheUtil.isRotationScreen){
                    width=requireActivity().getScreenWidth()-requireActivity().dp2px(42f)

                }

                val iconRect= RectF(width.toFloat(),requireActivity().dp2px(64f).toFloat(),(width+requireActivity().dp2px(32f)).toFloat(),(requireActivity().dp2px(64f)+requireActivity().dp2px(32f)).toFloat())
                MapController.setPointIconRect(iconRect)
            }else{
                mDatabind.mapAddCollection.tyIcon.alpha=1f
                MapController.setPointIconRect(null)
            }

            mDatabind.mapAddCollection.drawTyTxt.visibility = View.VISIBLE
            mDatabind.mapAddCollection.ivSetting.visibility = View.VISIBLE
        } else {
            // Leaving drawing mode also clears the point icon area and resets the icon alpha.
            MapController.setPointIconRect(null)
            mDatabind.mapAddCollection.tyIcon.alpha=1f
            mDatabind.mapAddCollection.tyIcon.setImageResource(R.drawable.ty_locate)
            mDatabind.mapAddCollection.drawTyTxt.visibility = View.GONE
            mDatabind.mapAddCollection.ivSetting.visibility = View.GONE
        }
    }

    /**
     * Restores the map controls, hides the elevation panel and empties the chart.
     */
    fun hideElevationImg(){
        MapController.hideDrawRoadElevation()
        mDatabind.mapControlBottomUi.visibility=View.VISIBLE
        mDatabind.mapControlRightUi.visibility=View.VISIBLE
        mDatabind.elevationLineView.visibility=View.GONE
        mDatabind.chart.clear()
    }

    /**
     * desc 保存海拔图表
     */
    private fun saveElevationImg(){
        // Saves the chart with the current time in milliseconds as its file name and quality 100,
        // and shows a toast for success or failure.
        if(mDatabind.chart.saveToGallery(System.currentTimeMillis().toString(),100)){
            ToastUtils.showLong("保存成功，请前往系统相册查看~")
        }else{
            ToastUtils.showLong("保存失败")
        }

    }


    /**
     * desc 选择发现类型
     */
    private fun changeDiscoveryType(){
        // The dialog callback updates both the category id to send and the label shown.
        val discoveryTypeDialog=DiscoveryTypeDialog(discoveryTypeData!!){
            discoveryType=it.id
            mDatabind.discoveryTypeText.text=it.name
        }
        discoveryTypeDialog.show(childFragmentManager, Global.DISCOVERY_TYPE_DIALOG)
    }

    private fun addDiscovery(){
        // An empty description stops the request with a toast.
        if(mDatabind.discoveryDes.text.isEmpty()){
            ToastUtils.showLong("发现描述不可为空")
            return
        }
        // Uses the map centre, or the stored GPS centre with altitude when the base map is WGS84.
        var point= Global.location.mapCenter
        if(CacheUtil.currentBaseMap?.crs =="WGS84"){
            point=GeoPoint( Global.location.gpsMapCenterLat,Global.location.gpsMapCenterLng,Global.location.altitude)
        }
        requestHomeViewModel.addDiscovery(arrayListOf(point),discoveryType, mDatabind.discoveryDes.text.toString())
    }

    private fun hideDiscoveryView(){
        // Closes the panel, restores the bottom navigation and removes the discovery path overlay.
        mDatabind.discoveryView.root.visibility=View.GONE
        mDatabind.bottomNavigationView.visibility=View.VISIBLE
        MapPathOverlayController.removeDiscoveryPathOverlay()
        // Mode 0 hides and clears the rotation map, any other mode shows it; either way the mode
        // is then set to 1.
        if(Global.discoveryMode==0){
            MapController.hideRotationMap()
            MapController.clearRotationMap()
        }else{
            MapController.showRotationMap()
        }
        Global.discoveryMode=1
    }
}
