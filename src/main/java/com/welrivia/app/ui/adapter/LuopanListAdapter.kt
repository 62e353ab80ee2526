/*
 * Binds each LuopanBean row with its title, an image, a VIP tip and a delete button whose tap
 * posts the bean's id to deleteLuopanEvent. An id of 0 shows a fixed drawable instead of item.img,
 * and a non-zero user_id reveals the delete button.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.LuopanBean
import com.welrivia.app.databinding.ItemLuopanBinding

class LuopanListAdapter(data: ArrayList<LuopanBean>): BaseBindingAdapter<LuopanBean, ItemLuopanBinding>(data){
    override fun convert(holder: BindingViewHolder<ItemLuopanBinding>, item: LuopanBean) {
        // Marks the holder non-recyclable, so this row's view is not reused for another item. The
        // delete button below is only ever made visible, never hidden.
        holder.setIsRecyclable(false)
        holder.setText(R.id.luopanTitle,item.title)
        if (item.id != 0){
            Glide.with(context).load(item.img).transition(DrawableTransitionOptions.withCrossFade(500)).into(
                    holder.getView<ImageView>(R.id.luopanImg)
            )
        }else{
            Glide.with(context).load(R.drawable.ic_im_conversation_add).transition(DrawableTransitionOptions.withCrossFade(500)).into(
                    holder.getView<ImageView>(R.id.luopanImg)
            )
        }
        if (item.user_id != 0){
            holder.setVisible(R.id.deleteLuopan,true)
        }
        // The VIP tip is set in both directions: is_vip must equal 1 exactly to show it, and any
        // other value hides it.
        if (item.is_vip == 1){
            holder.setVisible(R.id.showVipTips,true)
        }else{
            holder.setVisible(R.id.showVipTips,false)
        }
        holder.binding.deleteLuopan.setOnClickListener {
            eventViewModel.deleteLuopanEvent.value = item.id
        }
    }
}
