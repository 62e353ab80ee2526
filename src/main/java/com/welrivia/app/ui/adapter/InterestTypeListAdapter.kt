/*
 * Binds each group of interest types as a heading plus a nested, wrapping list of type chips.
 * Every bind creates a fresh FlexboxLayoutManager and child adapter, so no row shares them with
 * another. A chip tap posts the chosen MapInterestTypeBean to changeInterestTypeEvent.
 */
package com.welrivia.app.ui.adapter

import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.MapInterestTypeListBean
import com.welrivia.app.databinding.ItemInterestTypeListBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class InterestTypeListAdapter(data: ArrayList<MapInterestTypeListBean>) : BaseBindingAdapter<MapInterestTypeListBean, ItemInterestTypeListBinding>(data){
    override fun convert(holder: BindingViewHolder<ItemInterestTypeListBinding>, item: MapInterestTypeListBean) {
        holder.setText(R.id.markerIcontitle,item.text)

        val manager = FlexboxLayoutManager(context).apply {
            this.flexDirection = FlexDirection.ROW
            this.justifyContent = JustifyContent.FLEX_START
        }

        // This lazy is a local delegate that is initialised on its first use just below, so each
        // bind still builds a new adapter.
        val childAdapter: InterestTpeListItemAdapter by lazy {
            InterestTpeListItemAdapter(arrayListOf())
        }
        holder.binding.childMarkerIconList.init(manager,childAdapter,false)
        // The child's data is item.list itself, and the notify call redraws it after the swap. The
        // click position therefore indexes straight into item.list.
        childAdapter.data = item.list
        childAdapter.notifyDataSetChanged()
        childAdapter.setOnItemClickListener { adapter, view, position ->
            eventViewModel.changeInterestTypeEvent.value = item.list[position]
        }
    }
}
