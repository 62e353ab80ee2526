/*
 * Lists StreetMapBean entries by name and bracketed id, such as (ID:42), with holders kept out of
 * recycling, and marks the default entry.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.map.StreetMapBean
import java.util.concurrent.CopyOnWriteArrayList

class StreetMapListAdapter(data: CopyOnWriteArrayList<StreetMapBean>) : BaseQuickAdapter<StreetMapBean, BaseViewHolder>(R.layout.item_historymap,data) {
    private var isBatchEdit : Boolean = false
    override fun convert(holder: BaseViewHolder, item: StreetMapBean) {
        holder.setIsRecyclable(false)
        holder.setText(R.id.tv_mapName,item.name)
        holder.setText(R.id.tv_mapId,"(ID:"+ item.id +")")

        // An is_default of 1 shows the tv_isDefault marker. Any other value makes it gone, so it
        // takes no space in the row.
        if (item.is_default==1){
            holder.setVisible(R.id.tv_isDefault,true)
        }else{
            holder.setGone(R.id.tv_isDefault,true)
        }
    }
}
