/*
 * Feeds an ExpandableListView with overlay categories as groups and their OverlayMapBean entries
 * as children, reading each row from overlayListData by position. Group rows show the category
 * name with a down or right arrow for the expanded or collapsed state. Each child row has a switch
 * that reflects CacheUtil's selected overlays. Flipping it checks membership, updates that
 * selection, asks MapController to show or hide the WMS layer, logs an analytics event and redraws
 * the list.
 */
package com.welrivia.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.App
import com.welrivia.app.core.event.EventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.OverlayMapBean
import com.welrivia.app.data.model.response.OverlayMapResponse
import com.welrivia.app.databinding.ItemOverlayChildBinding
import com.welrivia.app.databinding.ItemOverlayGroupBinding
import com.umeng.analytics.MobclickAgent
import java.util.concurrent.CopyOnWriteArrayList
import me.hgj.jetpackmvvm.base.appContext

/**
 * OverlayListAdapter
 */
class OverlayListAdapter(
    private var overlayListData: CopyOnWriteArrayList<OverlayMapResponse>
) : BaseExpandableListAdapter() {

    /**
     * Resolved from the App instance on first use, so the adapter can post login and pay events
     * without being handed a view model.
     */
    val eventViewModel: EventViewModel by lazy { App.eventViewModelInstance }

    override fun getGroupCount(): Int {
        return overlayListData.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return overlayListData[groupPosition].data.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return overlayListData[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return overlayListData[groupPosition].data[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return overlayListData[groupPosition].id.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Children are stored untyped and cast to OverlayMapBean here and in getChildView, so an
        // element of any other type throws ClassCastException.
        return (overlayListData[groupPosition].data[childPosition] as OverlayMapBean).id.toLong()
    }

    /**
     * Declaring stable ids means the ids from getGroupId and getChildId are expected to stay the
     * same for the same item across data changes.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Each call inflates a new group row without using convertView, and the arrow follows
        // isExpanded.
        val binding = ItemOverlayGroupBinding.inflate(LayoutInflater.from(parent?.context))
        binding.categoryName.text = overlayListData[groupPosition].name
        if(isExpanded){
            binding.statusImg.setImageResource(R.drawable.ic_down)
        }else{
            binding.statusImg.setImageResource(R.drawable.ic_right)
        }
        return binding.root
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = ItemOverlayChildBinding.inflate(LayoutInflater.from(parent?.context))
        binding.overlayName.text = (overlayListData[groupPosition].data[childPosition] as OverlayMapBean).name
        if((overlayListData[groupPosition].data[childPosition] as OverlayMapBean).vip_count == 1){
            binding.showVipTips.visibility = View.VISIBLE
        }else{
            binding.showVipTips.visibility = View.GONE
        }
        val overlayMapId = (overlayListData[groupPosition].data[childPosition] as OverlayMapBean).id
        // The switch state is set before the listener is attached, so restoring the cached state
        // does not run the toggle logic.
        binding.statusSwitch.isChecked = CacheUtil.getSelectedOverlayMap().contains(overlayListData[groupPosition].data[childPosition] as OverlayMapBean)
        binding.statusSwitch.setOnCheckedChangeListener { switchBtn, isChecked ->
            if((overlayListData[groupPosition].data[childPosition] as OverlayMapBean).vip_count == 1) {
                if(CacheUtil.getToken() == ""){
                    eventViewModel.gotoLoginViewEvent.value = true
                    binding.statusSwitch.isChecked = false
                    return@setOnCheckedChangeListener
                }
                if(CacheUtil.getUser()?.vip_type == 1 || CacheUtil.getUser()?.vip_type == 0){
                    if(!Global.appFree){
                        eventViewModel.gotoPayEvent.value = "该叠加层为会员专享功能，请升级会员后使用！"
                        binding.statusSwitch.isChecked = false
                        return@setOnCheckedChangeListener
                    }
                }
            }
            // Turning the switch on stores this overlay as selected; turning it off calls
            // removeSelectOverLayMap with no argument.
            if(isChecked){
                CacheUtil.setSelectOverlayMap(overlayListData[groupPosition].data[childPosition] as OverlayMapBean)
            }else{
                CacheUtil.removeSelectOverLayMap()
            }
            //处理地图加载显示
            MapController.wmsLayerManage(overlayListData[groupPosition].data[childPosition] as OverlayMapBean,isChecked)
            //友盟事件
            val map: MutableMap<String, Any> = HashMap()
            map["name"] = (overlayListData[groupPosition].data[childPosition] as OverlayMapBean).name
            MobclickAgent.onEventObject(appContext, "overlayon", map);
            // Redraws every row so that each switch reads the selection from CacheUtil again after
            // this change.
            notifyDataSetChanged()
        }
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
