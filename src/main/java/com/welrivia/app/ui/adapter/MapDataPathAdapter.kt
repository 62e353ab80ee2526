/*
 * Binds each MapDataListBean to an item_map_data_path row showing only its title.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.map.MapDataListBean

/**
 * 加载轨迹文件目录
 */
class MapDataPathAdapter(data: ArrayList<MapDataListBean>) :
    BaseQuickAdapter<MapDataListBean, BaseViewHolder>(R.layout.item_map_data_path, data) {
    /**
     * Only title is bound, and no click handling is set here.
     */
    override fun convert(holder: BaseViewHolder, item: MapDataListBean) {

        holder.setText(R.id.fileName, item.title)
    }

}
