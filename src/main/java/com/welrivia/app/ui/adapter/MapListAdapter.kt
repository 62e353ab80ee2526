/*
 * Lists the available maps. The map that matches the cached current base map by id gets blue text
 * and a check mark, and a tip is shown when a map's vip_count is 1.
 */
package com.welrivia.app.ui.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapBean

import java.util.ArrayList

class MapListAdapter(data: ArrayList<MapBean>) :
    BaseQuickAdapter<MapBean, BaseViewHolder>(R.layout.item_map, data) {
    override fun convert(holder: BaseViewHolder, item: MapBean) {
        holder.setText(R.id.mapName, item.name)
        // Read from the cache on every bind. When it is null, no row is marked, and every other
        // row is reset to black text so a recycled view loses an old mark.
        val baseMapBean = CacheUtil.getCurrentBaseMap()
        if (baseMapBean != null && baseMapBean.id == item.id) {
            holder.setTextColor(R.id.mapName, Color.BLUE)
            holder.setVisible(R.id.checkMap, true)
        } else {
            holder.setTextColor(R.id.mapName, Color.BLACK)
            holder.setVisible(R.id.checkMap, false)
        }
        // Only a vip_count of exactly 1 shows the tip, and any other value hides it.
        if (item.vip_count == 1){
            holder.setVisible(R.id.showVipTips,true)
        }else{
            holder.setVisible(R.id.showVipTips,false)
        }
    }

    /**
     * Both overrides only delegate to the base class.
     */
    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
