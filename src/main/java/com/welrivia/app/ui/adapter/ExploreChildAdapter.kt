/*
 * Renders ExploreTypeResponse entries as single text rows from item_explore_child_type. The name
 * is coloured #2196F3 when the item's is_select flag is set and black otherwise. Selection lives
 * in the data objects, so a caller changes is_select and then notifies the adapter to update the
 * colours.
 */
package com.welrivia.app.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.response.ExploreTypeResponse

class ExploreChildAdapter(data: ArrayList<ExploreTypeResponse>) :
    BaseQuickAdapter<ExploreTypeResponse, BaseViewHolder>(R.layout.item_explore_child_type, data) {


    override fun convert(holder: BaseViewHolder, item: ExploreTypeResponse) {
        holder.setText(R.id.explore_child_type, item.name)
        // Both colours are set explicitly because a recycled holder keeps the text colour of its
        // previous item.
        if (item.is_select) {
            holder.getView<TextView>(R.id.explore_child_type)
                .setTextColor(Color.parseColor("#2196F3"))
        } else {
            holder.getView<TextView>(R.id.explore_child_type).setTextColor(Color.parseColor("#000000"))
        }
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
