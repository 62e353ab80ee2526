/*
 * Binds map-data rows, both files and interest areas, and gives each row a nested child list that
 * uses this same adapter class. Each bind serializes the item into the row's dataText view and
 * builds a fresh child adapter. When the item is expanded, the child list is filled from the
 * shared childAreaData. Clicks on the eye, check, expand and editor buttons change the bean in
 * place, then go to the locate controllers, the event view model or the parent fragment. Drag
 * handlers on the nested list store holders in adapter-wide fields, and a later idle state reads
 * them back to perform the move.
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
import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.core.getEventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.databinding.ItemMapDataBinding
import com.welrivia.app.ui.fragment.mapdata.LeftManageInterestFragment
import com.google.gson.Gson
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener

/**
 * 地图数据文件列表
 */
class MapDataInterestListAdapter(
    data: ArrayList<MapInterestListBean>,
    childData: ArrayList<MapInterestListBean>,
    parentView: LeftManageInterestFragment
) : BaseBindingAdapter<MapInterestListBean, ItemMapDataBinding>(data) {

    /**
     * Parent fragment that every row and nested adapter calls for loading children, visibility,
     * check cascades and network moves.
     */
    private var pView: LeftManageInterestFragment
    /**
     * Set in onItemMove to the holder being moved over, and read when the drag goes idle. It lives
     * on this adapter instance, so every nested list bound by this instance shares it.
     */
    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    /**
     * Set in onDragFlags to the holder whose drag flags are queried. It is shared across rows in
     * the same way as srcMoveHolder.
     */
    private var targetMoveHolder: RecyclerView.ViewHolder? = null
    /**
     * Flat pool of candidate children, passed unchanged into every nested adapter. Each level
     * picks its own rows from it by matching ids.
     */
    var childAreaData = childData

    init {
        pView = parentView
    }

    /**
     * Runs on every bind and rebuilds all listeners and the child adapter from scratch. Nothing
     * set up here survives a rebind except the shared fields and the bean's own state.
     */
    override fun convert(holder: BindingViewHolder<ItemMapDataBinding>, item: MapInterestListBean) {
        holder.setText(R.id.fileName, item.title)
        // The whole bean is stored as JSON text so the drag-end handler can recover id,
        // is_interest and parsent_id from any ViewHolder with Gson. Fields added to the bean end
        // up in this text too.
        holder.setText(R.id.dataText, Gson().toJson(item))
        // Files show a count, an expand arrow, an editor button and a fixed file icon. Areas hide
        // those and load their type_icon instead.
        if (!item.is_interest) {
            holder.setText(R.id.fileCount, "(${item.count})")
            holder.setVisible(R.id.fileCount, true)
            holder.setVisible(R.id.expandMapDataBtn, true)
            holder.setVisible(R.id.editorBtn, true)
            if (item.expended) {
                holder.setImageResource(R.id.expandMapDataBtn, R.drawable.ic_down)
            } else {
                holder.setImageResource(R.id.expandMapDataBtn, R.drawable.ic_right)
            }
            Glide.with(context).load(R.drawable.ic_file_img)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.file_img))
        } else {
            holder.setVisible(R.id.fileCount, false)
            holder.setVisible(R.id.expandMapDataBtn, false)
            holder.setVisible(R.id.editorBtn, false)
            // Resource id 0 clears any arrow left on a recycled holder.
            holder.setImageResource(R.id.expandMapDataBtn, 0)
            Glide.with(context).load(item.type_icon)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.file_img))
        }
        holder.binding.checkBtn.isChecked = item.isChecked
        if (item.is_show == 1) {
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
            holder.binding.isShow.imageTintList =
                AppCompatResources.getColorStateList(context, R.color.colorPrimary)
        } else {
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
            holder.binding.isShow.imageTintList =
                AppCompatResources.getColorStateList(context, R.color.gray)
        }
        //展开子文件
        val childAreaList = ArrayList<MapInterestListBean>()
        // A new child adapter is made on every bind. childAreaList is filled further down, after
        // the adapter has already been attached to the nested list.
        val childAreaListAdapter =
            MapDataInterestListAdapter(childAreaList, childAreaData, this.pView)
        holder.binding.editorBtn.setOnClickListener {
            Global.setEditorFileType(1)
            //预览绘制区域
            getEventViewModel().manageInterestFileEvent.value = item
        }
        // These calls come after the setVisible calls above, so in shared-data mode they win.
        if (Global.isShareData()) {
            holder.setGone(R.id.is_show, true)
            holder.setGone(R.id.editorBtn, true)
        }
        // Four cases follow. Local area is is_interest and is_locate. Local file is is_locate
        // only. Network area is is_interest only. Network file is neither. Each case flips is_show
        // between 1 and 0 and swaps the eye icon and tint.
        holder.binding.isShow.setOnClickListener {
            if (item.is_interest || item.is_locate) {//区域
                // For a local area, visibility goes to both controllers by id. Only showing posts
                // setVisibleInterestEvent.
                if (item.is_interest && item.is_locate) {//本地数据
                    if (item.is_show == 1) {//非显示
                        item.is_show = 0
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.gray)
                        //隐藏
                        MapLocateInterestDataController.setLocateInterestVisible(item.id, 0)
                        MapInterestController.setLocateInterestVisible(item.id, false)
                    } else {
                        item.is_show = 1
                        holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                        holder.binding.isShow.imageTintList =
                            AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                        //显示
                        MapLocateInterestDataController.setLocateInterestVisible(item.id, 1)
                        MapInterestController.setLocateInterestVisible(item.id, true)
                        getEventViewModel().setVisibleInterestEvent.value = item
                        childAreaListAdapter.notifyDataSetChanged()
                    }
                } else {
                    //本地
                    if (item.is_locate) {
                        // For a local file, the new state is copied to every row currently in
                        // childAreaList so nested rows match. Showing also asks the fragment to
                        // show the parent by parsent_id.
                        if (item.is_show == 1) {//非显示
                            item.is_show = 0
                            childAreaList.forEach {
                                it.is_show = 0
                            }
                            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                            holder.binding.isShow.imageTintList =
                                AppCompatResources.getColorStateList(context, R.color.gray)
                            //隐藏
                            MapLocateInterestDataController.setLocateFileInterestVisilbe(
                                item.id,
                                0
                            )
                        } else {
                            childAreaList.forEach {
                                it.is_show = 1
                            }
                            item.is_show = 1
                            //显示
                            MapLocateInterestDataController.setLocateFileInterestVisilbe(
                                item.id,
                                1
                            )
                            //显示父级
                            pView.setParentFileVisible(item.parsent_id)
                            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                            holder.binding.isShow.imageTintList =
                                AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                        }
                        getEventViewModel().setVisibleInterestFileEvent.value = item
                        childAreaListAdapter.notifyDataSetChanged()
                    } else {
                        // For a network area, the change goes to the fragment with the cached
                        // token. For example, is_show 1 becomes 0 and calls
                        // setInterestVisible(token, id, 0).
                        if (item.is_show == 1) {//非显示
                            item.is_show = 0
                            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                            holder.binding.isShow.imageTintList =
                                AppCompatResources.getColorStateList(context, R.color.gray)
                            pView.setInterestVisible(CacheUtil.token, item.id, 0)

                        } else {
                            item.is_show = 1
                            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                            holder.binding.isShow.imageTintList =
                                AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                            //显示
                            pView.setInterestVisible(CacheUtil.token, item.id, 1)
                            getEventViewModel().setVisibleInterestEvent.value = item
                            childAreaListAdapter.notifyDataSetChanged()
                        }
                    }
                }

            } else {//文件
                // For a network file, the new state cascades to the children. Showing also makes
                // the network parent visible.
                if (item.is_show == 1) {//非显示
                    item.is_show = 0
                    childAreaList.forEach {
                        it.is_show = 0
                    }
                    //隐藏
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.gray)
                } else {
                    childAreaList.forEach {
                        it.is_show = 1
                    }
                    item.is_show = 1
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                    //显示
                    pView.setNetParentFileVisible(item.parsent_id)
                }
                //开启图层
                getEventViewModel().setVisibleInterestFileEvent.value = item
                // This runs for both hiding and showing. The fragment receives only the id, and
                // the direction is carried by the bean's is_show.
                pView.setInterestFileVisible(CacheUtil.token, item.id)
                childAreaListAdapter.notifyDataSetChanged()
            }

        }
        // Flips expended, then asks the fragment to load this item's children from the local or
        // network source, chosen by is_locate.
        holder.binding.expandMapDataBtn.setOnClickListener {
            item.expended = !item.expended
            if (item.is_locate) {
                pView.getChildAreaData(item.id)
            } else {
                pView.getNetInterestChildAreaData(item.id)
            }
        }
        holder.binding.checkBtn.setOnClickListener {
            //是区域
            if (item.is_interest) {
                // Checking an area only toggles it. Unchecking also clears the file it belongs to,
                // found by file_id.
                item.isChecked = !item.isChecked
                if (!item.isChecked) {
                    if (item.is_locate) {
                        pView.setParentFileUnCheck(item.file_id)
                    } else {
                        pView.setNetParentFileUnCheck(item.file_id)
                    }
                }
            } else {
                // For a file, the new check state is pushed down to its children by id.
                item.isChecked = !item.isChecked
                if (item.is_locate) {
                    pView.setChildCheck(item.id, item.isChecked)
                } else {
                    pView.setNetChildCheck(item.id, item.isChecked)
                }

                // Unchecking a file also clears its parent. A parsent_id of 0 skips this step.
                if (!item.isChecked) {
                    if (item.parsent_id != 0) {
                        if (item.is_locate) {
                            pView.setParentFileUnCheck(item.parsent_id)
                        } else {
                            pView.setNetParentFileUnCheck(item.parsent_id)
                        }
                    }
                }
                // Checking or unchecking a collapsed file expands it and loads its children, so
                // the cascaded state becomes visible.
                if (!item.expended) {
                    item.expended = true
                    if (item.is_locate) {
                        pView.getChildAreaData(item.id)
                    } else {
                        pView.getNetInterestChildAreaData(item.id)
                    }
                }
                childAreaListAdapter.notifyDataSetChanged()
            }
        }
        holder.binding.childAreaList.adapter = childAreaListAdapter
        // Long-press drag is turned off in shared-data mode, so the move handlers below never fire
        // there.
        holder.binding.childAreaList.isLongPressDragEnabled = !Global.isShareData()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        holder.binding.childAreaList.layoutManager = linearLayoutManager
        // Nested rows inherit isShowChecked from the parent in the loop below, so the checkbox
        // shows or hides level by level.
        if (item.isShowChecked) {
            holder.setVisible(R.id.checkBtn, true)
        } else {
            holder.setGone(R.id.checkBtn, true)
        }
        // Only an expanded item collects children. An entry is taken when its parsent_id or its
        // file_id equals item.id; with item.id 5, both {parsent_id=5} and {file_id=5} are taken. A
        // checked parent forces the child checked, but an unchecked parent leaves the child's
        // check as it was.
        if (item.expended) {
            childAreaData.forEach {
                if (item.id == it.parsent_id || item.id == it.file_id) {
                    if (item.isChecked) {
                        it.isChecked = true
                    }
                    it.isShowChecked = item.isShowChecked
                    childAreaList.add(it)
                }
            }
        }
        /**
         * 设置item拖动时状态改变监听
         */
        holder.binding.childAreaList.setOnItemStateChangedListener { viewHolder, actionState ->
            if (actionState == 0) {
                // Action state 0 is ItemTouchHelper's idle state, which is reached when the drag
                // ends. The move runs only when both holders were recorded and the row in
                // srcMoveHolder is not an area.
                if (srcMoveHolder != null && targetMoveHolder != null && !Gson().fromJson(srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(), MapInterestListBean::class.java).is_interest) {
                    // srcID is the id of the row in srcMoveHolder. targetID is the id of the row
                    // recorded by onDragFlags.
                    val srcID = Gson().fromJson(
                        srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                        MapInterestListBean::class.java
                    ).id
                    val targetID = Gson().fromJson(
                        targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                        MapInterestListBean::class.java
                    ).id
                    // The branch uses this parent row's is_locate, not the is_locate of the
                    // dragged rows.
                    if (item.is_locate) {//本地
                        //判断target是区域还是文件
                        if (Gson().fromJson(
                                targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                MapInterestListBean::class.java
                            ).is_interest
                        ) {
                            //区域移动
                            MapLocateInterestDataController.updateLocateInterestSaveFile(
                                targetID,
                                srcID
                            )
                        } else {
                            //文件移动到文件上
                            MapLocateInterestDataController.updateLocateInterestFile(
                                targetID,
                                "parsent_id",
                                srcID
                            )
                        }
                        // Reloads this item's children with the extra true flag, then confirms
                        // with a toast.
                        pView.getChildAreaData(item.id, true)
                        ToastUtils.showLong("移动完成")
                        childAreaListAdapter.notifyDataSetChanged()
                    } else {
                        // The network move also needs the parsent_id of the row in srcMoveHolder,
                        // which the fragment receives as the final argument.
                        val parentID = Gson().fromJson(
                            srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                            MapInterestListBean::class.java
                        ).parsent_id
                        //判断target是区域还是文件
                        if (Gson().fromJson(
                                targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                MapInterestListBean::class.java
                            ).is_interest
                        ) {
                            //区域移动
                            pView.moveInterest(targetID, srcID, true, parentID)
                        } else {
                            //文件移动到文件上
                            pView.moveInterestFile(targetID, srcID, true, parentID)
                        }
                    }

                    // Cleared only after a move, so a later idle state cannot repeat the same
                    // move. If the condition fails, the old holders stay set.
                    srcMoveHolder = null
                    targetMoveHolder = null
                }
            }
        }
        holder.binding.childAreaList.setOnItemMovementListener(object : OnItemMovementListener {
            // Reports UP as the swipe direction. onItemDismiss below is empty, so a completed
            // swipe has no effect on the data.
            override fun onSwipeFlags(recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?): Int {
                return ItemTouchHelper.UP
            }

            // Records the holder passed in, or null, each time drag flags are queried, and allows
            // dragging upward.
            override fun onDragFlags(recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?): Int {
                targetMoveHolder = null
                if (targetViewHolder != null) {
                    targetMoveHolder = targetViewHolder
                }
                return ItemTouchHelper.UP
            }
        })
        holder.binding.childAreaList.setOnItemMoveListener(object : OnItemMoveListener {
            // Records the holder being hovered over and returns true, which accepts every move.
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?): Boolean {
                srcMoveHolder = null
                if (targetHolder != null) {
                    srcMoveHolder = targetHolder
                }
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {

            }

        })
        // Handles taps on a child row. Only areas react, and in shared-data mode taps are ignored.
        childAreaListAdapter.setOnItemClickListener { _, _, position ->
            //分享数据不可点击
            if (Global.isShareData()) {
                return@setOnItemClickListener
            }
            //点的是区域
            if (childAreaList[position].is_interest) {
                //判断是否显示，如果显示。直接跳转到中心
                //如果隐藏，则显示，并跳转到中心
                var latLng = GeoUtil.gcj02_To_Gps84(
                    childAreaList[position].lat,
                    childAreaList[position].lng
                )
                // The stored point is first treated as GCJ-02 and converted to WGS-84. It is
                // converted back only when the current base map's crs is exactly "GCJ02", so other
                // base maps get WGS-84.
                val curBaseMap = CacheUtil.getCurrentBaseMap()
                if (curBaseMap?.crs == "GCJ02") {
                    latLng = GeoUtil.gps84_To_Gcj02(latLng.latitude, latLng.longitude)
                }
                // If either lat or lng equals 0.0, the tap does nothing beyond the conversion.
                if (childAreaList[position].lng != 0.0 && childAreaList[position].lat != 0.0) {
                    if (item.is_locate) {
                        //本地
                        MapLocateInterestDataController.setLocateInterestVisible(
                            childAreaList[position].id,
                            1
                        )
                        MapInterestController.setLocateInterestVisible(childAreaList[position].id, true)
                        getEventViewModel().setVisibleInterestEvent.value = childAreaList[position]
                        //关闭抽屉
                        getEventViewModel().hideDataManageEvent.value = true
                    } else {
                        //网络
                        if (childAreaList[position].is_show == 0) {
                            // For a hidden network area, this flag is set on the fragment before
                            // the visibility request. A network area that is already shown only
                            // closes the drawer.
                            pView.clickUserDataToMap = true
                            pView.setInterestVisible(CacheUtil.token, childAreaList[position].id, 1)
                            getEventViewModel().setVisibleInterestEvent.value = childAreaList[position]
                        } else {
                            getEventViewModel().hideDataManageEvent.value = true
                        }
                    }
                    // The map centers on the converted point for every area tap that passes the
                    // coordinate check, whether local or network.
                    MapInterestController.goToMap(
                        latLng.latitude, latLng.longitude,
                        childAreaList[position].id
                    )

                }

            }
        }
    }


}
