/*
 * Shows the current user's feedback entries in a paged list with pull-to-refresh, and opens a
 * message dialog with one entry's details when it is tapped. initView wires the toolbar, a LoadSir
 * retry handler, the list footer and the refresh control. Retry and refresh call getResponse with
 * true, while load-more calls it with false, each passing the cached token. lazyLoadData sends the
 * first request, and createObserver passes each feedBackListResult value to loadListData.
 * loadListData then updates the adapter, the load state and the refresh control.
 */
package com.welrivia.app.ui.fragment.user

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.initFloatBtn
import com.welrivia.app.core.ext.initFooter
import com.welrivia.app.core.ext.loadListData
import com.welrivia.app.core.ext.loadServiceInit
import com.welrivia.app.core.ext.showLoading
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.weight.recyclerview.DefineLoadMoreView
import com.welrivia.app.databinding.FragmentFeedbackListBinding
import com.welrivia.app.ui.adapter.FeedbackListAdapter
import com.welrivia.app.viewmodel.request.RequestFeedBackViewModel
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.weight.recyclerview.SpaceItemDecoration
import me.hgj.jetpackmvvm.ext.nav

/**
 * 描述　: 我的反馈，反馈列表
 */
class FeedBackListFragment : BaseFragment<BaseViewModel, FragmentFeedbackListBinding>() {

    /**
     * Starts with an empty list and is only filled through loadListData in the observer.
     */
    private val feedbackListAdapter by lazy { FeedbackListAdapter(arrayListOf()) }
    private var footView: DefineLoadMoreView? = null
    private val feedbackViewModel: RequestFeedBackViewModel by viewModels()
    /**
     * Assigned in initView; reading it before then throws, so initView must run before any result
     * or retry reaches it.
     */
    private lateinit var loadsir: LoadService<Any>

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.initClose("我的反馈") {
            nav().navigateUp()
        }
        // The retry lambda can refer to loadsir because it runs only on a click, after this
        // assignment has finished.
        loadsir = mDatabind.includeList.includeRecyclerview.swipeRefresh.loadServiceInit {
            // 点击重试时触发的操作
            loadsir.showLoading()
            feedbackViewModel.getResponse(true, CacheUtil.getToken())
        }

        //1.初始化列表数据
        val recyclerView = mDatabind.includeList.includeRecyclerview.recyclerView.init(LinearLayoutManager(context), feedbackListAdapter)
        recyclerView.addItemDecoration(
            SpaceItemDecoration(0, ConvertUtils.dp2px(8f))
        )
        footView = recyclerView.initFooter {
            //上拉加载时触发的操作
            feedbackViewModel.getResponse(false, CacheUtil.getToken())
        }
        recyclerView.initFloatBtn(mDatabind.includeList.floatbtn)

        //item子项点击
        feedbackListAdapter.setOnItemClickListener { _, _, position ->
            var responseText = feedbackListAdapter.data[position].response
            // An empty reply is replaced by the placeholder text so the dialog never shows a blank
            // reply line.
            if (responseText == ""){
                responseText = "暂无"
            }
            // add_time is multiplied by 1000 to turn seconds into the milliseconds formatDate
            // expects, e.g. 1500 becomes 1500000.
            val msg = "标题：" + feedbackListAdapter.data[position].title + "\n\n" +
                       "描述：" + feedbackListAdapter.data[position].des + "\n\n" +
                       "回复：" + responseText + "\n\n" +
                       "时间：" + DatetimeUtil.formatDate(feedbackListAdapter.data[position].add_time * 1000L, DatetimeUtil.DATE_PATTERN_SS)
            showMessage(msg,"我的反馈")
        }
        //2.初始化刷新控件
        mDatabind.includeList.includeRecyclerview.swipeRefresh.init {
            //触发刷新时执行的方法
            feedbackViewModel.getResponse(true, CacheUtil.getToken())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this@FeedBackListFragment)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * 懒加载
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // Passes true, the same flag used by refresh and retry, rather than the load-more flag.
        feedbackViewModel.getResponse(true, CacheUtil.getToken())
    }

    /**
     * The observer is bound to viewLifecycleOwner, so results stop arriving once the fragment's
     * view is destroyed.
     */
    override fun createObserver() {
        //2.请求结果 观察者
        feedbackViewModel.feedBackListResult.observe(viewLifecycleOwner) {
            //设置数据
            loadListData(it, feedbackListAdapter, loadsir, mDatabind.includeList.includeRecyclerview.recyclerView, mDatabind.includeList.includeRecyclerview.swipeRefresh)
        }
    }

}
