/*
 * Shows each emoji string of the list in the emojiText view of a view-binding row supplied by
 * BaseBindingAdapter.
 */
package com.welrivia.app.ui.adapter

import com.welrivia.app.R
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.databinding.ItemEmojiListBinding

class EmojiListAdapter(
    data: ArrayList<String> = arrayListOf()
) : BaseBindingAdapter<String, ItemEmojiListBinding>(data) {
    override fun convert(
        holder: BindingViewHolder<ItemEmojiListBinding>,
        item: String
    ) {
        // Marks the holder non-recyclable, so RecyclerView does not reuse this row for another
        // position.
        holder.setIsRecyclable(false)
        holder.setText(R.id.emojiText, item)
    }
}
