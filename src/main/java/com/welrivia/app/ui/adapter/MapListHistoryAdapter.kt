/*
 * Lists history maps by name. The entry whose is_default equals 1 gets a blue rounded background,
 * and every other entry gets a black one.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.map.HistoryMapBean

import java.util.concurrent.CopyOnWriteArrayList

class MapListHistoryAdapter(data: CopyOnWriteArrayList<HistoryMapBean>) :
    BaseQuickAdapter<HistoryMapBean, BaseViewHolder>(
        R.layout.item_map_history,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: HistoryMapBean) {
        holder.setText(R.id.mapName, item.name)
        // Both branches set a background, so a recycled view never keeps the previous entry's
        // blue.
        if (item.is_default == 1) {
            holder.setBackgroundResource(R.id.mapName, R.drawable.shape_blue_round_alpha)
        } else {
            holder.setBackgroundResource(R.id.mapName, R.drawable.shape_black_round_alpha)
        }
    }
}
