/*
 * Shows a tree of areas: each row holds a nested AreaListAdapter in childAreaList that lists its
 * sub-areas. On every bind, the row's children are filtered from the shared childAreaData by
 * parent_id, but only when the row is expended. Clicking a child toggles it, collapses its
 * siblings and asks the AreaSelect popup to load that child's sub-areas. The map button moves the
 * map to the area, logs an "areaselect" analytics event with the area name and dismisses the
 * popup.
 */
package com.welrivia.app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.AreaBean
import com.welrivia.app.databinding.ItemAreaListBinding
import com.welrivia.app.ui.popup.AreaSelect
import com.umeng.analytics.MobclickAgent

class AreaListAdapter(data: ArrayList<AreaBean>,
                      childData: ArrayList<AreaBean>,
                      parentView: AreaSelect) :
    BaseBindingAdapter<AreaBean, ItemAreaListBinding>(data){
    /**
     * The same list is passed to every nested adapter, so all levels filter from one pool of
     * sub-areas.
     */
    var childAreaData = childData
    private val pView = parentView
    override fun convert(holder: BindingViewHolder<ItemAreaListBinding>, item: AreaBean) {
        if (item.expended) {
            holder.setImageResource(R.id.expandBtn,R.drawable.ic_down)
        }else{
            holder.setImageResource(R.id.expandBtn,R.drawable.ic_right)
        }
        // Both coordinates at 0.0 count as "no position" and hide the button; (0.0, 5.0) still
        // shows it.
        if (item.lat == 0.0 && item.lng == 0.0){
            holder.setVisible(R.id.toMapBtn,false)
        }else{
            holder.setVisible(R.id.toMapBtn,true)
        }
        holder.setText(R.id.areaName,item.name)
        holder.binding.toMapBtn.setOnClickListener {
            MapController.goToTheMap(item.lng,item.lat,item.name,item.zoom,item.coordinates)
            val map = mutableMapOf<String,Any>()
            map["name"] = item.name
            MobclickAgent.onEventObject(context,"areaselect",map)
            pView.dismiss()
        }
        val childLst = arrayListOf<AreaBean>()
        // A fresh child adapter is built on every bind; for a collapsed row childLst stays empty,
        // so the nested list shows nothing.
        val adapter = AreaListAdapter(childLst,childAreaData,pView)
        if (item.expended) {
            childAreaData.forEach {
                if (item.id == it.parent_id) {
                    childLst.add(it)
                }
            }
        }

        holder.binding.childAreaList.adapter = adapter

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL

        holder.binding.childAreaList.layoutManager = layoutManager

        // Opening a child closes its siblings, so only one branch per level is open. The popup is
        // then asked for its sub-areas by id as a string, e.g. id 12 becomes "12". Closing a child
        // only redraws this nested list.
        adapter.setOnItemClickListener { _, _, i ->

            childLst[i].expended = !childLst[i].expended
            adapter.setData(childLst)
            if (childLst[i].expended) {
                childLst.forEach {
                    if (it != childLst[i]) {
                        it.expended = false
                    }
                }
                pView.getChildAreaData("${childLst[i].id}")
            }else{
                adapter.notifyDataSetChanged()
            }
        }
    }
}
