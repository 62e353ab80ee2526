package com.welrivia.app.core.weight.adpter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list item holder that keeps the item's view binding. */
open class BindingViewHolder<B : ViewBinding>(val binding: B) : BaseViewHolder(binding.root)
