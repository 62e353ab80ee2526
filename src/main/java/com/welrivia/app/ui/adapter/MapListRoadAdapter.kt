/*
 * Binds each road map to an item_map row: the name, blue text and a visible check mark for the
 * entry whose id matches the cached current road map, and a member tip when vip_count is 1.
 */
package com.welrivia.app.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapBean

class MapListRoadAdapter(data: ArrayList<MapBean>) : BaseQuickAdapter<MapBean, BaseViewHolder>(R.layout.item_map, data) {

    override fun convert(holder: BaseViewHolder, item: MapBean) {
       holder.setText(R.id.mapName,item.name)
        // Both branches set colour and check visibility so a reused row never keeps another
        // entry's highlight.
        if(CacheUtil.getCurrentRoadMap()?.id == item.id){
            holder.setTextColor(R.id.mapName,Color.BLUE)
            holder.setVisible(R.id.checkMap,true)
        }else{
            holder.setTextColor(R.id.mapName,Color.BLACK)
            holder.setVisible(R.id.checkMap,false)
        }
        if(item.vip_count == 1){
            holder.setVisible(R.id.showVipTips,true)
        }else{
            holder.setVisible(R.id.showVipTips,false)
        }
    }
}
