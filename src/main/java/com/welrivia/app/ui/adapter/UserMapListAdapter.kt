/*
 * Binds UserMapBean entries into item_usermap rows, showing each map's name and its id. A
 * batch-edit flag decides whether each row shows a checkbox mirroring the item's isCheck, and
 * setBatchEdit flips that flag and redraws every row.
 */
package com.welrivia.app.ui.adapter

import com.welrivia.app.R
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.databinding.ItemUsermapBinding

import java.util.concurrent.CopyOnWriteArrayList

class UserMapListAdapter(data: CopyOnWriteArrayList<UserMapBean>) :
    BaseBindingAdapter<UserMapBean, ItemUsermapBinding>(data) {
    /**
     * Starts false, so checkboxes stay hidden until setBatchEdit(true) is called.
     */
    private var isBatchEdit = false

    override fun convert(
        holder: BindingViewHolder<ItemUsermapBinding>,
        item: UserMapBean
    ) {
        if (isBatchEdit) {
            holder.setVisible(R.id.cb_batch_select, true)
            holder.binding.cbBatchSelect.isChecked = item!!.isCheck
        } else {
            // Only the checkbox view is unchecked; item.isCheck keeps its value and appears again
            // when batch edit is turned back on.
            holder.binding.cbBatchSelect.isChecked = false
            holder.setGone(R.id.cb_batch_select, true)
        }
        holder.setIsRecyclable(false)
        holder.setText(R.id.tv_mapName, item!!.name)
        // For example, id 42 is shown as "(ID:42)".
        holder.setText(R.id.tv_mapId, "(ID:" + item!!.id.toString() + ")")
    }

    fun setBatchEdit(isTrue: Boolean) {
        // Rebinding all rows makes convert run again with the new flag.
        isBatchEdit = isTrue
        notifyDataSetChanged()
    }



}
