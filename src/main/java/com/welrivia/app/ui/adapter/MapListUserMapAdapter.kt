/*
 * Binds user-defined maps to item_map_zdy rows, putting each name on a blue rounded background
 * when its id equals the cached current base map's id and on a black one otherwise.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.UserMapBean
import java.util.concurrent.CopyOnWriteArrayList

class MapListUserMapAdapter(data: CopyOnWriteArrayList<UserMapBean>) : BaseQuickAdapter<UserMapBean, BaseViewHolder>(R.layout.item_map_zdy, data) {

    override fun convert(holder: BaseViewHolder, item: UserMapBean) {
        holder.setText(R.id.mapName,item.name)
        // This compares against the base map, not the road map that MapListRoadAdapter checks.
        if(CacheUtil.getCurrentBaseMap()?.id == item.id){
            holder.setBackgroundResource(R.id.mapName, R.drawable.shape_blue_round_alpha)
        }else{
            holder.setBackgroundResource(R.id.mapName, R.drawable.shape_black_round_alpha)
        }
    }
}
