/*
 * Binds rows of a tree of map drawing folders and drawn-road tracks. Each row shows a title, a
 * count for folders, a visibility eye and a check box, and holds its own nested list of children.
 * Every bind builds a new child adapter of this same class that shares the childAreaData pool and
 * the host fragment, and fills it from that pool when the row is expanded, so the tree renders
 * recursively. Local items (is_locate) are written through MapLocateDrawRoadDataController and
 * MapDrawRoadController, while network items go through fragment methods that take
 * CacheUtil.token. Changes are also posted on eventViewModel, and a drag inside a child list
 * reparents the dragged item under the folder it is dropped on.
 */
package com.welrivia.app.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.databinding.ItemMapDataBinding
import com.welrivia.app.ui.fragment.mapdata.LeftManageDrawRoadFragment
import com.google.gson.Gson
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener

/**
 * Takes the rows for this level, the flat pool of every loaded child row, and the fragment that
 * loads children, persists changes and spreads check state to parents and children.
 */
class MapDataDrawRoadListAdapter(data : ArrayList<MapDataDrawRoadListBean>,childData : ArrayList<MapDataDrawRoadListBean>,parentView : LeftManageDrawRoadFragment) : BaseBindingAdapter<MapDataDrawRoadListBean,ItemMapDataBinding>(data){
    /**
     * The pool is handed to each nested adapter built in convert, so every level filters its
     * children from the same list.
     */
    var childAreaData = childData
    private var pView = parentView
    /**
     * Holds the targetHolder from the latest onItemMove, which is the row the dragged item is
     * over; the idle handler reads it as the drop folder.
     */
    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    /**
     * Holds the holder passed to onDragFlags, which is the row being dragged; the idle handler
     * reads its id as the item to move.
     */
    private var targetMoveHolder: RecyclerView.ViewHolder? = null

    /**
     * Rebinds everything from the bean on each call, because holders are recycled and row state
     * lives only in the bean.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BindingViewHolder<ItemMapDataBinding>,
        item: MapDataDrawRoadListBean
    ) {
        holder.setText(R.id.fileName,item.title)
        // Stores the whole bean as JSON in the dataText view, so the drag handler can rebuild a
        // row's bean from nothing but its ViewHolder.
        holder.setText(R.id.dataText,Gson().toJson(item))
        // Folders show a count in brackets, an arrow that points down when expanded and right
        // otherwise, and an editor button; tracks hide all three and use the line icon.
        if (!item.is_drawroad){
            holder.setText(R.id.fileCount,"(${item.count})")
            holder.setVisible(R.id.fileCount,true)
            holder.setVisible(R.id.expandMapDataBtn,true)
            holder.setVisible(R.id.editorBtn,true)
            if (item.expended){
                holder.setImageResource(R.id.expandMapDataBtn,R.drawable.ic_down)                //文件夹向下箭头
            }else{
                holder.setImageResource(R.id.expandMapDataBtn, R.drawable.ic_right)          //文件夹右箭头

            }
            Glide.with(context).load(R.drawable.ic_file_img).
            transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.binding.fileImg)                            //显示图片
        }else{
            holder.setVisible(R.id.fileCount,false)
            holder.setVisible(R.id.expandMapDataBtn,false)
            holder.setVisible(R.id.editorBtn,false)
            // Resource id 0 clears the arrow image, so a holder reused from a folder row shows no
            // stale arrow.
            holder.setImageResource(R.id.expandMapDataBtn,0)
            Glide.with(context).load(R.drawable.ic_linestring).
            transition(DrawableTransitionOptions.withCrossFade(500))                                        //显示线图片
                .into(holder.binding.fileImg)
        }

        // The check box is reset from the bean each bind, so it never keeps the state of the row
        // the holder showed before.
        holder.binding.checkBtn.isChecked = item.isChecked

        if (item.is_show == 1){
            holder.setImageResource(R.id.is_show,R.drawable.ic_eye_show)                            //显示小眼睛
            holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(context,
                R.color.colorPrimary
            )
        }else{
            holder.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)                        //关闭小眼睛
            holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(context,R.color.gray)
        }

        // Starts empty and is filled further down only when the row is expanded; the click
        // handlers below capture this same list, so by the time they run it holds the loaded
        // children.
        val list = arrayListOf<MapDataDrawRoadListBean>()

        // A new nested adapter per bind, sharing the pool and fragment, so a folder's children
        // render with this same row layout and logic.
        var adapter =
            MapDataDrawRoadListAdapter(list, childAreaData, pView)

        // Posts the folder itself so whoever observes manageDrawRoadFileEvent can open it, after
        // setting the global editorFileType.
        holder.binding.editorBtn.setOnClickListener {
            // 进入该文件夹
            Global.editorFileType = 3
            eventViewModel.manageDrawRoadFileEvent.value = item
        }

        // In share mode the eye and editor buttons are removed; drag and child clicks are disabled
        // further down as well.
        if (Global.isShareData){
            holder.setGone(R.id.is_show,true)
            holder.setGone(R.id.editorBtn,true)
        }
        // Flips is_show between 1 and 0 and updates the icon and tint directly, without a rebind.
        // The change is saved by one of four paths, chosen by is_drawroad and is_locate.
        holder.binding.isShow.setOnClickListener{
            if (item.is_drawroad){
                if (item.is_locate){
                    if (item.is_show == 1){
                        item.is_show = 0                                    //重置状态
                        holder.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)        //设置小眼睛
                        holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(
                            context, R.color.gray)
                        // A local track stores the flag as an int and switches its map layer with
                        // a boolean; only the switch to visible posts setVisibleDrawRoadEvent.
                        MapLocateDrawRoadDataController.setLocateDrawRoadVisible(item.id,0)
                        MapDrawRoadController.setLocateDrawRoadVisible(item.id,false)
                    }else{
                        item.is_show = 1                                //重置状态
                        holder.setImageResource(R.id.is_show,R.drawable.ic_eye_show)            //设置小眼睛
                        holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(context
                            , R.color.colorPrimary)
                        MapLocateDrawRoadDataController.setLocateDrawRoadVisible(item.id,1)
                        MapDrawRoadController.setLocateDrawRoadVisible(item.id,true)
                        eventViewModel.setVisibleDrawRoadEvent.value = item
                        adapter.notifyDataSetChanged()
                    }
                }else{
                    if (item.is_show == 1){
                        item.is_show = 0                                           //重置状态
                        holder.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)        //设置小眼睛
                        holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(context,
                            R.color.gray
                        )
                        // A network track is saved through the fragment with the cached token, and
                        // this branch makes no map controller call.
                        pView.setDrawRoadVisible(CacheUtil.token,item.id,0)
                    }else{
                        item.is_show = 1                                //重置状态
                        holder.setImageResource(R.id.is_show,R.drawable.ic_eye_show)            //设置小眼睛
                        holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(context,
                            R.color.colorPrimary
                        )
                        pView.setDrawRoadVisible(CacheUtil.token,item.id,1)
                        eventViewModel.setVisibleDrawRoadEvent.value = item
                        adapter.notifyDataSetChanged()
                    }
                }
            }else{
                // Folder toggles cascade only to rows in list, meaning children currently loaded
                // in the expanded nested list; for example, hiding a folder with two expanded
                // tracks sets all three is_show to 0.
                if (item.is_locate){
                    if (item.is_show == 1){
                        //将此文件以及以下的文件状态取反
                        item.is_show = 0
                        for (i in list){
                            i.is_show = 0
                        }
                        holder.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)        //设置小眼睛
                        holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(context,
                            R.color.gray
                        )
                        // A local folder saves its new flag by id; turning it visible also asks
                        // the fragment to make its parent folder visible.
                        MapLocateDrawRoadDataController.setLocateFileDrawRoadVisilbe(item.id,0)
                    }else{
                        //将此文件以及以下的文件状态取反
                        for (i in list){
                            i.is_show = 1
                        }
                        item.is_show = 1
                        //修改数据库数据
                        MapLocateDrawRoadDataController.setLocateFileDrawRoadVisilbe(item.id,1)
                        holder.setImageResource(R.id.is_show,R.drawable.ic_eye_show)            //设置小眼睛
                        holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(context,
                            R.color.colorPrimary
                        )

                        //设置父级文件可见
                        pView.setParentFileVisible(item.parsent_id)

                    }
                    // Both directions post the folder and refresh the nested list, so the
                    // children's eyes redraw with the cascaded value.
                    eventViewModel.setVisibleDrawRoadFileEvent.value = item
                    adapter.notifyDataSetChanged()

                }else{
                    // A network folder has no per-direction save call; after the toggle a single
                    // setDrawRoadFileVisible call is made, and turning it visible also makes its
                    // network parent visible.
                    if (item.is_show == 1){
                        //将此文件以及以下的文件状态取反
                        item.is_show = 0
                        for (i in list){
                            i.is_show = 0
                        }
                        holder.setImageResource(R.id.is_show,R.drawable.ic_eye_not_show)        //设置小眼睛
                        holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(context,
                            R.color.gray
                        )
                    }else{
                        //将此文件以及以下的文件状态取反
                        for (i in list){
                            i.is_show = 1
                        }
                        item.is_show = 1
                        holder.setImageResource(R.id.is_show,R.drawable.ic_eye_show)            //设置小眼睛
                        holder.binding.isShow.imageTintList =  AppCompatResources.getColorStateList(context,
                            R.color.colorPrimary
                        )

                        //设置父级文件可见
                        pView.setNetParentFileVisible(item.parsent_id)

                    }

                    eventViewModel.setVisibleDrawRoadFileEvent.value = item
                    pView.setDrawRoadFileVisible(CacheUtil.token,item.id)
                    adapter.notifyDataSetChanged()
                }


            }

        }

        // Toggles the bean's isChecked; the check box view updates itself, and nested rows pick up
        // changes on refresh.
        holder.binding.checkBtn.setOnClickListener{
            if (item.is_drawroad) { // 轨迹点击
                item.isChecked = !item.isChecked
                if (!item.isChecked){
                    if (item.is_locate){
                        // An unchecked track clears its containing folder, found by file_id,
                        // through the local or network fragment method.
                        pView.setParentFileUnCheck(item.file_id)
                    }else{
                        pView.setNetParentFileUnCheck(item.file_id)
                    }
                }
            } else { // 文件夹点击
                // A folder pushes its new check state to its children by id through the fragment,
                // using the local or network variant.
                item.isChecked = !item.isChecked
                if (item.is_locate) {
                    pView.setChildCheck(item.id,item.isChecked)
                } else {
                    pView.setNetChildCheck(item.id,item.isChecked)
                }
                // An unchecked folder also clears its parent folder, except when parsent_id is 0.
                if (!item.isChecked){
                    if (item.parsent_id != 0){
                        if (item.is_locate){
                            pView.setParentFileUnCheck(item.parsent_id)
                        }else{
                            pView.setNetParentFileUnCheck(item.parsent_id)
                        }
                    }
                }

                // Checking or unchecking a collapsed folder expands it and loads its children, so
                // the new state can be seen on them.
                if (!item.expended) {
                    item.expended = true
                    if (item.is_locate) {
                        pView.getChildAreaData(item.id)
                    } else {
                        pView.getNetDrawRoadChildAreaData(item.id)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

        // Whether the check box appears comes from isShowChecked; setGone removes it from layout
        // rather than only hiding it.
        if (item.isShowChecked){
            holder.setVisible(R.id.checkBtn,true)
        }else{
            holder.setGone(R.id.checkBtn,true)
        }

        // Toggles expended and asks the fragment for the children in both directions; the arrow
        // and nested list follow on the next bind, which reads expended.
        holder.binding.expandMapDataBtn.setOnClickListener{
            //点击进行展开
            item.expended = !item.expended
            if (item.is_locate){
                pView.getChildAreaData(item.id)
            }else{
                pView.getNetDrawRoadChildAreaData(item.id)
            }

        }
        // Attached before list is filled below; the loop adds to the same list object, so the
        // adapter sees the children.
        holder.binding.childAreaList.adapter = adapter

        //设置当前为拖动模式
        holder.binding.childAreaList.setLongPressDragEnabled(!Global.isShareData)

        // A fresh vertical layout manager is made per bind, since one instance cannot serve two
        // RecyclerViews.
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        holder.binding.childAreaList.layoutManager = manager

        // Takes pool entries whose parsent_id matches this folder's id (subfolders) or whose
        // file_id matches it (tracks); with id 5, entries {parsent_id 5} and {file_id 5} join, and
        // {parsent_id 3} does not.
        if (item.expended){
            for (i in childAreaData){
                // A checked parent forces its children checked but an unchecked one leaves their
                // own flag, while isShowChecked is always copied down.
                if (item.id == i.parsent_id || item.id == i.file_id){
                    if (item.isChecked){
                        i.isChecked = true
                    }
                    i.isShowChecked = item.isShowChecked
                    list.add(i)
                }
            }
        }



        // The drop is applied only when the drag ends, using the two holders recorded by
        // onDragFlags and onItemMove.
        holder.binding.childAreaList.setOnItemStateChangedListener { myViewHolder, actionState ->
            // 拖拽结束（闲置状态）时，根据保存的拖拽对象更新位置，然后清除保存的拖拽对象。
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                if (srcMoveHolder != null && targetMoveHolder != null){
                    // Acts only when the row the drag ended over is a folder; dropping onto a
                    // track does nothing.
                    if (srcMoveHolder != null && !Gson().fromJson((srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText)).text.toString(),MapDataDrawRoadListBean::class.java).is_drawroad){
                        val src = Gson().fromJson((srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText)).text.toString(),MapDataDrawRoadListBean::class.java).id
                        // src is the drop folder's id and target is the dragged item's id.
                        val target = Gson().fromJson((targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText)).text.toString(),MapDataDrawRoadListBean::class.java).id
                        //获取拖动前父级文件夹的父级id
                        var parentID = -1
                        //修改移动中文件的id

                        if (item.is_locate){
                            //本地文件
                            if (Gson().fromJson((targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText)).text.toString(),MapDataDrawRoadListBean::class.java).is_drawroad){
                                // A dragged local track is saved into the folder src, while a
                                // dragged local folder gets src written into its parsent_id
                                // column.
                                MapLocateDrawRoadDataController.updateLocateDrawRoadSaveFile(target,src)
                            }     else{
                                MapLocateDrawRoadDataController.updateLocateDrawRoadFile(target,"parsent_id",src)
                            }
                            // Reloads this folder's children, with true as the second argument,
                            // before showing the "move finished" toast.
                            pView.getChildAreaData(item.id,true)
                            ToastUtils.showLong("移动完成")

                        } else {
                            //网络文件
                            parentID = Gson().fromJson((srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText)).text.toString(),MapDataDrawRoadListBean::class.java).parsent_id
                            // For network items the fragment moves a track or a folder, given the
                            // parsent_id of the drop folder as parentID.
                            if (Gson().fromJson((targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText)).text.toString(),MapDataDrawRoadListBean::class.java).is_drawroad){
                                pView.moveDrawRoad(target,src,true,parentID)

                            }else{
                                pView.moveDrawRoadFile(target,src,true,parentID)
                            }

                        }

                    }
                    // Both holders are cleared after every idle where both were set, even if
                    // nothing moved, so the next drag starts fresh.
                    srcMoveHolder = null
                    //停止拖动
                    targetMoveHolder = null
                }

            }
        }

        // onDragFlags resets targetMoveHolder first, so a null argument leaves it null, and
        // returns the same fixed flag value as onSwipeFlags.
        holder.binding.childAreaList.setOnItemMovementListener(object : OnItemMovementListener {
            override fun onDragFlags(
                recyclerView: RecyclerView,
                targetViewHolder: RecyclerView.ViewHolder?
            ): Int {
                targetMoveHolder = null
                if (targetViewHolder != null) {
                    targetMoveHolder = targetViewHolder
                }

                return 1  // 拖拽标志。
            }

            override fun onSwipeFlags(
                recyclerView: RecyclerView, // 当前RecyclerView。
                targetViewHolder: RecyclerView.ViewHolder?
            ): Int {
                // 滑动标识。
                return 1
            }
        })

        // onItemMove stores targetHolder into srcMoveHolder and returns true, telling the library
        // the move was accepted; onItemDismiss ignores swipes.
        holder.binding.childAreaList.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?
            ): Boolean {
                srcMoveHolder = null
                if (targetHolder != null) {
                    srcMoveHolder = targetHolder
                }

                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
            }
        })

        // Tapping a nested row does nothing in share mode or on a folder; only tracks react.
        adapter.setOnItemClickListener { adapter, view, position ->

            if (Global.isShareData){
                return@setOnItemClickListener
            }
            if (list[position].is_drawroad){
                // A hidden track is first made visible: a local one through both controllers, with
                // the data panel hidden; a network one through the fragment, with
                // setClickUserDataToMap(true).
                if (list[position].is_show == 0){          //未点击由关闭->显示
                    list[position].is_show = 1
                    if (list[position].is_locate){
                        MapLocateDrawRoadDataController.setLocateDrawRoadVisible(list[position].id,1)
                        MapDrawRoadController.setLocateDrawRoadVisible(list[position].id,true)   //设置定位文件
                        eventViewModel.setVisibleDrawRoadEvent.value = list[position]
                        eventViewModel.hideDataManageEvent.value = true
                    }else{
                        pView.setClickUserDataToMap(true)
                        pView.setDrawRoadVisible(CacheUtil.token,list[position].id,1)
                        eventViewModel.setVisibleDrawRoadEvent.value = list[position]
                    }

                }else{
                    //已经显示状态，直接打开
                    eventViewModel.hideDataManageEvent.value= true
                }
                // Reached for both hidden and visible tracks, so a tap always ends by going to the
                // map for the local or network kind.
                MapDrawRoadController.goToMap(list[position].is_locate)

            }

        }


    }

}
