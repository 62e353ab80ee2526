/*
 * Shows a pageable explore list under a row of category tabs and an optional horizontal
 * sub-category row, and opens tapped entries in a web view. lazyLoadData requests the first list
 * page and the category types, and the observers registered in createObserver fill the adapters
 * when the results arrive. Tab and sub-category clicks write classid, and refresh, retry,
 * load-more and tab selection all reread it when they request a list page. List taps check the VIP
 * flag, open the page, log an analytics event and report the view count.
 */
package com.welrivia.app.ui.fragment.explore

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.initFloatBtn
import com.welrivia.app.core.ext.initFooter
import com.welrivia.app.core.ext.loadListData
import com.welrivia.app.core.ext.loadServiceInit
import com.welrivia.app.core.ext.showLoading
import com.welrivia.app.core.weight.recyclerview.DefineLoadMoreView
import com.welrivia.app.data.model.response.ExploreTypeResponse
import com.welrivia.app.databinding.FragmentExpolreBinding
import com.welrivia.app.ui.activity.ExploreWebViewActivity
import com.welrivia.app.ui.adapter.ExploreChildAdapter
import com.welrivia.app.ui.adapter.ExploreItemAdapter
import com.welrivia.app.ui.adapter.ExploreTypeItemAdapter
import com.welrivia.app.viewmodel.request.RequestExploreListViewModel
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.weight.recyclerview.SpaceItemDecoration
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/*
 * description: 探索
 */
class ExploreFragment : BaseFragment<BaseViewModel, FragmentExpolreBinding>() {
    private var searchStr = ""
    /**
     * Category id passed with every list request; -1 is used before any tab is chosen and again
     * after a hot tab is picked.
     */
    private var classid = -1
    /**
     * Id of the selected top-level tab, kept so the sub-category "全部" entry (id 0) can fall back
     * to it.
     */
    private var parentClassid = -1
    private lateinit var loadsir: LoadService<Any>
    /**
     * Holds the same list object as the selected tab's child list, so changes made here also apply
     * to that tab's data.
     */
    private var childData: ArrayList<ExploreTypeResponse> = ArrayList()
    private var exploreChildAdapter: ExploreChildAdapter? = null

    private val requestExploreListViewModel: RequestExploreListViewModel by viewModels()
    private val exploreListAdapter: ExploreItemAdapter by lazy { ExploreItemAdapter(arrayListOf()) }
    private var footView : DefineLoadMoreView?=null

    override fun initView(savedInstanceState: Bundle?) {
        //设置标题
        mDatabind.includeToolbar.toolbar.initClose("探索"){
            nav().navigateUp()
        }
        //状态页配置
        loadsir = mDatabind.includeList.includeRecyclerview.swipeRefresh.loadServiceInit {
            //点击重试
            loadsir.showLoading()
            // Retry reloads the first page of the currently selected category.
            requestExploreListViewModel.getExplore(true,classid)
        }
        mDatabind.includeList.includeRecyclerview.recyclerView
            .init(GridLayoutManager(context,1), exploreListAdapter).apply {
                addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(8f)))
                // Keeps the footer returned by initFooter; reaching the list end requests the next
                // page (false) for the same classid.
                footView = initFooter {
                    //触发加载更多时典型回调此方法
                    requestExploreListViewModel.getExplore(false, classid)
                }
            }
            //初始化FloatingActionButton
            .initFloatBtn(mDatabind.includeList.floatbtn)

        exploreListAdapter.setOnItemClickListener { _, _, position ->
            val bean = exploreListAdapter.data[position]

            // Only entries flagged is_vip == 1 go through checkVip, and the tap is dropped when it
            // returns false.
            if (bean.is_vip == 1) {
                if (!checkVip("会员专享，请升级会员后使用！")) {
                    return@setOnItemClickListener
                }
            }

            // Bumps the visible count locally so the cell updates at once, while updateCount below
            // reports the view by id.
            bean.count = bean.count + 1

            val intent = Intent(activity, ExploreWebViewActivity::class.java)
            intent.putExtra("title", bean.name)
            intent.putExtra("url", bean.url)
            intent.putExtra("lat", bean.lat)
            intent.putExtra("lng", bean.lng)
            startActivity(intent)

            val map = HashMap<String, Any>()
            map["name"] = bean.name
            MobclickAgent.onEventObject(context, "explore_list", map)
            requestExploreListViewModel.updateCount(bean.id)
            // Redraws the list so the incremented count shows on return.
            exploreListAdapter.notifyDataSetChanged()
        }
        //初始化 SwipeRefreshLayout
        mDatabind.includeList.includeRecyclerview.swipeRefresh.init {
            // Pull-to-refresh reloads page one of the current category.
            searchStr = ""
            requestExploreListViewModel.getExplore(true, classid)
        }
    }


    override fun onResume() {
        super.onResume()
        // Reapplies the status bar colour on every resume, so it is set again after returning from
        // the web view.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)     //状态栏颜色，不写默认透明色
            .fitsSystemWindows(true)                  //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色，还有一些重载方法
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)     //状态栏颜色，不写默认透明色
            .fitsSystemWindows(true)                  //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色，还有一些重载方法
            .init();

        // Logs the page-open analytics event once per fragment creation.
        MobclickAgent.onEvent(context, "explore");
    }

    /**
     * @description 懒加载
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // Both requests start together; their results arrive through the observers set up in
        // createObserver.
        requestExploreListViewModel.getExplore(true, classid)
        requestExploreListViewModel.getExploreType()
    }

    /**
     * @description 创建LiveData数据观察者
     */
    override fun createObserver() {
        requestExploreListViewModel.exploreListResult.observe(viewLifecycleOwner) {
            // An empty page sets hasMore to false before loadListData runs, so the footer stops
            // asking for more.
            if (it.isEmpty) {
                it.hasMore = false
            }
            it.loadListData(exploreListAdapter,loadsir,mDatabind.includeList.includeRecyclerview.recyclerView,mDatabind.includeList.includeRecyclerview.swipeRefresh)
        }

        // Rebuilds the tab adapter and click handling each time a type result arrives; the first
        // tab starts selected.
        requestExploreListViewModel.exploreTypeResult.observe(viewLifecycleOwner) { resultState ->
            resultState.data?.let { data ->
                data.firstOrNull()?.is_select = true

                var adapter: ExploreTypeItemAdapter? = null
                context?.let {
                    adapter = ExploreTypeItemAdapter(it, data)
                }

                mDatabind.exploreTypeList.adapter = adapter
                mDatabind.exploreTypeList.setOnItemClickListener { parent, view, position, id ->
                    val map = HashMap<String, Any>()
                    map["name"] = data[position].name
                    MobclickAgent.onEventObject(context, "explore_type", map)
                    // An empty url marks a filter tab. Any other url makes the tab a link, which
                    // does not change the selection.
                    if (data[position].url == "") {
                        for (i in data.indices) {
                            data[i].is_select = position == i
                        }
                        adapter?.notifyDataSetChanged()

                        // Hot tabs (is_hot == 1) reset both ids to -1 and hide the sub-category
                        // row.
                        if (data[position].is_hot == 1) {
                            classid = -1
                            parentClassid = -1
                            mDatabind.exploreChildRecyclerview.visibility = View.GONE
                        }
                        else {
                            classid = data[position].id
                            // For example, picking tab id 5 sets classid and parentClassid to 5
                            // before the child row is built.
                            parentClassid = classid
                            if (data[position].child.isEmpty()) {
                                mDatabind.exploreChildRecyclerview.visibility = View.GONE
                            }
                            else {
                                childData = data[position].child

                                for (item in childData) {
                                    item.is_select = false
                                }

                                // Inserts a "全部" entry with id 0 only when the first child has
                                // another name. Because the insertion lands in the tab's own child
                                // list, picking the tab again does not add a second one.
                                if (childData[0].name != "全部") {
                                    val areaAllChildData = ExploreTypeResponse(
                                        0, "全部", "", 0
                                    )
                                    childData.add(0, areaAllChildData)
                                }
                                // Clearing every child and then selecting index 0 resets the row
                                // to "全部" on each tab switch.
                                childData[0].is_select = true

                                exploreChildAdapter = null
                                context?.let {
                                    exploreChildAdapter = ExploreChildAdapter(childData)
                                }
                                if (exploreChildAdapter != null) {
                                    mDatabind.exploreChildRecyclerview.visibility = View.VISIBLE
                                    val layoutManager = LinearLayoutManager(context)
                                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                                    mDatabind.exploreChildRecyclerview.layoutManager = layoutManager
                                    mDatabind.exploreChildRecyclerview.adapter = exploreChildAdapter
                                    // Picking a child reloads page one for that child's id.
                                    exploreChildAdapter?.setOnItemClickListener { adapter, view, position ->
                                        for (i in childData.indices) {
                                            childData[i].is_select = position == i
                                        }
                                        exploreChildAdapter?.notifyDataSetChanged()
                                        classid = childData[position].id
                                        // The "全部" entry maps back to the parent. For example,
                                        // with parent 5, tapping "全部" (id 0) requests classid 5.
                                        if (classid==0) {
                                            classid = parentClassid
                                        }
                                        requestExploreListViewModel.getExplore(true, classid)
                                    }
                                }
                            }
                        }
                        // After any filter-tab change, the first page is reloaded with the new
                        // classid, which is -1 for hot tabs.
                        searchStr = ""
                        requestExploreListViewModel.getExplore(true, classid)
                    } else {
                        // Urls containing "http" open in ExploreWebViewActivity with a title and
                        // url only, without coordinates.
                        if (data[position].url.contains("http")) {
                            val bean = data[position]
                            val intent = Intent(activity, ExploreWebViewActivity::class.java)
                            intent.putExtra("title", bean.name)
                            intent.putExtra("url", bean.url)
                            startActivity(intent)
                        }
                        else {
                            // Any other non-empty url is parsed as an integer and passed to
                            // navigateAction as the destination.
                            nav().navigateAction(
                                data[position].url.toInt()
                            )
                        }
                    }
                }
            }
        }
    }
}
