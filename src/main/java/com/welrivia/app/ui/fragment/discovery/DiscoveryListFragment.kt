/*
 * Shows a paged two-column grid of discovery entries that can be filtered, and opens a tapped
 * entry on the map. The query state lives in three fields: searchType from the tab, classid from
 * the category list and searchStr from the search box. Every trigger sends the current three to
 * getDiscovery: tab, category, keyword, swipe refresh, retry and footer. List results flow through
 * discoveryListResult into the adapter via loadListData, while discoveryTypeResult builds the
 * category list. The first load happens in lazyLoadData, which also requests the categories.
 */
package com.welrivia.app.ui.fragment.discovery

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.initFloatBtn
import com.welrivia.app.core.ext.initFooter
import com.welrivia.app.core.ext.loadListData
import com.welrivia.app.core.ext.loadServiceInit
import com.welrivia.app.core.ext.showLoading
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.weight.recyclerview.DefineLoadMoreView
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.response.DiscoveryTypeResponse
import com.welrivia.app.databinding.FragmentDiscoveryBinding
import com.welrivia.app.ui.adapter.DiscoveryItemAdapter
import com.welrivia.app.ui.adapter.DiscoveryTypeItemAdapter
import com.welrivia.app.viewmodel.request.RequestDiscoveryListViewModel
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.weight.recyclerview.SpaceItemDecoration
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class DiscoveryListFragment : BaseFragment<BaseViewModel, FragmentDiscoveryBinding>() {

    private var footView: DefineLoadMoreView? = null
    /**
     * Starts at 0 and returns to 0 on a keyword search. A tab selection sets it to position plus
     * one, so the first tab gives 1 and the third gives 3.
     */
    private var searchType = 0
    /**
     * Starts at -1, the same cid given to the prepended 全部 category, and is restored to -1 by a
     * keyword search. A category tap sets it to that row's cid.
     */
    private var classid = -1
    /**
     * Only the search button sets a non-empty value. Tab, category and swipe-refresh queries clear
     * it first, so a keyword lasts for one query and its load-more pages.
     */
    private var searchStr = ""
    /**
     * Assigned from loadServiceInit's result. Its retry lambda reads this field, which works
     * because the lambda only runs after the assignment has finished.
     */
    private lateinit var loadsir: LoadService<Any>

    private val discoveryListAdapter: DiscoveryItemAdapter by lazy { DiscoveryItemAdapter(arrayListOf()) }
    private val discoveryListViewModel: RequestDiscoveryListViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.includeToolbar.toolbar.initClose("地图发现") {
            nav().navigateUp()
        }

        mDatabind.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // A tab change keeps the current classid but drops the keyword.
                    searchType = tab.position + 1
                    searchStr = ""
                    discoveryListViewModel.getDiscovery(true, CacheUtil.getToken(),searchType, classid, searchStr)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        loadsir = mDatabind.includeList.run {
            includeRecyclerview.run {
                loadServiceInit(swipeRefresh) {
                    //显示loading
                    showLoading(loadsir)
                    discoveryListViewModel.getDiscovery(true, CacheUtil.getToken(), searchType, classid, searchStr)
                }
            }
        }
        //Recyclerview 加载时添加分割线
        mDatabind.includeList.includeRecyclerview.recyclerView.init(GridLayoutManager(getContext(), 2), discoveryListAdapter).apply {
            addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(8f)))
        }.run {
            // The footer callback passes false where every other trigger passes true. It reuses
            // the current filters, so the next page continues the same query.
            footView = initFooter(this){
                discoveryListViewModel.getDiscovery(false, CacheUtil.getToken(), searchType, classid, searchStr)
            }
            //初始化FloatActionButton 和 RecyclerView 的滑动联动
            initFloatBtn(this as RecyclerView, mDatabind.includeList.floatbtn)
        }

        //item点击事件
        discoveryListAdapter.setOnItemClickListener { _, _, position ->
            val mapsearch = discoveryListAdapter.data[position]
            val point = GeoUtil.gcj02_To_Gps84(mapsearch.lat.toDouble(), mapsearch.lng.toDouble())
            MapController.goToUserDataLatLng(point, mapsearch.zoom)
            // Stored in Global before navigating, with the search-origin flag set to false. The
            // analytics event below records the same origin as "list".
            Global.openDiscoveryData = mapsearch
            Global.openDiscoveryBySearchFragment = false
            //item点击友盟统计
            val map: MutableMap<String?, Any?> = HashMap()
            map["discovery_id"] = discoveryListAdapter.data[position].id
            map["discovery_title"] = discoveryListAdapter.data[position].description
            map["from"] = "list"
            MobclickAgent.onEventObject(context, "discovery", map)

            nav().navigateAction(R.id.action_to_mainFragment)
        }

        //设置界面 加载数据
        mDatabind.includeList.includeRecyclerview.swipeRefresh.init {
            // Swipe refresh clears the keyword but keeps the tab and category filters.
            searchStr = ""
            discoveryListViewModel.getDiscovery(true, CacheUtil.getToken(), searchType, classid, searchStr)
        }

        mDatabind.searchDiscovery.setOnClickListener {
            if (mDatabind.searchDiscovertInput.text.isEmpty()) {
                ToastUtils.showShort("请输入关键词")
            } else {
                searchStr = mDatabind.searchDiscovertInput.text.toString()
                //搜索的时候 重置地图发现类型以及id为默认值
                searchType = 0
                classid = -1
                // The text was already copied into searchStr, so clearing the box here does not
                // affect the query.
                mDatabind.searchDiscovertInput.setText("")
                hideSoftInput()
                discoveryListViewModel.getDiscovery(true, CacheUtil.getToken(), searchType, classid, searchStr)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Repeats the status bar setup from onCreate, so it is applied again each time the
        // fragment resumes.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true) //解决状态栏和布局重叠问题
            .init()
    }

    //状态栏处理
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true) //解决状态栏和布局重叠问题
            .init()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first load uses the initial filters: searchType 0, classid -1 and an empty keyword.
        discoveryListViewModel.getDiscovery(true, CacheUtil.getToken(), searchType,classid,searchStr)
        //获取列表分类
        discoveryListViewModel.getDiscoveryType()

    }

    override fun createObserver() {
        discoveryListViewModel.run {
            // loadListData receives the state together with the adapter, load service, list and
            // refresh view, and updates them from that state.
            discoveryListResult.observe(viewLifecycleOwner) { state ->
                loadListData(
                    state,
                    discoveryListAdapter,
                    loadsir,
                    mDatabind.includeList.includeRecyclerview.recyclerView,
                    mDatabind.includeList.includeRecyclerview.swipeRefresh
                )
            }
            discoveryTypeResult.observe(viewLifecycleOwner) { state ->
                if (state.data?.firstOrNull()?.cid != -1) state.data?.add(0, DiscoveryTypeResponse(-1, "全部"))
                state.data?.let { data ->
                    val adapter = context?.let { it1 -> DiscoveryTypeItemAdapter(it1, data) }
                    mDatabind.discoveryTypeList.adapter = adapter
                    mDatabind.discoveryTypeList.setOnItemClickListener { _, _, position, _ ->
                        adapter?.setSelection(position)
                        adapter?.notifyDataSetChanged()
                        // The position indexes the list that includes the prepended entry, so
                        // tapping row 0 sets classid back to -1. searchType is left unchanged.
                        classid = data[position].cid
                        searchStr = ""
                        discoveryListViewModel.getDiscovery(true, CacheUtil.getToken(), searchType,classid,searchStr)
                    }
                }
            }
        }
    }
    /**
     * Hides the keyboard from the window of the currently focused view. It does nothing when no
     * view has focus, the view has no window token, or the input manager is inactive.
     */
    private fun hideSoftInput() {
        val token = requireActivity().currentFocus
        token?.let { token1 ->
            if (token1.windowToken != null) {
                val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (manager.isActive) {
                    manager.hideSoftInputFromWindow(token1.windowToken, 2
                    )
                }
            }
        }
    }

}
