/*
 * Shows each UserMapBean as its name plus its id in the form (ID:42). Clicking ivCheckBtn toggles
 * the bean's isCheck flag.
 */
package com.welrivia.app.ui.adapter

import com.welrivia.app.R
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.databinding.ItemSharemapBinding
import java.util.concurrent.CopyOnWriteArrayList

class ShareUserMapListAdapter(data: CopyOnWriteArrayList<UserMapBean>) : BaseBindingAdapter<UserMapBean,ItemSharemapBinding>(data) {
    override fun convert(
        holder: BindingViewHolder<ItemSharemapBinding>,
        item: UserMapBean
    ) {
        // Holders are kept out of recycling, so each row's views stay tied to one bean.
        holder.setIsRecyclable(false)
        holder.setText(R.id.tv_mapName,item.name)
        holder.setText(R.id.tv_mapId,"(ID:"+ item.id +")")
        holder.binding.ivCheckBtn.setOnClickListener {
            // Only the bean changes here; the row is neither redrawn nor reported to the adapter.
            item.isCheck = !item.isCheck
        }
    }
}
