/*
 * Lists SearchAddressRenderBean entries with a name line and an address line. The animation mode
 * comes from SettingUtil and is read when the adapter is built.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.core.ext.setAdapterAnimation
import com.welrivia.app.core.util.SettingUtil
import com.welrivia.app.data.model.bean.map.SearchAddressRenderBean

class SearchAddressListAdapter(data:ArrayList<SearchAddressRenderBean>, isSearchRouteAddress: Boolean = false) : BaseQuickAdapter<SearchAddressRenderBean, BaseViewHolder>(R.layout.item_search_address,data) {

    /**
     * Fixed at construction. When it is true, every bound row hides its goToSearchPlace view.
     */
    private val isSearchRoute: Boolean = isSearchRouteAddress

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: SearchAddressRenderBean) {
        // Only route mode touches goToSearchPlace; otherwise the view keeps the visibility set in
        // the layout.
        if (isSearchRoute){
            holder.setVisible(R.id.goToSearchPlace,false)
        }
        holder.setText(R.id.tv_address,item.name)
        holder.setText(R.id.tv_address_describe,item.address)
    }

    /**
     * This override and getItemCount below only delegate to BaseQuickAdapter and change no
     * behaviour.
     */
    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }


    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
