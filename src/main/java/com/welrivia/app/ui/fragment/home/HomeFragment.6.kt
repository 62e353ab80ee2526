/*
 * Connects the home map screen to its data. createObserver subscribes to LiveData results from the
 * request view models and to app-wide eventViewModel events. It sends each one to a map controller
 * (draw road, interest, track record, measure, collection, explore overlay), a navigation action,
 * a confirm dialog, or to shared values in CacheUtil and Global. The private fields hold screen
 * state that several handlers share: the draw-road route under construction, the pending discovery
 * submission, elevation samples and the current drag-edit mode. Observers bound to
 * viewLifecycleOwner deliver only while the fragment's view exists, so handlers can touch
 * mDatabind without null checks.
 */
package com.welrivia.app.ui.fragment.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.app.hubert.guide.core.Controller
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapExploreOverlyController
import com.welrivia.app.controller.MapImgGeograpyhController
import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.explore.ExploreListBean
import com.welrivia.app.data.model.bean.map.AnnouncementDataBean
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.data.model.bean.map.ElevationPointsBean
import com.welrivia.app.data.model.response.DiscoveryTypeResponse
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.activity.ExploreWebViewActivity
import com.welrivia.app.ui.activity.MaintenanceActivity
import com.welrivia.app.ui.activity.PayActivity
import com.welrivia.app.ui.components.DrawRoadWithLabel
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.MapNavigation
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.umeng.analytics.MobclickAgent
import java.util.ArrayList
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.osmdroid.util.GeoPoint

/**
 * Hosts the map UI. All state below lives only as long as this fragment instance and is never
 * persisted here.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable {
	private var announcementMsg: AnnouncementDataBean? = null
	/**
	 * Category id sent with a new discovery; addDiscoveryEvent resets it to the first loaded
	 * category's cid.
	 */
	private var discoveryType = 0
	/**
	 * Stays null until discoveryTypeResult succeeds, and while it is null the add-discovery form
	 * is never opened.
	 */
	private var discoveryTypeData: ArrayList<DiscoveryTypeResponse>? = null
	/**
	 * Stamped onto every route step built from searchRoadRouteResult and passed to the controller
	 * to style that step.
	 */
	private var drawRoadType = 0
	/**
	 * Set from clickDrawRoadEvent to the line the user tapped, then shown in the info view.
	 */
	private var editorDrawRoadWithLabel: DrawRoadWithLabel? = null
	/**
	 * Its "guide" label is reset before showGuide so the guide can appear again on request.
	 */
	private var guideController: Controller? = null
	/**
	 * Decides which vote branch discoveryVote updates: 1 takes the thumbs-up branch, any other
	 * value the thumbs-down branch.
	 */
	private var voteValue = 0
	/**
	 * Points the user picked for the drawn road; after each route result the last entry is
	 * replaced by the planned route's end point, so the next segment starts where the route ended.
	 */
	private val drawCoordsArrayList = ArrayList<GeoPoint>()
	/**
	 * Image reference for the pending discovery; cleared once a submission result arrives, success
	 * or not.
	 */
	private var discoveryImg = ""
	/**
	 * Grows by one DrawRoadCoordsBean per successful route result, keeping each step's raw
	 * coordinates, distance, duration, type and label.
	 */
	private val drawRoadSaveData = ArrayList<DrawRoadCoordsBean>()
	/**
	 * Label for the next route step only; it is copied into the step and then cleared, so a label
	 * never carries over to a later step.
	 */
	private var drawRoadMarkerDes = ""
	/**
	 * Elevation samples whose elevation and y values are filled in by position when
	 * getElevationsEvent arrives.
	 */
	private var elevationBeanArr = ArrayList<ElevationPointsBean>()
	/**
	 * Points whose altitude is queried one at a time, indexed by getNextElevationEvent.
	 */
	private var elevationCoordsArrayList = ArrayList<GeoPoint>()
	/**
	 * Drag-edit mode set by the rewrite events: 0 none, 1 collection item, 2 measure, 3 interest
	 * point.
	 */
	private var rewriteType = 0
	private var exploreOverlyList = ArrayList<ExploreListBean>()

	override fun createObserver() {
		// Only successful results reach the controller; failed loads of drawn roads are ignored
		// here without a message.
		requestDrawRoadViewModel.showDrawRoadResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				MapDrawRoadController.showDrawRoadList(it.data)
			}
		}


		requestInterestViewModel.showInterestAndTypeListResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				MapInterestController.showInterestList(it.data)
			}
		}
		// parseState forwards only the success payload to the controller.
		requestTrackRecordViewModel.trackRecordShowListResult.observe(viewLifecycleOwner) { resultState ->
			parseState(resultState, { list ->
				MapTrackRecordController.showTrackRecordList(list)
			})
		}
		// Visibility changes give feedback only on failure; success is silent.
		requestTrackRecordViewModel.setTrackRecordShowResult.observe(viewLifecycleOwner) {
			if (!it.isSuccess) {
				ToastUtils.showShort(it.errorMsg)
			}
		}
		requestTrackRecordViewModel.flyTrackRecordResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				MapTrackRecordController.flyToTrackRecord(it.data)
			}
		}
		requestMeasureViewModel.rewriteMeasureResult.observe(viewLifecycleOwner) {
			if (!it.isSuccess) {
				ToastUtils.showShort(it.errorMsg)
			}
		}
		requestMeasureViewModel.showMeasureResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				MapMeasureController.showMeasureList(it.data)
			}
		}
		// After a measure is saved, the returned id is fetched again through getMeausre, and that
		// result reaches measureResult below, which redraws the item on the map.
		requestMeasureViewModel.updateMeasureResult.observe(viewLifecycleOwner) { resultState ->
			if (resultState.isSuccess) {
				requestMeasureViewModel.getMeausre(resultState.data!!)
				ToastUtils.showLong("保存成功")
			} else {
				ToastUtils.showLong("保存失败")
			}
		}
		requestMeasureViewModel.measureResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				MapMeasureController.updateMeasure(it.data)
			}
		}
		requestCollectionViewModel.showCollectionResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				MapCollectionController.showCollectionList(it.data)
			}
		}
		requestCollectionViewModel.rewriteResult.observe(viewLifecycleOwner) {
			if (!it.isSuccess) {
				ToastUtils.showShort(it.errorMsg)
			}
		}
		requestIMViewModel.IMSignResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				// Caches the IM user signature once it arrives; loginEvent requests it again after
				// each login.
				CacheUtil.imUserSign = it.data
			}
		}


		requestHomeViewModel.searchRoadRouteResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				// Builds one route step. Each server coordinate is [lng, lat] as strings, so
				// ["116.4", "39.9"] becomes GeoPoint(lat 39.9, lon 116.4).
				val data = it.data!!
				val newCoordsList = ArrayList<GeoPoint>()
				val drawRoadCoordsBean = DrawRoadCoordsBean()
				val distance = data.distance
				val duration = data.duration
				val geoPointList = ArrayList<GeoPoint>()
				data.stepCoords.forEach { coords ->
					var point = GeoPoint(coords[1].toDouble(), coords[0].toDouble())
					// The unconverted point goes to geoPointList, which is saved with the road;
					// only newCoordsList, used for display, is converted when the base map's crs
					// is "WGS84".
					geoPointList.add(point)
					if (CacheUtil.currentBaseMap?.crs == "WGS84") {
						point = GeoUtil.gcj02_To_Gps84(point.latitude, point.longitude)
					}
					newCoordsList.add(point)
				}
				// Snaps the last clicked point to the route's final point. This needs both lists
				// to be non-empty, which holds only if a point was clicked before the route
				// request.
				drawCoordsArrayList[drawCoordsArrayList.size - 1] = geoPointList[geoPointList.size - 1]
				drawRoadCoordsBean.stepCoords = geoPointList

				drawRoadCoordsBean.distance = distance
				drawRoadCoordsBean.duration = duration
				drawRoadCoordsBean.type = drawRoadType
				drawRoadCoordsBean.des = drawRoadMarkerDes
				// Cleared right after use so the label belongs to this single step.
				drawRoadMarkerDes = ""

				drawRoadSaveData.add(drawRoadCoordsBean)
				// The third argument is true only when exactly two points exist, which marks the
				// first segment of a new road.
				MapDrawRoadController.addDrawRoadStep(
					newCoordsList,
					drawRoadType,
					drawCoordsArrayList.size == 2,
					drawRoadCoordsBean.des
				)
				//要判断是不是wgs84，是得话转成wgs84 要向地图显示的,road不用
				var lastGeoPoint = drawCoordsArrayList[drawCoordsArrayList.size - 1]
				if (CacheUtil.currentBaseMap?.crs == "WGS84") {
					lastGeoPoint = GeoUtil.gcj02_To_Gps84(lastGeoPoint.latitude, lastGeoPoint.longitude)
				}
				MapDrawRoadController.setLastDrawRoadGeoPoint(lastGeoPoint)
				MapDrawRoadController.setDrawRoadDashLinePoints(lastGeoPoint)
			} else {
				ToastUtils.showShort("路线规划失败")
			}
		}

		requestHomeViewModel.exploreOverlyResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				it.data?.let { explore ->
					CacheUtil.exploreOverly = explore
					// The controller is initialised with the map view and binding on every
					// successful result, before the overlay data is drawn.
					MapExploreOverlyController.init(mDatabind.mapView, mDatabind, requireContext())
					exploreOverlyList = explore.data
					MapExploreOverlyController.showExploreOverlyData(explore.data)
				}
			} else {
				ToastUtils.showShort(it.errorMsg)
			}
		}

		//立即提交
		requestHomeViewModel.discoveryCovert.observe(viewLifecycleOwner) {
			// Loading ends and the form closes whatever the outcome; discoveryImg is cleared too,
			// so a retry needs a new image.
			dismissLoading()
			mDatabind.addDiscoveryView.visibility = View.GONE
			discoveryImg = ""
			if (it.isSuccess) {
				ToastUtils.showLong("提交成功，等待管理员审核")
			} else {
				ToastUtils.showLong(it.errorMsg)
			}
		}


		requestHomeViewModel.discoveryVote.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				if (voteValue == 1) {
					ToastUtils.showLong("点赞成功")
					mDatabind.discoveryView.llDianzan.setIconTint(
						AppCompatResources.getColorStateList(
							appContext,
							R.color.orange
						)
					)
					mDatabind.discoveryView.llDianzan.setTextColor(Color.parseColor("#efb336"))
					// The count shown is the stored up_vote plus one, set locally instead of being
					// reloaded from the server; the down-vote branch does the same with down_vote.
					mDatabind.discoveryView.tvThumbCount.text = (Global.openDiscoveryData!!.up_vote + 1).toString()
				} else {
					ToastUtils.showLong("踩成功")
					mDatabind.discoveryView.llCai.setIconTint(
						AppCompatResources.getColorStateList(
							appContext, R.color.orange
						)
					)
					mDatabind.discoveryView.llCai.setTextColor(Color.parseColor("#efb336"))
					mDatabind.discoveryView.tvCaiCount.text = (Global.openDiscoveryData!!.down_vote + 1).toString()
				}
			} else {
				ToastUtils.showLong(it.errorMsg)
			}
		}
		requestHomeViewModel.discoveryData.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				if (it.data != null) {
					setDiscoveryData(it.data!!)
					// The discovery's lat/lng are passed through GeoUtil.gcj02_To_Gps84 before the
					// map flies to them at the discovery's zoom.
					val latlng = GeoUtil.gcj02_To_Gps84(it.data!!.lat.toDouble(), it.data!!.lng.toDouble())
					MapController.goToUserDataLatLng(latlng, it.data!!.zoom)
				}
			} else {
				ToastUtils.showLong("获取地图发现失败")
			}
		}
		requestHomeViewModel.announcementData.observe(viewLifecycleOwner) {
			if (it.isSuccess && it.data != null) {
				// Copies the server's config into Global. Each integer flag becomes true only when
				// it equals 1, so 0, 2 or any other value reads as false.
				Global.keFuQQ = it.data!!.QQ
				Global.keFuQQqun = it.data!!.QQqun
				Global.keFuWeixin = it.data!!.weixin
				Global.imKeFuId = it.data!!.imKeFuId
				Global.appFree = (it.data!!.app_free == 1)
				Global.appClose = (it.data!!.app_close == 1)
				Global.imOpen = (it.data!!.im_open == 1)
				Global.appCloseTips = it.data!!.app_close_tips
				Global.appImportVip = (it.data!!.import_vip == 1)
				Global.exploreOpen = (it.data!!.open_explore == 1)
				if (Global.imOpen) {
					mDatabind.mapBtns.imGroupBtn.visibility = View.VISIBLE
				} else {
					mDatabind.mapBtns.imGroupBtn.visibility = View.GONE
				}
				if (Global.exploreOpen) {
					mDatabind.mapBtns.exploreBtn.visibility = View.VISIBLE
				} else {
					mDatabind.mapBtns.exploreBtn.visibility = View.GONE
				}
				// When the server marks the app closed, the maintenance screen opens with the
				// server's tip text.
				if (Global.appClose) {
					val intent = Intent(requireActivity(), MaintenanceActivity::class.java)
					intent.putExtra("tips", Global.appCloseTips)
					startActivity(intent)
				}
				CacheUtil.customerQQ = it.data!!.QQ
				CacheUtil.customerWX = it.data!!.weixin
				it.data!!.announcement?.let { announcement ->
					announcementMsg = announcement
					mDatabind.mapBtns.announcement.visibility = View.VISIBLE
					// The announcement button is shown whenever an announcement exists, but the
					// dialog opens by itself only when this id differs from the last one marked
					// read.
					if (CacheUtil.announcementHasReadId != announcementMsg!!.id) {
						showAnnouncement()
					}
				}

			}
		}

		requestHomeViewModel.checkLoginResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				CacheUtil.user = it.data
			} else {
				// A failed login check clears the cached user; the avatar is refreshed on both
				// paths.
				CacheUtil.user = null
			}
			setUserAvatar()
		}

		requestHomeViewModel.mapData.observe(viewLifecycleOwner) {
			parseState(it,
				{
					showMapContent(it)

				}
			)
		}
		// The compass list received here is kept only in Global.luopanList.
		requestHomeViewModel.luopanData.observe(viewLifecycleOwner) { resultState ->
			parseState(resultState, { list ->
				Global.luopanList = list
			})
		}

		//发送位置后的反向地理编码数据处理
		requestHomeViewModel.positionAddress.observe(viewLifecycleOwner) { resultState ->
			if (Global.isSendLocate) {
				if (resultState.isSuccess) {
					sendLocateLatLngToIM(resultState.data)
				} else {
					sendLocateLatLngToIM(null)
				}
			} else {
				if (resultState.isSuccess) {
					mDatabind.pointInfo.tvAddress.text = resultState.data
				} else {
					mDatabind.pointInfo.tvAddress.text = "该位置没有详细地址信息。"
				}
				// Both values are read back from the TextView, so on failure they hold the
				// fallback text rather than an empty string.
				Global.longPressAddress = mDatabind.pointInfo.tvAddress.text.toString()
				Global.endName = mDatabind.pointInfo.tvAddress.text.toString()
			}
		}
		requestHomeViewModel.discoveryAddress.observe(viewLifecycleOwner) { resultState ->

			if (resultState.isSuccess) {
				// Second step of submitting a discovery: once the address resolves, the map center
				// and zoom at this moment are sent with the form. The zoom is truncated, so 14.7
				// is sent as 14.
				val address = resultState.data
				if (address != null) {
					val lat = mDatabind.mapView.mapCenter.latitude
					val lng = mDatabind.mapView.mapCenter.longitude
					val zoom = mDatabind.mapView.zoomLevelDouble.toInt()
					requestHomeViewModel.addDiscovery(
						discoveryImg,
						lat,
						lng,
						zoom,
						mDatabind.discoveryDes.text.toString(),
						discoveryType,
						address
					)
				} else {
					// Loading is closed here only on failure; on success discoveryCovert closes it
					// after the submission returns.
					dismissLoading()
					ToastUtils.showLong("获取地图发现地址失败，无法提交")
				}
			} else {
				dismissLoading()
				ToastUtils.showLong("获取地图发现地址失败，无法提交")
			}
		}
		requestHomeViewModel.discoveryTypeResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				it.data?.let { list ->
					discoveryTypeData = list
				}
			}
		}



		eventViewModel.showLatLingGridEvent.observeInFragment(this) {
			if (it) {
				MapController.showLatLngGrid()
			} else {
				MapController.hideLatLngGrid()
			}
			// Forces a redraw so the grid change appears at once.
			mDatabind.mapView.invalidate()
		}


		eventViewModel.initImgGeographyEvent.observeInFragment(this) {
			showImgGeographyData()
		}

		eventViewModel.imgGeographyDeleteEvent.observeInFragment(this) {
			// The dialog cannot be dismissed by tapping outside. On confirm, the image is removed
			// from the cache first and then from the map by id.
			androidx.appcompat.app.AlertDialog.Builder(requireContext())
				.setTitle("温馨提示")
				.setMessage("确认删除该图片吗？")
				.setCancelable(false)
				.setPositiveButton("确认") { _, _ ->
					CacheUtil.deleteImgGeographyById(it)
					MapImgGeograpyhController.removeGeography(it.id)
				}
				.setNegativeButton(R.string.cancel) { _, _ ->

				}
				.create()
				.show()
		}
		eventViewModel.getElevationsEvent.observeInFragment(this) { arr ->
			elevationBeanArr.forEachIndexed { index, elevationPointsBean ->
				elevationBeanArr[index].elevation = arr[index].toString()
				elevationBeanArr[index].y = arr[index]
			}
			setElevationGraph(elevationBeanArr)
			mDatabind.graphBox.visibility = View.VISIBLE
			dismissLoadingExt(this)
		}
		eventViewModel.getNextElevationEvent.observeInFragment(this) {
			// Indexes past the end of the list are ignored, which ends the one-point-at-a-time
			// altitude chain.
			if (it < elevationCoordsArrayList.size) {
				var geo = elevationCoordsArrayList[it]
				// The stored point is converted when the base map is WGS84 before being passed to
				// Map3dController.getAlt as longitude, latitude.
				if (CacheUtil.currentBaseMap?.crs == "WGS84") {
					geo = GeoUtil.gcj02_To_Gps84(geo.latitude, geo.longitude)
				}
				Map3dController.getAlt(geo.longitude, geo.latitude)
			}
		}
		eventViewModel.showTrackRoadHaibaEvent.observeInFragment(this) {
			// The graph opens only for VIP users; loading is dismissed either way.
			if (checkVip(this, "海拔走势图为会员专享功能，请升级会员后使用！")) {
				setElevationGraph(it)
				mDatabind.graphBox.visibility = View.VISIBLE
			}
			dismissLoadingExt(this)
		}


		// Each delete event first asks for confirmation; the delete request is sent only from the
		// positive button.
		eventViewModel.deleteLineMeasureEvent.observeInFragment(this) {
			showMessage(
				"确定删除该测距吗？",
				positiveButtonText = "确认",
				positiveAction = { requestMeasureViewModel.deleteMeasure(it) },
				negativeButtonText = "取消"
			)
		}
		eventViewModel.deletePolygonMeasureEvent.observeInFragment(this) {
			showMessage(
				"确定删除该测面吗？",
				positiveButtonText = "确认",
				positiveAction = { requestMeasureViewModel.deleteMeasure(it) },
				negativeButtonText = "取消"
			)
		}

		eventViewModel.deleteCollectionMarkerEvent.observeInFragment(this) {
			showMessage(
				"确定删除该标注吗？",
				positiveButtonText = "确认",
				positiveAction = { requestCollectionViewModel.deleteCollection(it) },
				negativeButtonText = "取消"
			)
		}
		eventViewModel.clickDrawRoadEvent.observeInFragment(this) {
			// The tapped line is looked up by the event payload and kept for the info view.
			editorDrawRoadWithLabel = MapDrawRoadController.getEidtorDrawroadLine(it)
			showDrawRoadInfo(editorDrawRoadWithLabel!!)
		}


		eventViewModel.hideMeasureEvent.observeInFragment(this) {
			// Hiding sends visibility 0 with the cached token.
			requestMeasureViewModel.setMeasureVisbile(CacheUtil.token, it, 0)
		}
		eventViewModel.hideCollectionEvent.observeInFragment(this) {
			requestCollectionViewModel.setCollectionVisbile(CacheUtil.token, it, 0)
		}
		eventViewModel.deleteCollectionCircleEvent.observeInFragment(this) {
			showMessage(
				"确定删除该标注吗？",
				positiveButtonText = "确认",
				positiveAction = { requestCollectionViewModel.deleteCollection(it) },
				negativeButtonText = "取消"
			)
		}
		eventViewModel.deleteCollectionPolygonEvent.observeInFragment(this) {
			showMessage(
				"确定删除该标注吗？",
				positiveButtonText = "确认",
				positiveAction = { requestCollectionViewModel.deleteCollection(it) },
				negativeButtonText = "取消"
			)
		}
		// Leaves drag-edit mode: the rewrite bar hides, the global drag flag clears and
		// rewriteType returns to 0.
		eventViewModel.hideRewriteViewEvent.observeInFragment(this) {
			mDatabind.mapRewriteCollection.root.visibility = View.GONE
			Global.draging = false
			rewriteType = 0
		}
		eventViewModel.rewriteCollectionPointEvent.observeInFragment(this) {
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			rewriteType = 1
			Global.draging = true
		}
		eventViewModel.rewriteInterestPointEvent.observeInFragment(this) {
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			rewriteType = 3
			Global.draging = true
		}
		eventViewModel.rewriteCollectionLineEvent.observeInFragment(this) {
			// Line and polygon edits tell the controller which item becomes draggable, then show
			// the rewrite bar in the matching mode.
			MapCollectionController.setLineDrag(it.id, it.is_locate)
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			Global.draging = true
			rewriteType = 1
		}
		eventViewModel.rewriteCollectionPolygonEvent.observeInFragment(this) {
			MapCollectionController.setPolygonDrag(it.id, it.is_locate)
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			Global.draging = true
			rewriteType = 1
		}
		eventViewModel.rewriteMeasureLineEvent.observeInFragment(this) {
			MapMeasureController.setLineDrag(it.id, it.is_locate)
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			Global.draging = true
			rewriteType = 2
		}
		eventViewModel.rewriteMeasurePolygonEvent.observeInFragment(this) {
			MapMeasureController.setPolygonDrag(it.id, it.is_locate)
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			Global.draging = true
			rewriteType = 2
		}
		eventViewModel.deleteCollectionLineEvent.observeInFragment(this) {
			showMessage(
				"确定删除该标注吗？",
				positiveButtonText = "确认",
				positiveAction = { requestCollectionViewModel.deleteCollection(it) },
				negativeButtonText = "取消"
			)
		}
		eventViewModel.editorInterestEvent.observeInFragment(this) {
			MapInterestController.setEditorPoint(it)
			// Every editor event marks the item in its controller, then navigates with the id as
			// an Int plus the is_locate flag.
			nav().navigateAction(
				R.id.action_to_editorInterestFragment, Bundle().apply {
					putInt("id", it.id.toInt())
					putBoolean("is_locate", it.is_locate)
				}
			)
		}
		eventViewModel.deleteInterestEvent.observeInFragment(this) {
			showMessage(
				"确定删除该兴趣点吗？",
				positiveButtonText = "确认",
				positiveAction = { requestInterestViewModel.deleteInterest(it) },
				negativeButtonText = "取消"
			)
		}
		eventViewModel.editorPointCollectionEvent.observeInFragment(this) { data ->
			MapCollectionController.setEditorPoint(data)
			nav().navigateAction(R.id.action_to_editorPointCollectionFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorLineCollectionEvent.observeInFragment(this) { data ->
			MapCollectionController.setEditorLine(data)
			nav().navigateAction(R.id.action_to_editorLineCollectionFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorPolygonCollectionEvent.observeInFragment(this) { data ->
			MapCollectionController.setEditorPoloygon(data)
			nav().navigateAction(R.id.action_to_editorPolygonCollectionFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorCircleCollectionEvent.observeInFragment(this) { data ->
			MapCollectionController.setEditorCircle(data)
			nav().navigateAction(R.id.action_to_editorCircleCollectionFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorLineMeasureEvent.observeInFragment(this) { data ->
			MapMeasureController.setEditorMeasureLine(data)
			nav().navigateAction(R.id.action_to_editorLineMeasureFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorPolygonMeasureEvent.observeInFragment(this) { data ->
			MapMeasureController.setEditorMeasurePoloygon(data)
			nav().navigateAction(R.id.action_to_editorPolygonMeasureFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorTrackRecordEvent.observeInFragment(this) { data ->
			MapTrackRecordController.setEditTrackRecord(data)
			nav().navigateAction(R.id.action_to_editorTrackRecordFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.deleteTrackRecordEvent.observeInFragment(this) {
			showMessage(
				"确定删除该轨迹吗？",
				positiveButtonText = "确认",
				positiveAction = { requestTrackRecordViewModel.deleteTrackRecord(it) },
				negativeButtonText = "取消"
			)
		}
		eventViewModel.map3DSearchAddress.observeInFragment(this) { geo ->
			searchAddressByAmap(geo)
		}
		eventViewModel.openTrackRecordViewEvent.observeInFragment(this) {
			// A new ProxyClick is created just to open the track record view.
			ProxyClick().showTrackRecord()
		}
		eventViewModel.hideTrackRecordEvent.observeInFragment(this) {
			requestTrackRecordViewModel.setTrackRecordShow(it, 0)
		}
		eventViewModel.showTrackRecordEvent.observeInFragment(this) {
			requestTrackRecordViewModel.setTrackRecordShow(it, 1)
		}
		eventViewModel.flyToTrackRecordEvent.observeInFragment(this) {
			requestTrackRecordViewModel.flyToTrackRecord(it.id)
		}
		eventViewModel.initMapDrawRoadDataEvent.observeInFragment(this) {
			showMapDrawRoad()
		}
		eventViewModel.initMapCollectionDataEvent.observeInFragment(this) {
			showMapCollectionData()
		}
		eventViewModel.initMapMeasureDataEvent.observeInFragment(this) {
			showMapMeasureData()
		}
		eventViewModel.initMapInterestDataEvent.observeInFragment(this) {
			showMapInterest()
		}
		eventViewModel.initMapTrackRecordDataEvent.observeInFragment(this) {
			showMapTrackRoad()
		}
		eventViewModel.endSendLocation.observeInFragment(this) {
			endSendImLocate()
		}
		eventViewModel.IMIsLoginEvent.observeInFragment(this) {
			CacheUtil.imIsLogin = it
		}
		eventViewModel.startSendLocation.observeInFragment(this) {
			startSendImLocate()
		}
		eventViewModel.changeUserDataEvent.observeInFragment(this) {
			setUserAvatar()
		}

		eventViewModel.openDataPageEvent.observeInFragment(this) {
			nav().navigateAction(R.id.action_to_mainFragment)
			onResume()
		}

		// After login the map, the visible collections and the IM signature are reloaded; logout
		// reloads only the map.
		eventViewModel.loginEvent.observeInFragment(this) {
			requestHomeViewModel.getMap()
			requestCollectionViewModel.getAllShowCollection()
			requestIMViewModel.getImUserSign()
			setUserAvatar()
		}
		eventViewModel.logoutEvent.observeInFragment(this) {
			requestHomeViewModel.getMap()
			setUserAvatar()
		}
		eventViewModel.updateMapEvent.observeInFragment(this) {
			requestHomeViewModel.getMap()
		}
		eventViewModel.gotoLoginViewEvent.observeInFragment(this) {
			// Only one login dialog at a time
			if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
				LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
			}
		}
		eventViewModel.gotoPayEvent.observeInFragment(this) {
			val intent = Intent(requireActivity(), PayActivity::class.java)
			intent.putExtra("tips", it)
			startActivity(intent)
		}
		eventViewModel.addDiscoveryEvent.observeInFragment(this) {
			// The event is ignored until categories have loaded; the form then defaults to the
			// first category and clears the previous description.
			if (discoveryTypeData != null) {
				mDatabind.addDiscoveryView.visibility = View.VISIBLE
				discoveryType = discoveryTypeData!![0].cid
				mDatabind.discoveryDes.text.clear()
				mDatabind.discoveryTypeText.text = discoveryTypeData!![0].category_name
			}
		}
		eventViewModel.showGuideEvent.observeInFragment(this) {
			// The guide label is reset before showing so the guide is not skipped as already seen.
			guideController?.resetLabel("guide")
			showGuide()
		}
		eventViewModel.goToThirdMapEvent.observeInFragment(this) {
			// Only one navigation popup at a time
			if (childFragmentManager.findFragmentByTag("MAP_NAVIGATION") == null) {
				MapNavigation().setDestInfo(it.point, it.dstName).show(childFragmentManager, "MAP_NAVIGATION")
			}
		}

		eventViewModel.mapDownloadEvent.observeInFragment(this) {
			nav().navigateAction(R.id.action_to_mapDownloadFragment, Bundle().apply {
				putParcelable("mapDownloadBean", it)
			})
			// Records an analytics event with its source set to home.
			MobclickAgent.onEventObject(context, "tooldownload", mutableMapOf(Pair("from", "home")))
		}

		eventViewModel.exploreOverlyEvent.observeInFragment(this) { explore ->
			if (explore.is_vip == 1) {
				if (!checkVip(this, "会员专享场景，请升级会员后使用！")) {
					return@observeInFragment
				}
			}
			startActivity(Intent(activity, ExploreWebViewActivity::class.java).apply {
				putExtra("title", explore.name)
				putExtra("url", explore.url)
				putExtra("lat", explore.lat)
				putExtra("lng", explore.lng)
			})
			MobclickAgent.onEventObject(context, "explore_list", mutableMapOf(Pair("name", explore.name)))
		}

		eventViewModel.exploreOverlyShowEvent.observeInFragment(this) {
			// Shows again the overlay data cached by exploreOverlyResult without a new request;
			// nothing happens if it never loaded.
			if (CacheUtil.exploreOverly != null) {
				MapExploreOverlyController.showExploreOverlyData(CacheUtil.exploreOverly!!.data)
			}
		}
		eventViewModel.exploreOverlyHideEvent.observeInFragment(this) {
			MapExploreOverlyController.hideExploreOverlyData()
		}
	}


}
