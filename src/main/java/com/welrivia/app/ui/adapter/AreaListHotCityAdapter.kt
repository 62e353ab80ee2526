/*
 * Flat adapter that shows the name of each hot-city AreaBean in the item_hot_city row.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.map.AreaBean

class AreaListHotCityAdapter(data: ArrayList<AreaBean>) :
    BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_hot_city,data) {
    /**
     * Binds only the name; clicks are left to any listener set on the adapter.
     */
    override fun convert(holder: BaseViewHolder, item: AreaBean) {
        holder.setText(R.id.cityName,item.name)
    }
}
