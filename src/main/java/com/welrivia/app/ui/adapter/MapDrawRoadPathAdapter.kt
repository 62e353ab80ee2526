/*
 * Binds each MapDataDrawRoadListBean into the item_map_data_path layout, writing only its title
 * into fileName. No click handling or other fields are set here.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean

import java.util.ArrayList

class MapDrawRoadPathAdapter(data: ArrayList<MapDataDrawRoadListBean>) :
    BaseQuickAdapter<MapDataDrawRoadListBean, BaseViewHolder>(
        R.layout.item_map_data_path,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: MapDataDrawRoadListBean) {
        holder.setText(R.id.fileName, item.title)
    }
}
