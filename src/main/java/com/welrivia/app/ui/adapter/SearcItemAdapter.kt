/*
 * Shows each SearchBean's title in the flow_tag view of item_search_item.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.core.ext.setAdapterAnimation
import com.welrivia.app.core.util.SettingUtil
import com.welrivia.app.data.model.bean.map.SearchBean

class SearcItemAdapter(data: ArrayList<SearchBean>) :
    BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_search_item, data) {

    /**
     * The animation mode is read once, when the adapter is built, so a later change to the setting
     * leaves an existing adapter as it is.
     */
    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: SearchBean) {
        holder.setText(R.id.flow_tag, item.title)
    }
}
