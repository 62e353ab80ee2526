/*
 * Binds each MapInterestListBean into the shared item_map_data_path layout, writing only its title
 * into fileName. Nothing else on the row is set here.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.map.MapInterestListBean

import java.util.ArrayList

class MapInterestPathAdapter(data: ArrayList<MapInterestListBean>) :
    BaseQuickAdapter<MapInterestListBean, BaseViewHolder>(
        R.layout.item_map_data_path,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: MapInterestListBean) {
        holder.setText(R.id.fileName, item.title)
    }
}
