/*
 * Lists network data files by name in the item_map_data_path row layout, the same row that
 * MapMeasurePathAdapter uses, with one row for each MapDataFileListBean.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.map.MapDataFileListBean

/**
 * 地图网路路径
 */
class MapNetDataPathAdapter(data:ArrayList<MapDataFileListBean>) : BaseQuickAdapter<MapDataFileListBean, BaseViewHolder>(R.layout.item_map_data_path,data) {

    override fun convert(holder: BaseViewHolder, item: MapDataFileListBean) {
        holder.setText(R.id.fileName,item.name)
    }
}
