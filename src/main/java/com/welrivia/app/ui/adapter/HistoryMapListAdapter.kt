/*
 * Shows saved history maps with their name, ID and a default badge. It also supports a batch-edit
 * mode that reveals a selection checkbox on each row. setBatchEdit flips the mode and rebinds
 * every row, and each bind reads the checkbox state from the item's isCheck field.
 */
package com.welrivia.app.ui.adapter

import android.view.View
import com.welrivia.app.R
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.databinding.ItemHistorymapBinding
import java.util.concurrent.CopyOnWriteArrayList

class HistoryMapListAdapter(data: CopyOnWriteArrayList<HistoryMapBean>) :
    BaseBindingAdapter<HistoryMapBean, ItemHistorymapBinding>(data) {
    //是否启动批量编辑模式
    private var isBatchEdit = false
    override fun convert(holder: BindingViewHolder<ItemHistorymapBinding>, item: HistoryMapBean) {

        if (isBatchEdit) {
            holder.setVisible(R.id.cb_batch_select, true)
            holder.binding.cbBatchSelect.isChecked = item.isCheck//选中
        } else {
            holder.binding.cbBatchSelect.isChecked = false
            holder.setGone(R.id.cb_batch_select, true)
        }
        // Holders of this adapter are marked not recyclable, so each row keeps its own views.
        holder.setIsRecyclable(false)
        holder.setText(R.id.tv_mapName, item.name)
        holder.setText(R.id.tv_mapId, "(ID:${item.id})")
        // 判断是否默认
        if (item.is_default == 1) {
            holder.binding.tvIsDefault.visibility = View.VISIBLE
        } else {
            holder.binding.tvIsDefault.visibility = View.GONE
        }
    }

    /**
     * notifyDataSetChanged is used because the mode affects every row, not a single item.
     */
    fun setBatchEdit(isTrue: Boolean) {
        isBatchEdit = isTrue
        notifyDataSetChanged()
    }

}
