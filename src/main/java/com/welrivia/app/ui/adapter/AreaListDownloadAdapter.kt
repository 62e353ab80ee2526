/*
 * Builds the same area tree as AreaListAdapter, but for picking a download region. Choosing a row
 * parses its coordinates JSON and hands a DownloadMapBean with the area name to the callback, then
 * dismisses the AreaDownloadSelect popup. Child data, popup and callback are passed to every
 * nested adapter, so a choice at any depth reports through the same callback. Children are
 * filtered by parent_id only for expended rows. Clicking a child toggles it, collapses its
 * siblings and asks the popup for that child's sub-areas.
 */
package com.welrivia.app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.R
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.AreaBean
import com.welrivia.app.data.model.bean.map.DownloadMapBean
import com.welrivia.app.databinding.ItemAreaDownloadListBinding
import com.welrivia.app.ui.popup.AreaDownloadSelect
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AreaListDownloadAdapter(data: ArrayList<AreaBean>,
                      childData: ArrayList<AreaBean>,
                      parentView: AreaDownloadSelect,
                              callback: (DownloadMapBean) -> Unit) :
    BaseBindingAdapter<AreaBean, ItemAreaDownloadListBinding>(data){
    var childAreaData = childData
    private val pView = parentView
    /**
     * Every nesting level shares this one callback.
     */
    var recallBack = callback
    override fun convert(holder: BindingViewHolder<ItemAreaDownloadListBinding>, item: AreaBean) {
        // Keeps RecyclerView from reusing this holder for other positions, so each row keeps the
        // nested list built for it.
        holder.setIsRecyclable(false)
        if (item.expended) {
            holder.setImageResource(R.id.expandBtn,R.drawable.ic_down)
        }else{
            holder.setImageResource(R.id.expandBtn,R.drawable.ic_right)
        }
        holder.setText(R.id.areaName,item.name)
        holder.binding.selectAreaBtn.setOnClickListener {
            val coordinates = item.coordinates
            // Parses coordinates as a list of rings, each a list of Double arrays. For example,
            // "[[[120.1,30.2],[120.3,30.4]]]" gives one ring of two points.
            val cood =  Gson().fromJson<java.util.ArrayList<java.util.ArrayList<kotlin.Array<kotlin.Double>>>>(
                coordinates,
                object :
                    TypeToken<java.util.ArrayList<java.util.ArrayList<kotlin.Array<kotlin.Double>>>>() {}.type
            )
            recallBack(DownloadMapBean(item.name,cood))
            pView.dismiss()
        }
        val childLst = arrayListOf<AreaBean>()
        val adapter = AreaListDownloadAdapter(childLst,childAreaData,pView,recallBack)
        // Only an expended row gets its children; the others bind an empty nested list.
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

        // Opening a child closes its siblings and asks the popup for that child's sub-areas by id
        // string; closing only redraws this list.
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
