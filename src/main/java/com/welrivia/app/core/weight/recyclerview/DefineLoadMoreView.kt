/*
 * A footer for a paged SwipeRecyclerView that shows one of four states and, when tapped, asks a
 * stored listener for the next page. The list drives it through onLoading, onLoadFinish,
 * onWaitToLoadMore and onLoadError. Each of these sets the footer's own visibility, the spinner
 * and the message. onWaitToLoadMore also captures the listener that onClick calls later. onClick
 * reads the current state back from the message text and the spinner's visibility, not from a
 * separate field, so the texts set here and the check in onClick must stay in step.
 */
package com.welrivia.app.core.weight.recyclerview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.welrivia.app.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * The footer of a list that loads page by page: loading, the end of the data, an error, or (tappable)
 * "load more".
 */
class DefineLoadMoreView(context: Context) : LinearLayout(context), SwipeRecyclerView.LoadMoreView,
    View.OnClickListener {

    private val loadingView: ProgressBar

    private val mTvMessage: TextView

    private var mLoadMoreListener: SwipeRecyclerView.LoadMoreListener? = null

    /**
     * Lets a caller supply the listener before the list hands one over through onWaitToLoadMore.
     */
    fun setmLoadMoreListener(mLoadMoreListener: SwipeRecyclerView.LoadMoreListener) {
        this.mLoadMoreListener = mLoadMoreListener
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        // Hidden until the list reports its first state.
        visibility = View.GONE
        // 36 dp converted to pixels and rounded by adding 0.5 before truncating: at density 2.0
        // this gives 72.5, so 72 px.
        minimumHeight = (resources.displayMetrics.density * 36 + 0.5).toInt()
        View.inflate(context, R.layout.layout_fotter_loadmore, this)
        loadingView = findViewById(R.id.loading_view)
        mTvMessage = findViewById(R.id.tv_message)
        setOnClickListener(this)
    }

    override fun onLoading() {
        visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        mTvMessage.visibility = View.VISIBLE
        mTvMessage.text = "正在努力加载，请稍后"
    }

    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        if (!hasMore) {
            visibility = View.VISIBLE
            loadingView.visibility = View.GONE
            mTvMessage.visibility = View.VISIBLE
            mTvMessage.text = if (dataEmpty) "暂时没有数据" else "没有更多数据啦"
        } else {
            // More pages remain, so the footer hides. INVISIBLE rather than GONE keeps its height
            // in the list.
            visibility = View.INVISIBLE
        }
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeRecyclerView.LoadMoreListener) {
        this.mLoadMoreListener = loadMoreListener
        visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        mTvMessage.visibility = View.VISIBLE
        mTvMessage.text = "点我加载更多"
    }

    override fun onLoadError(errorCode: Int, errorMessage: String) {
        visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        mTvMessage.visibility = View.VISIBLE
        mTvMessage.text = errorMessage
    }

    override fun onClick(v: View) {
        // A tap loads only when a listener is set, the message is not the end-of-data text used
        // for non-empty data, and the spinner is hidden. The spinner check means taps during
        // onLoading do nothing, while the empty-data text and an error message still let a tap
        // call onLoadMore.
        if (mLoadMoreListener != null && mTvMessage.text != "没有更多数据啦" && loadingView.visibility != View.VISIBLE) {
            mLoadMoreListener!!.onLoadMore()
        }
    }
}
