/*
 * Shows each measurement entry's title in the item_map_data_path row layout, with one row for each
 * MapMeasureListBean in the backing list.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.map.MapMeasureListBean

/**
 * 地图测量路径
 */
class MapMeasurePathAdapter(data:ArrayList<MapMeasureListBean>) : BaseQuickAdapter<MapMeasureListBean, BaseViewHolder>(R.layout.item_map_data_path,data) {

    override fun convert(holder: BaseViewHolder, item: MapMeasureListBean) {
        holder.setText(R.id.fileName,item.title)
    }
}
