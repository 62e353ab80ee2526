/*
 * Renders each marker icon set as a titled row holding a nested list of its icons, and turns an
 * icon tap into a marker change event. The set named 图标集1 has its member tip hidden, and its taps
 * go straight to changeCollectionPointMarkerEvent. Taps in any other set first need a non-empty
 * token and then pass a membership check before the same event is posted.
 */
package com.welrivia.app.ui.adapter

import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MarkerIconBean
import com.welrivia.app.databinding.ItemMarkerIconListBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class MarkerIconListAdapter(data: ArrayList<MarkerIconBean>) : BaseBindingAdapter<MarkerIconBean, ItemMarkerIconListBinding>(data) {

    override fun convert(holder: BindingViewHolder<ItemMarkerIconListBinding>, item: MarkerIconBean) {
        holder.setText(R.id.markerIcontitle,item.name)
        if(item.name != "图标集1"){
            holder.setVisible(R.id.showVipTips,true)
        }else{
            holder.setGone(R.id.showVipTips,true)
        }
        // Flexbox places the icons in a row that starts at the leading edge.
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.FLEX_START
        // A new child adapter is built on every bind, so the nested list shows this set's icons
        // and not those of a reused row.
        val childAdapter by lazy { MarkerIconItemAdapter(arrayListOf()) }
        holder.binding.childMarkerIconList.init(manager,childAdapter, false)
        // item.data must not be null here, because a null list throws before the click listener is
        // attached.
        childAdapter.data = item.data!!
        childAdapter.notifyDataSetChanged()
        childAdapter.setOnItemClickListener { adapter, view, position ->
            if(item.name == "图标集1"){
                eventViewModel.changeCollectionPointMarkerEvent.value = item.data!![position]
            }else{
                if(CacheUtil.getToken() == ""){
                    eventViewModel.gotoLoginViewEvent.value = true
                    return@setOnItemClickListener
                }
                // Only a vip_type of 0 or 1 is blocked, and only while Global.appFree is false; a
                // null user or any other vip_type gets the icon.
                if(CacheUtil.getUser()?.vip_type == 1 || CacheUtil.getUser()?.vip_type == 0){
                    if(!Global.appFree){
                        eventViewModel.gotoPayEvent.value = "该图标为会员专享，请升级会员后使用！"
                        return@setOnItemClickListener
                    }
                }
                eventViewModel.changeCollectionPointMarkerEvent.value = item.data!![position]
            }
        }
    }
}
