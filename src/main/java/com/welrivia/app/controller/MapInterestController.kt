/*
 * Keeps the map markers for local and network interest points in one singleton, together with the
 * info panel in the home fragment binding and the state of a single marker drag. init must run
 * first, because it stores the map view, binding, view model and context that the other methods
 * read. Point data goes through dealInterestData or the add and visibility methods into
 * drawPointToMap, which loads the type icon with Glide and only then creates the
 * InterestWithLabel, adds it to pointeArrayList and wires its drag and click listeners. A tap
 * fills the info panel and sets editorMarker, which the panel buttons act on. A drag sets
 * editorMarker, rewritePoint and drawBeforePoint until qiutDrag restores the old position or
 * saveDrag stores or returns the new one.
 */
package com.welrivia.app.controller

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources.getColorStateList
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.renvorix.latlnglib.toLatitudeString
import com.renvorix.latlnglib.toLongitudeString
import com.draggable.library.extension.ImageViewerHelper
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapInterestAndTypeListBean
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DstPointBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.adapter.InterestInfoImgListAdapter
import com.welrivia.app.ui.components.InterestWithLabel
import com.welrivia.app.viewmodel.request.RequestInterestViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import java.util.concurrent.CopyOnWriteArrayList

/**
 * As a singleton, every field below outlives any one fragment view, so destroy must clear them and
 * init must fill them again before use.
 */
object MapInterestController {

    /**
     * Read by every Glide load and adapter setup; destroy points it back at appContext, because a
     * lateinit property cannot be reset to null.
     */
    lateinit var mContext : Context
    /**
     * Used only by the hide button, to report a network point as hidden.
     */
    private lateinit var requestViewModel : RequestInterestViewModel
    /**
     * Nullable so destroy can drop the view; several methods dereference it with !!, so calling
     * them after destroy and before init throws.
     */
    var mapView : MapView? = null
    var fragmentHomeBinding : FragmentHomeBinding? = null
    //保存兴趣点数据
    val pointeArrayList = CopyOnWriteArrayList<InterestWithLabel>()

    //存放重写点数据
    var rewritePoint : MapDataEventBean? = null

    //存放编辑点
    var editorMarker : InterestWithLabel? = null

    //存放拖拽兴趣点之前的位置信息
    var drawBeforePoint : GeoPoint? = null

    //存放兴趣点照片地址
    var imgArr : ArrayList<String> = ArrayList()

    //兴趣点照片列表适配器
    var interestImgListAdapter : InterestInfoImgListAdapter? = null


    /**
     * 地图初始化
     * 设置事件监听
     * */
    fun init(
        mv : MapView,
        mBinding : FragmentHomeBinding,
        requestInterestViewModel: RequestInterestViewModel,
        context: Context){
        mapView = mv
        // The binding must be stored before addInterestInfoListener runs, since that method
        // dereferences it with !!.
        fragmentHomeBinding = mBinding

        mapView?.invalidate()

        requestViewModel = requestInterestViewModel
        mContext = context

        //监听信息弹窗事件
        addInterestInfoListener()

    }

    /**
     * 切换坐标系
     * */
    fun changeInterestCoords(crs : String) {
        // Runs only when the requested crs differs from the cached base map's crs; the converter
        // is picked by the cached crs, so each marker's stored position is rewritten in place.
        if (CacheUtil.currentBaseMap?.crs != crs) {
            //不一样，所有marker的经纬度都要转换
            for (item in pointeArrayList) {
                val latLng = item.position
                item.position = if (CacheUtil.currentBaseMap?.crs == "WGS84") {
                    GeoUtil.gcj02_To_Gps84(latLng.latitude, latLng.longitude)
                } else {
                    GeoUtil.gps84_To_Gcj02(latLng.latitude, latLng.longitude)
                }
            }
        }
    }

    /**
     * 清除所有兴趣点
     * */
    fun removeAllInterest() {
        // pointeArrayList is a CopyOnWriteArrayList, so iteration runs over a snapshot and
        // removing or clearing during or after it cannot throw ConcurrentModificationException.
        pointeArrayList.forEach {
            it.remove(mapView)
        }
        pointeArrayList.clear()
        mapView?.invalidate()
    }

    /**
     * 设置本地兴趣点数据
     * */
    /**
     * The network interests with their types; the type list is cached before the interests are
     * drawn. null clears every interest from the map.
     */
    fun showInterestList(data : MapInterestAndTypeListBean?) {
        if (data != null) {
            CacheUtil.setInterestTypeData(data.type_list)
            dealInterestData(data.interest_list, true)
        } else {
            removeAllInterest()
        }
    }

    fun showLocateInterestData(data : ArrayList<MapInterestListBean>) {
        dealInterestData(data)
    }

    /**
     * 绘制兴趣点数据
     * */
    fun dealInterestData(data : ArrayList<MapInterestListBean>,is_net : Boolean = false) {
        // Only markers of the incoming kind are replaced: a network refresh keeps local markers
        // and a local refresh keeps network markers.
        if (is_net) {
            removeAllNetInterest()
        }else {
            removeAllLocateInterest()
        }

        if (data.size != 0) {
            data.forEach { info ->
                drawPointToMap(info)
            }
        }else {
            // With no data, no icon callback will redraw the map, so the removals above are made
            // visible here.
            mapView!!.invalidate()
        }
    }


    /**
     * 绘制兴趣点
     * is_add:绘制后是否跳转到该兴趣点，默认false
     * */
    private fun drawPointToMap(info: MapInterestListBean, is_add: Boolean = false) {
        val type_icon = info.type_icon
        // The icon is scaled to a 30 dp square, with the default marker icon as placeholder and
        // error image. The marker is created only when onResourceReady runs, so it joins
        // pointeArrayList after this method returns, in the order icons arrive rather than the
        // order of the data.
        Glide.with(mContext)
            .load(type_icon)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_marker_icon)
                    .error(R.drawable.ic_default_marker_icon)
            ).override(
                Utils.dip2px(mContext, 30f),
                Utils.dip2px(mContext, 30f)
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val marker = InterestWithLabel(mapView!!)

                    marker.icon = resource
                    marker.id = info.id.toString()
                    // The map's own info bubble is turned off; taps open the panel in the fragment
                    // binding instead.
                    marker.infoWindow = null
                    mapView?.overlays?.add(marker)

                    val point = GeoPoint(info.lat, info.lng)
                    val newPoint =
                        if (CacheUtil.currentBaseMap?.crs == "WGS84") {
                            GeoUtil.gcj02_To_Gps84(info.lat, info.lng)
                        } else {
                            point
                        }

                    marker.is_locate = info.is_locate

                    marker.position = newPoint

                    //设置拖拽
                    marker.isDraggable = true
                    marker.isEnabled = true

                    // An empty title is replaced with a default label and written back into info,
                    // so the info panel shows the same text as the marker.
                    info.title = if (info.title == "") {
                        "兴趣点"
                    } else {
                        info.title
                    }

                    marker.title = info.title

                    marker.setTitleSize(info.title_size)

                    if (info.title_visible == 0) {
                        marker.setTitleShow(false)
                    } else {
                        marker.setTitleShow(true)
                    }

                    // A color of 0 is treated as unset and becomes white; it is written back into
                    // info before setTitleColor1 reads it.
                    if (info.title_color == 0) {
                        info.title_color = Color.WHITE
                    }

                    marker.setMaxMinZoom(info.min_zoom, info.max_zoom)

                    marker.setTilePosition(info.title_position)

                    marker.setTitleColor1(info.title_color)

                    pointeArrayList.add(marker)

                    // Called only after the marker has been added to pointeArrayList, so goToMap
                    // can find it by id.
                    if (is_add) {
                        goToMap(info.lat, info.lng, info.id)
                    }

                    //监听拖拽事件
                    var markerPosition = marker.position
                    marker.setOnMarkerDragListener(object : Marker.OnMarkerDragListener {

                        // Outside drag mode, or when this marker is the one in rewritePoint, the
                        // drag is accepted. In drag mode with rewritePoint empty or naming another
                        // point, only the current position is remembered and onMarkerDragEnd snaps
                        // the marker back to it.
                        override fun onMarkerDragStart(draggedMarker: Marker?) {
                            //拖拽之前的位置
                            if (Global.isDraging && rewritePoint != MapDataEventBean(is_locate = marker.is_locate, id = marker.id)) {
                                markerPosition = marker.position
                                return
                            }
                            if (!Global.isDraging || rewritePoint != null) {
                                editorMarker = marker
                                rewritePoint = MapDataEventBean(marker.is_locate, marker.id)
                                VibrateUtils.vibrate(100)
                                // Set only on the first accepted drag: dragging the same marker
                                // twice, from A to B and then from B to C, keeps A, so qiutDrag
                                // returns it to A.
                                if (drawBeforePoint == null) {
                                    drawBeforePoint = marker.position
                                }
                            } else {
                                //在拖拽模式中点击其他兴趣点，无效
                                markerPosition = marker.position
                            }
                        }

                        override fun onMarkerDrag(draggedMarker: Marker?) {
                        }

                        override fun onMarkerDragEnd(draggedMarker: Marker?) {

                            // Repeats the test made at drag start; an accepted drag posts
                            // rewriteInterestPointEvent with this marker's kind and id, any other
                            // drag restores the remembered position and shows a toast.
                            if (Global.isDraging && rewritePoint != MapDataEventBean(is_locate = marker.is_locate, id = marker.id)) {
                                marker.position = markerPosition
                                ToastUtils.showLong("请先完成上一个编辑！")
                            }else if (!Global.isDraging || rewritePoint != null) {
                                eventViewModel.rewriteInterestPointEvent.value =
                                    MapDataEventBean(marker.is_locate, marker.id)
                            } else {
                                marker.position = markerPosition
                                ToastUtils.showLong("请先完成上一个编辑！")
                            }
                        }
                    })

                    // Returning true marks the tap as handled by this listener.
                    marker.setOnMarkerClickListener { _, _ ->
                        setInterestClick(marker, info)
                        true
                    }
                    mapView?.invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * 调用显示兴趣点信息窗口
     * */
    fun setInterestClick(marker: InterestWithLabel, info: MapInterestListBean) {
        //拖拽待保存时点击其他兴趣点，无效
        if (drawBeforePoint != null && editorMarker !== marker) {
            ToastUtils.showLong("请先完成上一个编辑！")
            return
        }
        // The panel buttons in addInterestInfoListener act on whatever editorMarker holds, so it
        // must point at the tapped marker before the panel is shown.
        editorMarker = marker

        val types = object : TypeToken<List<String>>() {}.type
        // img_arr is parsed as a JSON array of strings and replaces the shared imgArr.
        imgArr = Gson().fromJson(info.img_arr, types)

        // The adapter and grid of four columns are created on the first tap only; later taps swap
        // the adapter's data for the new list.
        if (interestImgListAdapter == null) {
            interestImgListAdapter = InterestInfoImgListAdapter(imgArr)
            val mLayoutManager: GridLayoutManager = GridLayoutManager(mContext,4)
            fragmentHomeBinding!!.interestInfo.interestImgRecyclerview.adapter = interestImgListAdapter
            fragmentHomeBinding!!.interestInfo.interestImgRecyclerview.layoutManager = mLayoutManager
            // The lambda reads the imgArr property when the photo is tapped, so the viewer opens
            // the photos of the most recently shown point.
            interestImgListAdapter!!.setOnItemClickListener { adapter, view, i ->
                ImageViewerHelper.showImages(
                    mContext,
                    imgArr,
                    i
                )
            }
            interestImgListAdapter!!.notifyDataSetChanged()
        }else {
            interestImgListAdapter!!.data = imgArr

            interestImgListAdapter!!.notifyDataSetChanged()
        }


        fragmentHomeBinding!!.interestInfo.root.visibility = View.VISIBLE
        fragmentHomeBinding!!.interestInfo.interestTitle.text = info.title
        fragmentHomeBinding!!.interestInfo.interestAddress.text = "地址：${info.address}"
        // An empty description is replaced with a placeholder and written back into info.
        info.description = if (info.description == "") {
            "暂无"
        } else {
            info.description
        }
        fragmentHomeBinding!!.interestInfo.interestDes.text = "描述：${info.description}"

        // CacheUtil.JWDToDFM selects the latlnglib formatting with the given pattern; otherwise
        // both values are shown with two decimals. The stored lat and lng are shown, not the
        // converted marker position.
        if (CacheUtil.JWDToDFM) {
            fragmentHomeBinding!!.interestInfo.interestLngLat.text =
                "经纬度：${toLongitudeString(
                    info.lng, "CHd°m′S.ss″")},${toLatitudeString(
                    info.lat, "CHd°m′S.ss″")}"
        }else {
            fragmentHomeBinding!!.interestInfo.interestLngLat.text =
                "经纬度：${Utils.format(
                    info.lng, "0.00")},${Utils.format(
                    info.lat, "0.00")}"
        }
        // The label text and tint tell local points from network points.
        if (info.is_locate) {
            fragmentHomeBinding!!.interestInfo.locateInterestLabel.text = "本地兴趣点"
            fragmentHomeBinding!!.interestInfo.locateInterestLabel.backgroundTintList =
                getColorStateList(appContext, R.color.cadetblue)
        }else {
            fragmentHomeBinding!!.interestInfo.locateInterestLabel.backgroundTintList =
                getColorStateList(appContext, R.color.lightcoral)
            fragmentHomeBinding!!.interestInfo.locateInterestLabel.text = "云端兴趣点"
        }

    }


    /**
     * 兴趣点信息窗口监听
     * */
    private fun addInterestInfoListener() {
        //编辑
        fragmentHomeBinding!!.interestInfo.editorInterest.setOnClickListener {
            // The panel closes first, then the event carries the kind and id of editorMarker to
            // its observers.
            fragmentHomeBinding!!.interestInfo.root.visibility = View.GONE
            eventViewModel.editorInterestEvent.value =
                MapDataEventBean(editorMarker!!.is_locate, editorMarker!!.id)
        }
        //删除
        fragmentHomeBinding!!.interestInfo.deleteInterest.setOnClickListener {
            // Only posts the event; this listener removes nothing itself.
            eventViewModel.deleteInterestEvent.value =
                MapDataEventBean(editorMarker!!.is_locate, editorMarker!!.id)
        }
        //隐藏
        fragmentHomeBinding!!.interestInfo.hideInterest.setOnClickListener {
            // Network points are hidden through the request view model with the cached token and
            // visibility 0, local points through MapLocateInterestDataController; the marker is
            // removed locally right after, without waiting for any result.
            if (!editorMarker!!.is_locate) {
                requestViewModel.setInterestVisbile(CacheUtil.token, editorMarker!!.id.toInt(), 0)
            }else {
                MapLocateInterestDataController.setLocateInterestVisible(editorMarker!!.id.toInt(), 0)
            }
            pointeArrayList.remove(editorMarker)
            fragmentHomeBinding!!.interestInfo.root.visibility = View.GONE
            editorMarker!!.remove(mapView)
            mapView!!.invalidate()
        }
        //导航
        fragmentHomeBinding!!.interestInfo.navigationInterest.setOnClickListener {
            // Sends the marker's displayed position and title, which is the converted position on
            // a "WGS84" base map.
            eventViewModel.goToThirdMapEvent.value = DstPointBean(editorMarker!!.position, editorMarker!!.title)
        }

        //点击空白处不触发关闭
        fragmentHomeBinding!!.interestInfo.interestInfoBg.setOnClickListener {
        }
    }

    /**
     * 通过传递的数据设置编辑的marker
     * */
    fun setEditorPoint(data: MapDataEventBean) {
        for(item in pointeArrayList) {
            // Both kind and id are compared, so a local and a network point with the same id stay
            // distinct.
            if (item.is_locate == data.is_locate && item.id == data.id) {
                editorMarker = item
                break
            }
        }
    }

    /**
     * 删除指定id的兴趣点
     * */
    fun removeInterest(id : Int ) {
        // Matches by id alone, so the first marker with that id is removed whichever kind it is.
        for (item in pointeArrayList) {
            if (id == item.id.toInt()) {
                item.remove(mapView!!)
                pointeArrayList.remove(item)
                break
            }
        }
        mapView!!.invalidate()
    }

    /**
     * 编辑兴趣点
     * */
    fun editorPoint(info: MapInterestListBean) {
        // A point with is_show 0 only removes the current editorMarker; no icon is loaded.
        if (info.is_show == 0) {
            editorMarker?.remove(mapView)
            pointeArrayList.remove(editorMarker)
            mapView?.invalidate()
            return
        }

        val type_icon = info.type_icon
        Glide.with(mContext)
            .load(type_icon)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_marker_icon)
                    .error(R.drawable.ic_default_marker_icon)
            ).override(
                Utils.dip2px(mContext, 30f),
                Utils.dip2px(mContext, 30f)
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {

                    // The existing editorMarker is restyled in place; its position is left
                    // unchanged.
                    editorMarker?.icon  = resource
                    editorMarker?.id = info.id.toString()
                    editorMarker?.infoWindow = null
                    editorMarker?.is_locate = info.is_locate
                    editorMarker?.isEnabled = true

                    info.title = if (info.title == "") {
                        "兴趣点"
                    } else {
                        info.title
                    }

                    editorMarker?.title = info.title

                    editorMarker?.setTitleSize(info.title_size)

                    if (info.title_visible == 0) {
                        editorMarker?.setTitleShow(false)
                    } else {
                        editorMarker?.setTitleShow(true)
                    }

                    if (info.title_color == 0) {
                        info.title_color = Color.WHITE
                    }

                    editorMarker?.setMaxMinZoom(info.min_zoom, info.max_zoom)

                    editorMarker?.setTilePosition(info.title_position)

                    editorMarker?.setTitleColor1(info.title_color)

                    // Replaces the click listener so the panel is filled from this updated info;
                    // coordinates here always use two decimals.
                    editorMarker?.setOnMarkerClickListener { marker, mapView ->
                        val types = object : TypeToken<List<String>>() {}.type
                        imgArr = Gson().fromJson(info.img_arr, types)
                        if (interestImgListAdapter == null) {
                            interestImgListAdapter = InterestInfoImgListAdapter(imgArr)
                            val mLayoutManager: GridLayoutManager = GridLayoutManager(mContext,4)
                            fragmentHomeBinding!!.interestInfo.interestImgRecyclerview.adapter = interestImgListAdapter
                            fragmentHomeBinding!!.interestInfo.interestImgRecyclerview.layoutManager = mLayoutManager
                            interestImgListAdapter!!.setOnItemClickListener { adapter, view, i ->
                                ImageViewerHelper.showImages(
                                    mContext,
                                    imgArr,
                                    i
                                )
                            }
                            interestImgListAdapter!!.notifyDataSetChanged()
                        }else {
                            interestImgListAdapter!!.data = imgArr

                            interestImgListAdapter!!.notifyDataSetChanged()
                        }


                        fragmentHomeBinding!!.interestInfo.root.visibility = View.VISIBLE
                        fragmentHomeBinding!!.interestInfo.interestTitle.text = info.title
                        fragmentHomeBinding!!.interestInfo.interestAddress.text = "地址：${info.address}"
                        info.description = if (info.description == "") {
                            "暂无"
                        } else {
                            info.description
                        }

                        if (info.is_locate) {
                            fragmentHomeBinding!!.interestInfo.locateInterestLabel.text = "本地兴趣点"
                            fragmentHomeBinding!!.interestInfo.locateInterestLabel.backgroundTintList =
                                getColorStateList(appContext, R.color.cadetblue)
                        }else {
                            fragmentHomeBinding!!.interestInfo.locateInterestLabel.backgroundTintList =
                                getColorStateList(appContext, R.color.lightcoral)
                            fragmentHomeBinding!!.interestInfo.locateInterestLabel.text = "云端兴趣点"
                        }
                        fragmentHomeBinding!!.interestInfo.interestDes.text = "描述：${info.description}"
                        fragmentHomeBinding!!.interestInfo.interestLngLat.text =
                            "经纬度：${ Utils.format(
                                info.lng, "0.00")},${Utils.format(
                                info.lat, "0.00")}"
                        true
                    }

                    mapView?.invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * 添加新点
     * */
    fun addNewInterest(info: MapInterestListBean) {

        drawPointToMap(info)

    }

    /**
     * 通过id删除本地兴趣点
     * */
    fun deleteLocateInterestById(id : Int) {
        // Scans from the end and stops at the first local marker with this id; network markers
        // with the same id stay.
        for (i in pointeArrayList.size-1 downTo 0) {
            val item = pointeArrayList[i]
            if (id == item.id.toInt() && item.is_locate) {
                item.remove(mapView)
                pointeArrayList.remove(item)
                break
            }
        }
        mapView?.invalidate()
    }

    /**
     * 展示/隐藏单个本地兴趣点
     * */
    fun setLocateInterestVisible(id : Int,visible : Boolean) {
        if (visible) {
            //添加并输出
            val data = MapLocateInterestDataController.getLocateInterestById(id)
            // Redraws from the stored local data; an id with no stored point does nothing.
            if (data != null) {
                drawPointToMap(data)
            }
        }else {
            //删除
            for (i in pointeArrayList.size-1 downTo 0) {
                // Unlike deleteLocateInterestById, this removes every local marker with the id,
                // since the loop does not break.
                val item = pointeArrayList[i]
                if (id == item.id.toInt() && item.is_locate) {
                    item.remove(mapView)
                    pointeArrayList.remove(item)
                }
            }
            mapView?.invalidate()
        }
    }

    /**
     * 展示/隐藏指定兴趣点
     * */
    fun setNetInterestVisible(data : MapInterestListBean,is_add : Boolean = false) {
        // is_show 1 draws the point, optionally moving to it; any other value removes the first
        // network marker with the matching id.
        if (data.is_show == 1) {
            drawPointToMap(data, is_add)
        }else {
            for (item in pointeArrayList) {
                if (item.id == data.id.toString() && !item.is_locate) {
                    //删除
                    item.remove(mapView)
                    pointeArrayList.remove(item)
                    mapView?.invalidate()
                    break
                }
            }
        }
    }

    /**
     * 跳转指定兴趣点
     * */
    fun goToMap(lat: Double, lng: Double, id: Int) {
        for (item in pointeArrayList) {
            // Matches by id alone, so the first marker with that id is used whichever kind it is.
            if (item.id == id.toString()) {
                item.showInfoWindow()
                break
            }
        }
        // The camera moves to the lat and lng given, even if no marker matched.
        MapController.goToUserDataLatLng(GeoPoint(lat, lng))
    }

    /**
     * 删除所有网络兴趣点
     * */
    fun removeAllNetInterest() {
        // Walking indices downward keeps the lower indices valid after each removeAt.
        for (i in pointeArrayList.size-1 downTo 0) {
            //网络兴趣点
            if (!pointeArrayList[i].is_locate) {
                pointeArrayList[i].remove(mapView)
                pointeArrayList.removeAt(i)
            }
        }
        mapView?.invalidate()
    }

    /**
     * 删除所有本地兴趣点
     * */
    private fun removeAllLocateInterest() {
        for (i in pointeArrayList.size-1 downTo 0) {
            //本地兴趣点
            if (pointeArrayList[i].is_locate) {
                pointeArrayList[i].remove(mapView)
                pointeArrayList.removeAt(i)
            }
        }
        mapView?.invalidate()
    }


    /**
     * 取消拖拽
     * */
    fun qiutDrag() {
        // Puts the edited marker back where its first accepted drag began and ends the drag; with
        // no drag begun, drawBeforePoint is null and that null is assigned as the position.
        if (editorMarker != null) {
            editorMarker!!.position = drawBeforePoint
            editorMarker = null
        }
        drawBeforePoint = null
        rewritePoint = null
        mapView?.invalidate()
    }

    /**
     * 获取当前编辑中的兴趣点
     * */
    val dragLocate: MapDataEventBean? get() {
        // The kind and id of the marker being edited, or null when none is.
        return if (editorMarker != null) {
            MapDataEventBean(editorMarker!!.is_locate, editorMarker!!.id)
        } else {
            null
        }
    }

    /**
     * 提交修改
     * */
    fun saveDrag() : GeoPoint? {
        // Drag state is cleared before the position is read. On a "WGS84" base map the displayed
        // position is converted back with gps84_To_Gcj02. A local point is saved here and null is
        // returned; for a network point the converted point is returned for the caller to save.
        // With no editorMarker, null is returned too.
        drawBeforePoint = null
        rewritePoint = null
        editorMarker?.let {
            val newPoint = if (CacheUtil.currentBaseMap?.crs == "WGS84") {
                GeoUtil.gps84_To_Gcj02(it.position.latitude,it.position.longitude)
            }else {
                GeoPoint(it.position.latitude,it.position.longitude)
            }
            if (editorMarker!!.is_locate) {
                //本地
                val data = MapLocateInterestDataController.getLocateInterestById(editorMarker!!.id.toInt())
                if (data != null) {
                    data.lng = newPoint.longitude
                    data.lat = newPoint.latitude
                    MapLocateInterestDataController.saveInterest(data)
                }
                editorMarker = null
                return null
            }else {
                editorMarker = null
                return newPoint
            }
        }
        return null
    }

    fun destroy() {
        // Markers leave the map, the list and drag state are cleared, and references to the
        // screen are dropped until init runs again.
        pointeArrayList.forEach {
            it.remove(mapView)
        }
        pointeArrayList.clear()
        editorMarker = null
        drawBeforePoint = null
        rewritePoint = null
        interestImgListAdapter = null
        fragmentHomeBinding = null
        mapView = null
        mContext = appContext
    }
}
