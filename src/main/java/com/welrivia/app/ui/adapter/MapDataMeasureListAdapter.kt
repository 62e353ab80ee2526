/*
 * Binds each row of a measurement-data tree in which an item is either a measurement (is_measure
 * true) or a folder, and every row hosts a nested list driven by a new adapter of this same class.
 * The nested adapter shares childAreaData and the fragment, so each level filters the same flat
 * child list by parent id when its row is expanded. Eye, check, expand and editor taps change the
 * bean in memory and then hand persistence and reloads to the fragment, the local data controllers
 * or the shared event view model. Dragging inside a nested list records two view holders through
 * the movement and move listeners, and the move is only applied once the drag returns to idle.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.databinding.ItemMapDataBinding
import com.welrivia.app.ui.fragment.mapdata.LeftManageMeasureFragment
import com.google.gson.Gson
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener

/**
 * Also used for nested lists: each bound row builds another instance with an empty list, the same
 * childAreaData and the same fragment.
 */
class MapDataMeasureListAdapter(data: ArrayList<MapMeasureListBean>, childData: ArrayList<MapMeasureListBean>, parentView: LeftManageMeasureFragment):
    BaseBindingAdapter<MapMeasureListBean, ItemMapDataBinding>(data) {
    //移动
    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    /**
     * Set from onDragFlags and read together with srcMoveHolder when a drag ends; both belong to
     * this adapter instance and are shared by all its rows.
     */
    private var targetMoveHolder: RecyclerView.ViewHolder? = null
    /**
     * Flat pool of children for every level; a row picks its own entries by matching its id
     * against each child's parsent_id or file_id.
     */
    var childAreaData = childData
    private val pView = parentView

    override fun convert(helper: BindingViewHolder<ItemMapDataBinding>, item: MapMeasureListBean) {
        helper.setText(R.id.fileName,item.title)
        // The whole bean is written as JSON into the dataText view so the drag handler can later
        // rebuild it from a view holder with Gson.
        helper.setText(R.id.dataText,Gson().toJson(item))
        // Folders show a count, an expand arrow and an editor button; measurements hide all three
        // and get an icon chosen by their geometry marker.
        if (!item.is_measure) {
            helper.setText(R.id.fileCount,"("+item.count.toString()+")")
            helper.setVisible(R.id.fileCount,true)
            helper.setVisible(R.id.expandMapDataBtn,true)
            helper.setVisible(R.id.editorBtn,true)
            if (item.expended) {
                helper.setImageResource(R.id.expandMapDataBtn,R.drawable.ic_down)
            }else {
                helper.setImageResource(R.id.expandMapDataBtn,R.drawable.ic_right)
            }
            Glide.with(context).load(R.drawable.ic_file_img).transition(DrawableTransitionOptions.withCrossFade(500))
                .into(helper.getView<ImageView>(R.id.file_img))
        }else {
            helper.setVisible(R.id.fileCount,false)
            helper.setVisible(R.id.expandMapDataBtn,false)
            helper.setVisible(R.id.editorBtn,false)
            // Resource id 0 clears any arrow left on a recycled holder.
            helper.setImageResource(R.id.expandMapDataBtn,0)
            // The marker check ignores case; a json matching neither marker leaves file_img
            // unchanged.
            if (item.json.contains("#*#GisMap_LineString",true)) {
                Glide.with(context).load(R.drawable.ic_linestring).transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(helper.getView<ImageView>(R.id.file_img))
            }else if (item.json.contains("#*#GisMap_Polygon",true)) {
                Glide.with(context).load(R.drawable.ic_polygon).transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(helper.getView<ImageView>(R.id.file_img))
            }
        }
        // Runs after the folder branch, so in share mode it overrides the visibility set above.
        if (Global.isShareData) {
            helper.setGone(R.id.is_show,true)
            helper.setGone(R.id.editorBtn,true)
        }
        helper.binding.checkBtn.isChecked = item.isChecked
        // Only 1 counts as shown; any other value is drawn as hidden.
        if (item.is_show == 1) {
            helper.setImageResource(R.id.is_show,R.drawable.ic_eye_show)
            helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.colorPrimary)
        }else {
            helper.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)
            helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.gray)
        }

        //子区域列表
        val li = ArrayList<MapMeasureListBean>()
        val adapter = MapDataMeasureListAdapter(li,childAreaData,pView)
        helper.binding.editorBtn.setOnClickListener {
            // The file type is set before the event is posted, so observers of
            // manageMeasureOrFileEvent can read it.
            Global.editorFileType = 2
            eventViewModel.manageMeasureOrFileEvent.value = item
        }
        helper.binding.isShow.setOnClickListener {
            if (item.is_measure) {    //测量数据
                // A measurement is treated as Polygon only when its json has the polygon marker;
                // anything else defaults to LineString.
                var type = "LineString"
                if (item.json.contains("#*#GisMap_Polygon",true)) {
                    type = "Polygon"
                }
                // Offline measurements are updated through the local controllers directly, while
                // network ones go through the fragment with the cached token.
                if (item.is_locate) {     //离线测量数据
                    if (item.is_show == 1) {
                        item.is_show = 0
                        helper.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)
                        helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.gray)
                        MapLocateMeasureDataController.setLocateMeasureVisible(item.id,0)
                        MapMeasureController.setLocateMeasureVisible(type,item.id,false)
                    }else {
                        item.is_show = 1
                        helper.setImageResource(R.id.is_show,R.drawable.ic_eye_show)
                        helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                        MapLocateMeasureDataController.setLocateMeasureVisible(item.id,1)
                        MapMeasureController.setLocateMeasureVisible(type,item.id,true)
                        // Only showing posts setVisibleMeasureEvent; hiding just updates the
                        // stored flag and the map layer.
                        eventViewModel.setVisibleMeasureEvent.value = item
                        adapter.notifyDataSetChanged()
                    }
                }else {
                    if (item.is_show == 1) {
                        item.is_show = 0
                        helper.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)
                        helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.gray)
                        // The network call gets 0 or 1, matching the new is_show value.
                        pView.setMeasureVisible(CacheUtil.token,item.id,0)
                    }else {
                        item.is_show = 1
                        helper.setImageResource(R.id.is_show,R.drawable.ic_eye_show)
                        helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                        pView.setMeasureVisible(CacheUtil.token,item.id,1)
                        eventViewModel.setVisibleMeasureEvent.value = item
                        adapter.notifyDataSetChanged()
                    }
                }
            }else {
                if (item.is_locate) {     //离线数据
                    if (item.is_show == 1) {
                        item.is_show = 0
                        // Hiding a folder hides its children in memory, but only those already in
                        // li, which is empty unless the row is expanded.
                        for (c in li) {
                            c.is_show = 0
                        }
                        helper.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)
                        helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.gray)
                        MapLocateMeasureDataController.setLocateFileMeasureVisilbe(item.id,0)
                    }else {
                        for (c in li) {
                            c.is_show = 1
                        }
                        item.is_show = 1
                        MapLocateMeasureDataController.setLocateFileMeasureVisilbe(item.id,1)
                        helper.setImageResource(R.id.is_show,R.drawable.ic_eye_show)
                        helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                        // Showing a folder also asks the fragment to show its parent, found
                        // through parsent_id.
                        pView.setParentFileVisible(item.parsent_id)
                    }
                    // For folders the event is posted on both show and hide, unlike the
                    // measurement branch.
                    eventViewModel.setVisibleMeasureFileEvent.value = item
                    adapter.notifyDataSetChanged()
                }else {
                    if (item.is_show == 1) {
                        item.is_show = 0
                        for (c in li) {
                            c.is_show = 0
                        }
                        helper.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)
                        helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.gray)
                    }else {
                        for (c in li) {
                            c.is_show = 1
                        }
                        item.is_show = 1
                        helper.setImageResource(R.id.is_show,R.drawable.ic_eye_show)
                        helper.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                        pView.setNetParentFileVisible(item.parsent_id)
                    }

                    eventViewModel.setVisibleMeasureFileEvent.value = item
                    // Network folders are saved with item.is_show after the toggle, so one call
                    // covers both directions.
                    pView.setMeasureFileVisible(CacheUtil.token,item.id,item.is_show)
                    adapter.notifyDataSetChanged()
                }
            }

        }
        helper.binding.expandMapDataBtn.setOnClickListener {
            // The flag is flipped before the fetch, and the same fetch runs whether the row is
            // being expanded or collapsed.
            item.expended = !item.expended
            if (item.is_locate) { //离线数据
                pView.getChildAreaData(item.id)
            }else {
                pView.getNetMeasureChildAreaData(item.id)
            }

        }
        helper.binding.checkBtn.setOnClickListener {
            // Checking a measurement has no side effects; unchecking it also unchecks its folder,
            // found through file_id.
            if (item.is_measure) {        //测量数据
                item.isChecked = !item.isChecked
                if (!item.isChecked) {  //单个测量数据取消勾选
                    if (item.is_locate) {     //离线数据
                        pView.setParentFileUnCheck(item.file_id)
                    }else {
                        pView.setNetParentFileUnCheck(item.file_id)
                    }
                }
            }else {  //测量数据文件
                // A folder's new check state is pushed down to its children through the fragment,
                // offline or network.
                item.isChecked = !item.isChecked
                if (item.is_locate) {     //离线数据
                    pView.setChildCheck(item.id,item.isChecked)
                }else {
                    pView.setNetChildCheck(item.id,item.isChecked)
                }

                // A parsent_id of 0 skips the parent update, so only nested folders uncheck an
                // ancestor.
                if (!item.isChecked && item.parsent_id != 0) {  //测量数据文件取消选中时，取消它父级文件的选中状态
                    if (item.is_locate) {     //离线数据
                        pView.setParentFileUnCheck(item.parsent_id)
                    }else {
                        pView.setNetParentFileUnCheck(item.parsent_id)
                    }
                }
                // Toggling the check on a collapsed folder also expands it and loads its children,
                // for either new check state.
                if (!item.expended) {
                    item.expended = true
                    if (item.is_locate) {     //离线数据
                        pView.getChildAreaData(item.id)
                    }else {
                        pView.getNetMeasureChildAreaData(item.id)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        helper.binding.childAreaList.adapter = adapter
        // Long-press dragging in the nested list is turned off in share mode.
        helper.binding.childAreaList.isLongPressDragEnabled = !Global.isShareData
        helper.binding.childAreaList.layoutManager =  LinearLayoutManager(context)
            .apply { orientation = LinearLayoutManager.VERTICAL }
        // The checkbox is either visible or fully gone, following isShowChecked.
        if (item.isShowChecked) {
            helper.setVisible(R.id.checkBtn,true)
        }else {
            helper.setGone(R.id.checkBtn,true)
        }
        if (item.expended) {
            // Matching on parsent_id picks subfolders and on file_id picks measurements. A checked
            // parent forces its children checked, but an unchecked parent leaves them as they are;
            // children always copy the parent's isShowChecked.
            for (child in childAreaData) {
                if (item.id == child.parsent_id || item.id == child.file_id) {
                    if (item.isChecked) {
                        child.isChecked = true
                    }
                    child.isShowChecked = item.isShowChecked
                    li.add(child)
                }
            }
        }

        helper.binding.childAreaList.setOnItemStateChangedListener(object : OnItemStateChangedListener{
            override fun onSelectedChanged(
                viewHolder: RecyclerView.ViewHolder?,
                actionState: Int
            ) {
                // Idle state marks the end of a drag. The move is applied only if both holders
                // were recorded and the srcMoveHolder bean is a folder.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Each holder's bean is rebuilt from its dataText JSON, written in convert.
                    if (srcMoveHolder != null && targetMoveHolder != null && !Gson().fromJson(srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapMeasureListBean::class.java).is_measure) {
                        val moveId = Gson().fromJson(srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapMeasureListBean::class.java).id
                        val newParentId = Gson().fromJson(targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapMeasureListBean::class.java).id
                        if (item.is_locate) {     //离线数据
                            // Dropping onto a measurement calls updateLocateMeasureSaveFile, while
                            // dropping onto a folder writes newParentId into the moved folder's
                            // parsent_id field.
                            if (Gson().fromJson(targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapMeasureListBean::class.java).is_measure) {
                                MapLocateMeasureDataController.updateLocateMeasureSaveFile(newParentId,moveId)
                            }else {
                                MapLocateMeasureDataController.updateLocateMeasureFile(newParentId,"parsent_id",moveId)
                            }
                            // Reloads this row's children with the extra true flag so the list
                            // reflects the new parent.
                            pView.getChildAreaData(item.id,true)
                            ToastUtils.showLong("移动完成")
                        }else {     //网络数据
                            // Network moves also send the moved folder's old parent id to the
                            // fragment.
                            val oldParentId = Gson().fromJson(srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapMeasureListBean::class.java).parsent_id
                            //判断newParentId类型
                            if (Gson().fromJson(targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapMeasureListBean::class.java).is_measure) {
                                pView.moveMeasure(newParentId,moveId,true,oldParentId)
                            }else {
                                pView.moveMeasureFile(newParentId,moveId,true,oldParentId)
                            }
                        }
                        // The holders are cleared only after a move is applied; a drag whose
                        // srcMoveHolder is a measurement leaves them set.
                        srcMoveHolder = null
                        targetMoveHolder = null
                    }
                }
            }
        })
        helper.binding.childAreaList.setOnItemMovementListener(object : OnItemMovementListener{
            override fun onSwipeFlags(
                recyclerView: RecyclerView,
                targetViewHolder: RecyclerView.ViewHolder?
            ): Int {
                // Swipe flags allow only upward swipes; onItemDismiss below does nothing.
                return ItemTouchHelper.UP
            }

            override fun onDragFlags(
                recyclerView: RecyclerView,
                targetViewHolder: RecyclerView.ViewHolder?
            ): Int {
                // Resets first so a null holder never leaves a stale value from an earlier drag.
                targetMoveHolder = null
                if (targetViewHolder != null) {
                    targetMoveHolder = targetViewHolder
                }
                return ItemTouchHelper.UP
            }

        })
        helper.binding.childAreaList.setOnItemMoveListener(object : OnItemMoveListener{
            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {

            }

            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?
            ): Boolean {
                // srcMoveHolder takes the holder passed as targetHolder in the latest move;
                // returning true accepts every move.
                srcMoveHolder = null
                if (targetHolder != null) {
                    srcMoveHolder = targetHolder
                }
                return true
            }

        })
        // Taps on a nested item do nothing in share mode. A tap on a measurement moves the map to
        // its first coordinate.
        adapter.setOnItemClickListener { _, _, position ->
            if (Global.isShareData) return@setOnItemClickListener
            if (li[position].is_measure) {
                //定位
                var lat = 0.0
                var lng = 0.0
                var type = ""
                // Coordinates are [lng, lat] pairs. For a line like [[116.3, 39.9], ...], lng
                // becomes 116.3 and lat 39.9. A polygon reads the first point of its first ring
                // the same way.
                if (li[position].json.contains("#*#GisMap_LineString",true)) {
                    val data = Gson().fromJson(li[position].json,CollectionLineBean::class.java)
                    if (data.feature!!.geometry!!.coordinates.size > 0 && data.feature!!.geometry!!.coordinates[0].size >= 2) {
                        lng = data.feature!!.geometry!!.coordinates[0][0]
                        lat = data.feature!!.geometry!!.coordinates[0][1]
                    }
                    type = "LineString"
                }else if (li[position].json.contains("#*#GisMap_Polygon",true)) {
                    val data = Gson().fromJson(li[position].json,CollectionPolygonBean::class.java)
                    if (data.feature!!.geometry!!.coordinates.size > 0 && data.feature!!.geometry!!.coordinates[0].size >= 2) {
                        lng = data.feature!!.geometry!!.coordinates[0][0][0]
                        lat = data.feature!!.geometry!!.coordinates[0][0][1]
                    }
                    type = "Polygon"
                }
                // 0.0 is taken to mean no coordinate was found. It also skips any point whose
                // latitude or longitude is exactly zero, and in that case type keeps its empty
                // default.
                if (lat != 0.0 && lng != 0.0) {
                    //判断当前图层的显示状态，未显示的话设置其显示
                    if (li[position].is_show == 0) {
                        if (li[position].is_locate) {
                            MapLocateMeasureDataController.setLocateMeasureVisible(li[position].id,1)
                            MapMeasureController.setLocateMeasureVisible(type,li[position].id,true)
                            eventViewModel.setVisibleMeasureEvent.value = li[position]
                            eventViewModel.hideDataManageEvent.value = true
                        }else {
                            pView.clickUserDataToMap = true
                            pView.setMeasureVisible(CacheUtil.token,li[position].id,1)
                            eventViewModel.setVisibleMeasureEvent.value = li[position]
                        }
                    }else {
                        // Items already shown only close the panel before the map moves.
                        eventViewModel.hideDataManageEvent.value = true
                    }

                    // The geometry type, offline flag and id are all the map controller needs to
                    // find the layer.
                    MapMeasureController.goToMap(type,li[position].is_locate,li[position].id)
                }
            }
        }
    }
}
