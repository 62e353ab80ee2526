/*
 * Binds rows of a map-data manager list, where each row is either a file, with a count, an expand
 * arrow and an edit button, or a collection feature whose icon comes from a geometry marker in its
 * JSON. Every bind builds a nested adapter of the same class for the row's children. It fills that
 * adapter from the shared childAreaData pool by parent or file id and reveals the children 50 at a
 * time. Taps on the eye, check, expand and child rows change flags on the beans in place and pass
 * the change on. Local controllers handle is_locate items and the fragment handles remote ones,
 * and some changes also post events through eventViewModel. Drag-and-drop in a child list records
 * the dragged and hovered holders in fields. When the drag goes idle, it reads their beans back
 * from the JSON in each row's dataText view and moves the dragged item under the hovered file.
 */
package com.welrivia.app.ui.adapter

import android.view.View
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
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.ItemMapDataBinding
import com.welrivia.app.ui.fragment.mapdata.LeftManageCollectionFragment
import com.google.gson.Gson
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The constructor's data is the rows this adapter shows. childData becomes childAreaData and is
 * handed unchanged to every nested adapter, so all levels read the same child pool.
 */
class MapDataCollectionMoreListAdapter(
    data: CopyOnWriteArrayList<MapDataListBean>,
    childData: CopyOnWriteArrayList<MapDataListBean>,
    parentView: LeftManageCollectionFragment
) : BaseBindingAdapter<MapDataListBean, ItemMapDataBinding>(data) {

    /**
     * Flat pool of child rows for all parents. convert picks a row's children by matching
     * parsent_id or file_id to the row's id, so a change to this pool shows in a row only at its
     * next bind.
     */
    var childAreaData = CopyOnWriteArrayList<MapDataListBean>()
    private var pView: LeftManageCollectionFragment
    /**
     * srcMoveHolder is the row last moved over, set in onItemMove, and targetMoveHolder is the row
     * being dragged, set in onDragFlags. Both live on this adapter, so the child lists of all its
     * rows share them.
     */
    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    private var targetMoveHolder: RecyclerView.ViewHolder? = null
    /**
     * Highest page already revealed in an expanded child list, shared by all rows. A value of 0
     * shows the first 50 children and n shows (n+1)*50. Collapsing any row resets it to 0.
     */
    private var childPage = 0
    init {
        this.childAreaData = childData
        this.pView = parentView
    }
    /**
     * Runs on every bind. It rebuilds the nested adapter and sets every listener again, so the
     * only per-row state that lasts is what is stored on the bean and in childPage.
     */
    override fun convert(holder: BindingViewHolder<ItemMapDataBinding>, item: MapDataListBean) {
        holder.setText(R.id.fileName, item.title)
        // Stores the whole bean as JSON on the row; the drag handler parses it back from the view
        // holder to learn which items were dragged and hovered.
        holder.setText(R.id.dataText, Gson().toJson(item))
        // File rows show a count, an expand arrow and an edit button. Collection rows hide all
        // three and pick their icon from the geometry marker in json.
        if (!item.is_collection) {
            holder.setText(R.id.fileCount, "(${item.count})")
            holder.setVisible(R.id.fileCount, true)
            holder.setVisible(R.id.expandMapDataBtn, true)
            holder.setVisible(R.id.editorBtn, true)
            if (item.expended) {
                holder.setImageResource(R.id.expandMapDataBtn, R.drawable.ic_down)
            } else {
                holder.setImageResource(R.id.expandMapDataBtn, R.drawable.ic_right)
            }
            Glide.with(context)
                .load(R.drawable.ic_file_img)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView(R.id.file_img) as ImageView)
        } else {
            holder.setVisible(R.id.fileCount, false)
            holder.setVisible(R.id.expandMapDataBtn, false)
            holder.setVisible(R.id.editorBtn, false)
            holder.setImageResource(R.id.expandMapDataBtn, 0)
            // Only point features parse json into CollectionPointBean; they use its markerFile
            // when non-empty and Global.pointMarkerIcon otherwise. The other markers map to fixed
            // drawables, and a json with no marker leaves the image unchanged.
            if (item.json.contains("#*#GisMap_Point", true)) {
                val bean = Gson().fromJson(item.json, CollectionPointBean::class.java)
                val icon = Global.pointMarkerIcon
                Glide.with(context)
                    .load(if (bean.symbol.markerFile != "") bean.symbol.markerFile else icon)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.file_img) as ImageView)
            } else if (item.json.contains("#*#GisMap_LineString", true)) {
                Glide.with(context)
                    .load(R.drawable.ic_linestring)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.file_img) as ImageView)
            } else if (item.json.contains("#*#GisMap_Circle", true)) {
                Glide.with(context)
                    .load(R.drawable.ic_polygon)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.file_img) as ImageView)
            } else if (item.json.contains("#*#GisMap_Ellipse", true)) {
                Glide.with(context)
                    .load(R.drawable.ic_polygon)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.file_img) as ImageView)
            } else if (item.json.contains("#*#GisMap_Polygon", true)) {
                Glide.with(context)
                    .load(R.drawable.ic_polygon)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.getView(R.id.file_img) as ImageView)
            }
        }
        // In share mode the eye and edit buttons are removed for both item types.
        if (Global.isShareData) {
            holder.setGone(R.id.is_show, true)
            holder.setGone(R.id.editorBtn, true)
        }
        // is_show is an int flag: 1 draws the primary-tinted open eye, and any other value draws
        // the gray closed eye.
        if (item.is_show == 1) {
            holder.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.colorPrimary)
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
        } else {
            holder.binding.isShow.imageTintList = AppCompatResources.getColorStateList(context, R.color.gray)
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
        }
        holder.binding.checkBtn.isChecked = item.isChecked
        // A fresh, empty nested adapter is made per bind and shares childAreaData and pView. The
        // listeners below close over it, so their notifyDataSetChanged calls refresh only this
        // row's child list.
        val mAdapter = MapDataCollectionMoreListAdapter(CopyOnWriteArrayList<MapDataListBean>(), childAreaData, pView)
        holder.binding.editorBtn.setOnClickListener {
            // Sets the editor type to 0 before posting the item, so observers of
            // manageCollectionOrFileEvent see both.
            Global.editorFileType = 0
            eventViewModel.manageCollectionOrFileEvent.value = item
        }
        holder.binding.isShow.setOnClickListener {
            if (item.is_collection) {
                // The type defaults to Point when no other marker matches and is passed to
                // MapCollectionController together with the id.
                var type = "Point"
                if (item.json.contains("#*#GisMap_LineString", true)) {
                    type = "LineString"
                } else if (item.json.contains("#*#GisMap_Circle", true)) {
                    type = "Circle"
                } else if (item.json.contains("#*#GisMap_Ellipse", true)) {
                    type = "Ellipse"
                } else if (item.json.contains("#*#GisMap_Polygon", true)) {
                    type = "Polygon"
                }
                // Local collections update the stored flag through MapDataController and the drawn
                // feature through MapCollectionController. Remote ones go through the fragment
                // with the cached token. In both cases only the show direction posts
                // setVisibleCollectionEvent.
                if (item.is_locate) {
                    if (item.is_show == 1) {
                        item.is_show = 0
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.gray)
                        MapDataController.setLocateCollectinVisible(
                            item.id,
                            0
                        )
                        MapCollectionController.setLocateCollectionVisible(
                            type, item.id, false
                        )
                    } else {
                        item.is_show = 1
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                        MapDataController.setLocateCollectinVisible(
                            item.id,
                            1
                        )
                        MapCollectionController.setLocateCollectionVisible(
                            type, item.id, true, true
                        )
                        eventViewModel.setVisibleCollectionEvent.value = item
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    if (item.is_show == 1) {
                        item.is_show = 0
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.gray)
                        pView.setCollectionVisible(
                            CacheUtil.getToken(), item.id, 0
                        )
                    } else {
                        item.is_show = 1
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                        pView.setCollectionVisible(
                            CacheUtil.getToken(), item.id, 1
                        )
                        eventViewModel.setVisibleCollectionEvent.value = item
                        mAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                // For files, the new flag is also copied to the children already loaded into
                // mAdapter, which means only the pages already revealed. Showing a file also asks
                // the fragment to show its parent via parsent_id.
                if (item.is_locate) {
                    //本地文件
                    if (item.is_show == 1) {
                        item.is_show = 0
                        for (it in mAdapter.data) it.is_show = 0
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.gray)
                        MapDataController.setLocateFileVisible(
                            item.id,
                            0
                        )
                    } else {
                        for (it in mAdapter.data) it.is_show = 1
                        item.is_show = 1
                        MapDataController.setLocateFileVisible(
                            item.id,
                            1
                        )
                        pView.setParentFileVisible(item.parsent_id)
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                    }
                    // Posted on both hide and show, unlike in the collection branch.
                    eventViewModel.setVisibleCollectionFileEvent.value = item
                    mAdapter.notifyDataSetChanged()
                } else {
                    if (item.is_show == 1) {
                        item.is_show = 0
                        for (it in mAdapter.data) it.is_show = 0
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.gray)
                    } else {
                        for (it in mAdapter.data) it.is_show = 1
                        item.is_show = 1
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                        pView.setNetParentFileVisible(item.parsent_id)
                    }
                    // Remote files post the event on either direction and call
                    // setCollectionFileVisible with only the token and id, with no visibility
                    // flag.
                    eventViewModel.setVisibleCollectionFileEvent.value = item
                    pView.setCollectionFileVisible(
                        CacheUtil.getToken(), item.id
                    )
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
        holder.binding.expandMapDataBtn.setOnClickListener {
            // Only flips the flag and asks the fragment to reload children, locally or remotely by
            // is_locate; children are filled in only by convert. Closing a row resets childPage,
            // so reopening starts again at 50 children.
            item.expended = !item.expended
            if (!item.expended) {
                childPage = 0
            }
            if (item.is_locate) {
                pView.getChildAreaData(item.id)
            } else {
                pView.getNetCollectionChildAreaData(item.id)
            }
        }
        holder.binding.checkBtn.setOnClickListener {
            // A collection toggles its own check and, when unchecked, has the fragment uncheck its
            // file by file_id. Checking a collection does not reach its file.
            if (item.is_collection) {
                item.isChecked = !item.isChecked
                if (!item.isChecked) {
                    if (item.is_locate) {
                        pView.setParentFileUnCheck(item.file_id)
                    } else {
                        pView.setNetParentFileUnCheck(item.file_id)
                    }
                }
            } else {
                // A file pushes its new state to its children through the fragment and unchecks a
                // non-zero parent when it is unchecked. If closed, it also expands so the children
                // are fetched, and convert then copies a checked parent's state to each child.
                item.isChecked = !item.isChecked
                if (item.is_locate) {
                    pView.setChildCheck(item.id, item.isChecked)
                } else {
                    pView.setNetChildCheck(item.id, item.isChecked)
                }
                if (!item.isChecked && item.parsent_id != 0) {
                    if (item.is_locate) {
                        pView.setParentFileUnCheck(item.parsent_id)
                    } else {
                        pView.setNetParentFileUnCheck(item.parsent_id)
                    }
                }
                if (!item.expended) {
                    item.expended = true
                    if (item.is_locate) {
                        pView.getChildAreaData(item.id)
                    } else {
                        pView.getNetCollectionChildAreaData(item.id)
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        holder.binding.childAreaList.adapter = mAdapter
        // Dragging children is turned off in share mode.
        holder.binding.childAreaList.setLongPressDragEnabled(!Global.isShareData)
        holder.binding.childAreaList.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        if (item.isShowChecked) {
            holder.setVisible(R.id.checkBtn, true)
        } else {
            holder.setGone(R.id.checkBtn, true)
        }
        if (item.expended) {
            // Example: with 120 matching children and childPage 0, next is 50, so items 0..49 load
            // and showMore stays visible. With childPage 2, next is 150, clamped to 120, so all
            // children load and showMore is gone.
            val childData = CopyOnWriteArrayList<MapDataListBean>()
            var page = childPage
            var next = 50
            if (childPage != 0) {
                next = (childPage + 1) * 50
            }
            for (it in childAreaData) {
                if (item.id == it.parsent_id || item.id == it.file_id) {
                    // Checks spread only downward here: a checked parent marks each child checked,
                    // while an unchecked parent leaves its children untouched. isShowChecked is
                    // copied either way.
                    if (item.isChecked) it.isChecked = true
                    it.isShowChecked = item.isShowChecked
                    childData.add(it)
                }
            }
            // Clamps to the list size so the loop never indexes past the end; with exactly 50
            // children, 50 > 49 gives next = 50.
            if (next > (childData.size - 1)) {
                next = childData.size
            }
            for (i in 0 until next) {
                mAdapter.data.add(childData[i])
            }
            if (next < childData.size) {
                holder.binding.showMore.visibility = View.VISIBLE
            } else holder.binding.showMore.visibility = View.GONE
            holder.binding.showMore.setOnClickListener {
                // page is local to this bind and starts at childPage. Each tap reveals the slice page*50
                // until (page+1)*50. For example, page 1 adds items 50..99.
                page++
                childPage = page
                // Same clamp as at bind time; reaching the end hides the button for the rest of
                // this bind.
                next = (page + 1) * 50
                if (next > (childData.size - 1)) {
                    next = childData.size
                    holder.binding.showMore.visibility = View.GONE
                }
                for (i in page * 50 until next) {
                    mAdapter.data.add(childData[i])
                }
                mAdapter.notifyDataSetChanged()
            }
        } else holder.binding.showMore.visibility = View.GONE
        // Only the return to idle after a drag acts. It also needs both holders to be set and the
        // hovered row to be a file, so a drop onto a collection row changes nothing.
        holder.binding.childAreaList.setOnItemStateChangedListener { _, actionState ->
            //拖动完毕
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                if (srcMoveHolder != null && targetMoveHolder != null && !Gson().fromJson(srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapDataListBean::class.java).is_collection) {
                    // srcId is the hovered file's id and targetId the dragged row's id, both read
                    // from the JSON in each row's dataText.
                    val srcId = Gson().fromJson(
                        srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                        MapDataListBean::class.java
                    ).id
                    val targetId = Gson().fromJson(
                        targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                        MapDataListBean::class.java
                    ).id
                    // Local moves use MapDataController. A dragged collection goes to
                    // updateLocateCollectionSaveFile, and a dragged file goes to updateLocateFile
                    // with parsent_id set to the hovered id. Then this row's children are reloaded
                    // and a long toast is shown.
                    if (item.is_locate) {
                        if (Gson().fromJson(
                                targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                MapDataListBean::class.java
                            ).is_collection
                        ) {
                            MapDataController.updateLocateCollectionSaveFile(
                                targetId,
                                srcId
                            )
                        } else {
                            MapDataController.updateLocateFile(
                                targetId,
                                "parsent_id",
                                srcId
                            )
                        }
                        pView.getChildAreaData(item.id, true)
                        ToastUtils.showLong("移动完成")
                    } else {
                        //远程库中移动
                        val result1 = Gson().fromJson(
                            srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                            MapDataListBean::class.java
                        ).parsent_id
                        // Remote moves pass the dragged id, the hovered id, true and the hovered
                        // row's parsent_id to the fragment. moveCollection or moveCollectionFile
                        // is chosen by the dragged row's type.
                        if (Gson().fromJson(
                                targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                MapDataListBean::class.java
                            ).is_collection
                        ) {
                            pView.moveCollection(targetId, srcId, true, result1)
                        } else {
                            pView.moveCollectionFile(targetId, srcId, true, result1)
                        }
                    }
                    // Cleared only after a move was issued; when the condition fails, both keep
                    // their values until the next drag overwrites them.
                    srcMoveHolder = null
                    targetMoveHolder = null
                }
            }
        }
        holder.binding.childAreaList.setOnItemMovementListener(object :
            OnItemMovementListener {
            override fun onDragFlags(
                recyclerView: RecyclerView?,
                viewHolder: RecyclerView.ViewHolder?
            ): Int {
                // The holder whose flags are asked for is the one being dragged. Only UP is
                // returned, so rows can be dragged upward only.
                targetMoveHolder = null
                targetMoveHolder = viewHolder
                return ItemTouchHelper.UP
            }

            override fun onSwipeFlags(
                recyclerView: RecyclerView?,
                viewHolder: RecyclerView.ViewHolder?
            ): Int {
                // Swiping is also limited to UP, and onItemDismiss below has no body, so a
                // completed swipe changes no data.
                return ItemTouchHelper.UP
            }
        })
        holder.binding.childAreaList.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?
            ): Boolean {
                srcMoveHolder = null
                // Keeps only the latest row passed over, so the hovered row is the last one
                // crossed before release.
                srcMoveHolder = targetHolder
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
            }
        })
        // Handles row taps in the child list, ignoring them in share mode and for file rows.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (Global.isShareData) return@setOnItemClickListener
            if (mAdapter.data[position].is_collection) {
                // The type stays empty when none of the checked markers match; it is passed on to
                // goToMap either way.
                var type = ""
                if (mAdapter.data[position].json.contains("#*#GisMap_Point", true)) {
                    type = "Point"
                } else if (mAdapter.data[position].json.contains(
                        "#*#GisMap_LineString",
                        true
                    )
                ) {
                    type = "LineString"
                } else if (mAdapter.data[position].json.contains(
                        "#*#GisMap_Circle",
                        true
                    )
                ) {
                    type = "Circle"
                } else if (mAdapter.data[position].json.contains(
                        "#*#GisMap_Polygon",
                        true
                    )
                ) {
                    type = "Polygon"
                }
                // A hidden collection is shown first. Local ones go through both controllers and
                // post the visibility event and hideDataManageEvent. Remote ones go through the
                // fragment after setClickUserDataToMap(true). An already shown collection only
                // posts hideDataManageEvent.
                if (mAdapter.data[position].is_show == 0) {
                    mAdapter.data[position].is_show = 1
                    mAdapter.notifyDataSetChanged()
                    if (mAdapter.data[position].is_locate) {
                        MapDataController.setLocateCollectinVisible(
                            mAdapter.data[position].id,
                            1
                        )
                        MapCollectionController.setLocateCollectionVisible(
                            type, mAdapter.data[position].id, true, true
                        )
                        eventViewModel.setVisibleCollectionEvent.value =
                            mAdapter.data[position]
                        eventViewModel.hideDataManageEvent.value = true
                    } else {
                        pView.setClickUserDataToMap(true)
                        pView.setCollectionVisible(
                            CacheUtil.getToken(),
                            mAdapter.data[position].id,
                            1
                        )
                        eventViewModel.setVisibleCollectionEvent.value =
                            mAdapter.data[position]
                    }
                } else {
                    eventViewModel.hideDataManageEvent.value = true
                }
                // Runs for every collection tap, whether the item was already shown or was just
                // made visible, and passes the type, the is_locate flag and the id.
                MapCollectionController.goToMap(
                    type,
                    mAdapter.data[position].is_locate,
                    mAdapter.data[position].id
                )
            }
        }
    }
}
