/*
 * Lists overlay types with a switch for each one, and both reflects and edits a persisted set of
 * selected overlay ids held by CacheUtil. On bind, the stored set decides each switch's state. On
 * click, the set is read again and the item's id is added or removed to match the switch. The set
 * is then written back, and a show or hide event carrying that id is posted on eventViewModel for
 * observers.
 */
package com.welrivia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.response.ExploreTypeResponse
import com.google.android.material.switchmaterial.SwitchMaterial

class ExploreOverlyAdapter(data: ArrayList<ExploreTypeResponse>) :
    BaseQuickAdapter<ExploreTypeResponse, BaseViewHolder>(R.layout.item_overlay_child, data) {


    override fun convert(holder: BaseViewHolder, item: ExploreTypeResponse) {
        holder.setText(R.id.overlayName, item.name)
        // The set is read on every bind, so the switch shows the stored state and not whatever a
        // recycled holder last displayed.
        val selected = CacheUtil.getExploreOverlySelected()
        holder.getView<SwitchMaterial>(R.id.statusSwitch).isChecked = selected.contains(item.id)

        holder.getView<SwitchMaterial>(R.id.statusSwitch).setOnClickListener {
            // The set is read again at click time instead of reusing selected, which may be stale
            // after other switches have changed the store.
            val nowSelected = CacheUtil.getExploreOverlySelected()
            // A click listener runs after the switch has toggled, so isChecked already holds the
            // new state.
            if (holder.getView<SwitchMaterial>(R.id.statusSwitch).isChecked) {
                // The contains checks mean a click that matches the stored state leaves storage
                // untouched and posts no event. postValue delivers later on the main thread, and
                // if several posts come before delivery, only the last value arrives.
                if (!nowSelected.contains(item.id)) {
                    nowSelected.add(item.id)
                    CacheUtil.setExploreOverlySelected(nowSelected)
                    eventViewModel.exploreOverlyShowEvent.postValue(item.id)
                }
            } else {
                if (nowSelected.contains(item.id)) {
                    nowSelected.remove(item.id)
                    CacheUtil.setExploreOverlySelected(nowSelected)
                    eventViewModel.exploreOverlyHideEvent.postValue(item.id)
                }
            }
        }
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
