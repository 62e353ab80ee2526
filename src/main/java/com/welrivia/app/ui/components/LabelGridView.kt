package com.welrivia.app.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * Grid that shows all its items at full height, for use inside a scrolling parent.
 */
class LabelGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
