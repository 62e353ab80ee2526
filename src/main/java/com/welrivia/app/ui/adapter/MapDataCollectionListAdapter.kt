/*
 * Binds one level of a tree of map data, with files or folders as one kind of row and drawn
 * collections (point, line, circle, ellipse, polygon) as the other, and nests a new adapter of
 * this same class in every row so an expanded file shows its children recursively. Each row toggle
 * first flips a flag on the bean, then sends the change either to the local controllers when
 * is_locate is set or to the fragment's token-based methods, and often posts an eventViewModel
 * event too. Dragging inside a nested list is tracked through two holder fields that the movement
 * and move listeners fill and the state listener reads back when the drag ends.
 */
package com.welrivia.app.ui.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.ui.fragment.mapdata.LeftManageCollectionFragment
import com.google.gson.Gson
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener

class MapDataCollectionListAdapter(data: ArrayList<MapDataListBean>, childData: ArrayList<MapDataListBean>, parentView: LeftManageCollectionFragment) : BaseQuickAdapter<MapDataListBean, BaseViewHolder>(R.layout.item_map_data, data) {

    /**
     * Flat list of child entries for every level; each row filters it by id, and it is handed
     * unchanged to nested adapters so all depths draw from the same list.
     */
    var childAreaData = childData

    /**
     * Fragment that owns loading, network updates and parent/child check propagation; this adapter
     * only calls back into it.
     */
    private val pView = parentView

    /**
     * Set by onItemMove and read and cleared when the drag state returns to 0; shared by every
     * nested list this adapter binds.
     */
    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    /**
     * Set by onDragFlags; like srcMoveHolder, it only counts while both are non-null when the drag
     * ends.
     */
    private var targetMoveHolder: RecyclerView.ViewHolder? = null

    override fun convert(holder: BaseViewHolder, item: MapDataListBean) {

        holder.setText(R.id.fileName, item.title)
        // The item's JSON is kept in a hidden text view so the drag handlers can read the bean back
        holder.setText(R.id.dataText, Gson().toJson(item))

        // Non-collection rows (files) get a child count, an expand arrow and a child area;
        // collection rows hide all three.
        if (!item.is_collection){
            holder.setText(R.id.fileCount, "(" + item.count + ")")
            holder.setVisible(R.id.fileCount, true)
            holder.setVisible(R.id.expandMapDataBtn, true)
            holder.setVisible(R.id.LinearLayout_childAreaInfo, true)
            if (item.expended)
                holder.setImageResource(R.id.expandMapDataBtn, R.drawable.ic_down)
            else
                holder.setImageResource(R.id.expandMapDataBtn, R.drawable.ic_right)
            Glide.with(context).load(R.drawable.ic_file_img).transition(DrawableTransitionOptions.withCrossFade(500)).into(holder.getView(R.id.file_img))
        }
        else {
            holder.setVisible(R.id.fileCount, false)
            holder.setVisible(R.id.expandMapDataBtn, false)
            holder.setVisible(R.id.LinearLayout_childAreaInfo, false)
            // Resource 0 clears the arrow image, so a recycled file row does not leave its arrow
            // on a collection row.
            holder.setImageResource(R.id.expandMapDataBtn, 0)
            // The geometry type is found by a case-insensitive substring marker in the JSON, and
            // the first match wins; JSON with none of the markers loads no icon here.
            if (item.json.contains("#*#GisMap_Point", true)){
                val bean = Gson().fromJson(item.json, CollectionPointBean::class.java)
                val symbolData = Global.pointMarkerIcon
                var url = symbolData
                // The marker file is used only when non-empty; otherwise the global default point
                // icon is loaded.
                if (bean.symbol.markerFile != ""){
                    url = bean.symbol.markerFile
                }
                Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade(500)).into(holder.getView(R.id.file_img))
            }
            else if (item.json.contains("#*#GisMap_LineString", true)){
                Glide.with(context).load(R.drawable.ic_linestring).transition(DrawableTransitionOptions.withCrossFade(500)).into(holder.getView(R.id.file_img))
            }
            else if (item.json.contains("#*#GisMap_Circle", true)){
                Glide.with(context).load(R.drawable.ic_polygon).transition(DrawableTransitionOptions.withCrossFade(500)).into(holder.getView(R.id.file_img))
            }
            else if (item.json.contains("#*#GisMap_Ellipse", true)){
                Glide.with(context).load(R.drawable.ic_polygon).transition(DrawableTransitionOptions.withCrossFade(500)).into(holder.getView(R.id.file_img))
            }
            else if (item.json.contains("#*#GisMap_Polygon", true)){
                Glide.with(context).load(R.drawable.ic_polygon).transition(DrawableTransitionOptions.withCrossFade(500)).into(holder.getView(R.id.file_img))
            }
        }

        if (item.is_show == 1)
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
        else
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)

        // Set directly on the view; the click listener below handles toggles, so this assignment
        // fires no callback.
        holder.itemView.findViewById<CheckBox>(R.id.checkBtn).isChecked = item.isChecked


        // Starts empty and is filled below only when the row is expanded; the click handlers
        // capture this list and this adapter, so they act on the children bound at that moment.
        val data = ArrayList<MapDataListBean>()
        val adapter = MapDataCollectionListAdapter(data, childAreaData, pView)



        holder.itemView.findViewById<ImageView>(R.id.editorBtn).setOnClickListener {
            // The type is reset to 0 before the event is posted so observers read it together with
            // the item.
            Global.editorFileType = 0
            eventViewModel.manageCollectionOrFileEvent.value = item
        }

        // Only showing posts setVisibleCollectionEvent or a parent update; hiding just updates the
        // flag, the icon and storage.
        holder.itemView.findViewById<ImageView>(R.id.is_show).setOnClickListener {
            if (item.is_collection){
                // Point is the fallback when no other marker matches, unlike convert, which loads
                // no icon in that case.
                var type = "Point"
                if (item.json.contains("#*#GisMap_LineString", true)){
                    type = "LineString"
                }
                else if (item.json.contains("#*#GisMap_Circle", true)){
                    type = "Circle"
                }
                else if (item.json.contains("#*#GisMap_Ellipse", true)){
                    type = "Ellipse"
                }
                else if (item.json.contains("#*#GisMap_Polygon", true)){
                    type = "Polygon"
                }
                if (item.is_locate){
                    if (item.is_show == 1){
                        item.is_show = 0
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                        // The flag is saved through MapDataController and the drawn shape is
                        // hidden through MapCollectionController.
                        MapDataController.setLocateCollectinVisible(item.id, 0)
                        MapCollectionController.setLocateCollectionVisible(type, item.id, false)
                    }
                    else{
                        item.is_show = 1
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                        MapDataController.setLocateCollectinVisible(item.id, 1)
                        // The extra true is passed only on the show path here and in the item
                        // click handler.
                        MapCollectionController.setLocateCollectionVisible(type, item.id, true, true)
                        eventViewModel.setVisibleCollectionEvent.value = item
                        adapter.notifyDataSetChanged()
                    }
                }
                else{
                    if (item.is_show == 1){
                        item.is_show = 0
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                        // Remote collections change visibility through the fragment with the
                        // cached token.
                        pView.setCollectionVisible(CacheUtil.token, item.id, 0)
                    }
                    else{
                        item.is_show = 1
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                        pView.setCollectionVisible(CacheUtil.token, item.id, 1)
                        eventViewModel.setVisibleCollectionEvent.value = item
                        adapter.notifyDataSetChanged()
                    }
                }

            }
            else{
                // For a file, the bound children in data change together with it; when collapsed,
                // data is empty, so only the file itself changes.
                if (item.is_locate){
                    if (item.is_show == 1){
                        item.is_show = 0
                        data.forEach {
                            it.is_show = 0
                        }
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                        MapDataController.setLocateFileVisible(item.id, 0)
                    }
                    else{
                        data.forEach {
                            it.is_show = 1
                        }
                        item.is_show = 1
                        MapDataController.setLocateFileVisible(item.id, 1)
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                        // Showing a child file also asks the fragment to make its parent visible,
                        // so the whole path stays shown.
                        pView.setParentFileVisible(item.parsent_id)
                    }
                    eventViewModel.setVisibleCollectionFileEvent.value = item
                    adapter.notifyDataSetChanged()
                }
                else{
                    if (item.is_show == 1){
                        item.is_show = 0
                        data.forEach {
                            it.is_show = 0
                        }
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                    }
                    else{
                        data.forEach {
                            it.is_show = 1
                        }
                        item.is_show = 1
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                        pView.setNetParentFileVisible(item.parsent_id)
                    }
                    eventViewModel.setVisibleCollectionFileEvent.value = item
                    // Called in both directions with only the token and id.
                    pView.setCollectionFileVisible(CacheUtil.token, item.id)
                    adapter.notifyDataSetChanged()
                }
            }

        }

        holder.itemView.findViewById<ImageView>(R.id.expandMapDataBtn).setOnClickListener {
            // The flag is flipped before the fetch, so the next bind of this row adds or leaves
            // out children in the expanded block below.
            item.expended = !item.expended
            if (item.is_locate){
                pView.getChildAreaData(item.id)
            }
            else{
                pView.getNetCollectionChildAreaData(item.id)
            }

        }

        holder.itemView.findViewById<CheckBox>(R.id.checkBtn).setOnClickListener {
            // Unchecking a collection unchecks its parent file, found by file_id; checking it does
            // not touch the parent.
            if (item.is_collection){
                item.isChecked = !item.isChecked
                if (!item.isChecked){
                    if (item.is_locate){
                        pView.setParentFileUnCheck(item.file_id)
                    }else{
                        pView.setNetParentFileUnCheck(item.file_id)
                    }
                }
            }
            else{
                item.isChecked = !item.isChecked
                if (item.is_locate){
                    pView.setChildCheck(item.id, item.isChecked)
                }
                else{
                    pView.setNetChildCheck(item.id, item.isChecked)
                }
                // parsent_id 0 is treated as having no parent, so a top-level file never unchecks
                // upward.
                if (!item.isChecked && item.parsent_id != 0){
                    if (item.is_locate){
                        pView.setParentFileUnCheck(item.parsent_id)
                    }
                    else{
                        pView.setNetParentFileUnCheck(item.parsent_id)
                    }
                }
                // Checking or unchecking a collapsed file also expands it and loads its children,
                // so they bind with the new state.
                if (!item.expended){
                    item.expended = !item.expended
                    if (item.is_locate){
                        pView.getChildAreaData(item.id)
                    }
                    else{
                        pView.getNetCollectionChildAreaData(item.id)
                    }
                }
                adapter.notifyDataSetChanged()

            }

        }

        // The nested list gets a new adapter and layout manager on every bind, with long-press
        // drag enabled.
        holder.itemView.findViewById<SwipeRecyclerView>(R.id.childAreaList).adapter = adapter
        holder.itemView.findViewById<SwipeRecyclerView>(R.id.childAreaList).setLongPressDragEnabled(true)

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayout.VERTICAL
        holder.itemView.findViewById<SwipeRecyclerView>(R.id.childAreaList).layoutManager = manager

        if (item.isShowChecked){
            holder.setVisible(R.id.childCheckBtn, true)
        }
        else{
            // setGone removes the checkbox's space, not just its image.
            holder.setGone(R.id.childCheckBtn, true)

        }

        // Children match by parsent_id (a sub-file) or file_id (a collection in the file). For
        // example, row id 7 takes a child with parsent_id 7 or file_id 7. A checked parent checks
        // its children, but an unchecked parent leaves them as they are.
        if (item.expended){
            childAreaData.forEach {
                if (item.id == it.parsent_id || item.id == it.file_id){
                    if (item.isChecked){
                        it.isChecked = item.isChecked
                    }
                    it.isShowChecked = item.isShowChecked
                    data.add(it)
                }
            }
        }


        holder.itemView.findViewById<SwipeRecyclerView>(R.id.childAreaList).setOnItemStateChangedListener(OnItemStateChangedListener { viewHolder, i ->
            // 0: the drag has ended
            if (i == 0 && srcMoveHolder != null && targetMoveHolder != null && !Gson().fromJson(srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapDataListBean::class.java).is_collection){
                val srcId = Gson().fromJson(srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapDataListBean::class.java).id
                val targetId = Gson().fromJson(targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapDataListBean::class.java).id
                if (item.is_locate){
                    if (Gson().fromJson(targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapDataListBean::class.java).is_collection){
                        // A collection target goes through updateLocateCollectionSaveFile; a file
                        // target has its parsent_id column updated with the source id.
                        MapDataController.updateLocateCollectionSaveFile(targetId, srcId)
                    }
                    else{
                        MapDataController.updateLocateFile(targetId, "parsent_id", srcId)
                    }
                    // The true flag is passed only on this reload after a local move; the toast
                    // then reports the move as complete.
                    pView.getChildAreaData(item.id, true)
                    ToastUtils.showLong("移动完成")
                }
                else{
                    // For remote moves, the source's current parent id goes to the fragment along
                    // with both ids.
                    val srcParsentId = Gson().fromJson(srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapDataListBean::class.java).parsent_id
                    if (Gson().fromJson(targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapDataListBean::class.java).is_collection){
                        pView.moveCollection(targetId, srcId, true, srcParsentId)
                    }
                    else{
                        pView.moveCollectionFile(targetId, srcId, true, srcParsentId)
                    }
                }
                // Clearing both fields keeps a later drag end from reusing holders from this drag.
                srcMoveHolder = null
                targetMoveHolder = null
            }
        })

        holder.itemView.findViewById<SwipeRecyclerView>(R.id.childAreaList).setOnItemMovementListener(object : OnItemMovementListener{
            override fun onDragFlags(recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?): Int {
                // Cleared first so a null target leaves no stale holder from an earlier call.
                targetMoveHolder = null
                if (targetViewHolder != null)
                    targetMoveHolder = targetViewHolder
                return 1
            }

            override fun onSwipeFlags(recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?): Int {
                return 1
            }
        })

        holder.itemView.findViewById<SwipeRecyclerView>(R.id.childAreaList).setOnItemMoveListener(object : OnItemMoveListener{
            // The holder passed as targetHolder is the one kept in srcMoveHolder.
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?): Boolean {
                srcMoveHolder = null
                if (targetHolder != null)
                    srcMoveHolder = targetHolder
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
            }

        })

        // Only collection children react to a click; file rows in the nested list do nothing here.
        adapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            if (data[position].is_collection) {
                // Ellipse is not matched here, so an ellipse gives an empty type unless another
                // marker is also present.
                var realType = ""

                if (data[position].json.contains("#*#GisMap_Point", true)) {
                    realType = "Point"
                }
                else if (data[position].json.contains("#*#GisMap_LineString", true)) {
                    realType = "LineString"
                }
                else if (data[position].json.contains("#*#GisMap_Circle", true)) {
                    realType = "Circle"
                }
                else if (data[position].json.contains("#*#GisMap_Polygon", true)) {
                    realType = "Polygon"
                }
                // A hidden collection is shown first; an already visible one only hides the
                // data-management panel.
                if (data[position].is_show == 0){
                    data[position].is_show = 1
                    adapter.notifyDataSetChanged()
                    if (data[position].is_locate){
                        MapDataController.setLocateCollectinVisible(data[position].id, 1)
                        MapCollectionController.setLocateCollectionVisible(realType, data[position].id, true, true)
                        eventViewModel.setVisibleCollectionEvent.value = data[position]
                        // Only the local path hides the panel after showing; the remote path
                        // instead flags the click through setClickUserDataToMap before the
                        // visibility call.
                        eventViewModel.hideDataManageEvent.value = true
                    }
                    else{
                        pView.setClickUserDataToMap(true)
                        pView.setCollectionVisible(CacheUtil.token, data[position].id, 1)
                        eventViewModel.setVisibleCollectionEvent.value = data[position]
                    }

                }
                else{
                    eventViewModel.hideDataManageEvent.value = true
                }

                // Runs on both paths, so the map moves to the collection whether or not its
                // visibility changed.
                MapCollectionController.goToMap(realType, data[position].is_locate, data[position].id)

            }


        })
    }

}
