/*
 * Shows the user's IM friends in a paged list where friends can be checked for a team invitation,
 * then hands the chosen user IDs back to the previous screen. The whole friend list is fetched
 * once through the Tencent IM friendship manager and cached in firendList. getFriendListByPage
 * then cuts the cache into slices of 20 and passes each slice to loadListData, with friendPage
 * tracking how many slices have been shown. Check and uncheck events from eventViewModel keep
 * inviteList in step with the list, and invite publishes that list before navigating up.
 */
package com.welrivia.app.ui.fragment.im

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.initFloatBtn
import com.welrivia.app.core.ext.initFooter
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.loadListData
import com.welrivia.app.core.ext.loadServiceInit
import com.welrivia.app.core.ext.showLoading
import com.welrivia.app.core.weight.recyclerview.DefineLoadMoreView
import com.welrivia.app.databinding.FragmentImGroupInviteBinding
import com.welrivia.app.ui.adapter.IMGroupInviteAdapter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.demo.app.weight.recyclerview.SpaceItemDecoration
import me.hgj.jetpackmvvm.ext.nav

class GroupInviteFragment : BaseFragment<BaseViewModel, FragmentImGroupInviteBinding>() {
    /**
     * Assigned in initView, so it must not be read before the view is set up.
     */
    private lateinit var loadsir: LoadService<Any>
    /**
     * Number of 20-item pages already shown; it is also the index of the next page to cut from
     * firendList.
     */
    private var friendPage = 0
    private var footView: DefineLoadMoreView? = null

    private val imGroupInviteAdapter: IMGroupInviteAdapter by lazy {
        IMGroupInviteAdapter(arrayListOf())
    }
    /**
     * User IDs checked for invitation; the observers below keep each ID in it at most once.
     */
    private var inviteList = arrayListOf<String>()
    private var firendList = arrayListOf<V2TIMFriendInfo>()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("邀请小队成员") {
            nav().navigateUp()
        }
        // Retry shows the loading state and re-pages the cached friends from page 0 without asking
        // the SDK again.
        loadsir = loadServiceInit(mDatabind.includeList.includeRecyclerview.swipeRefresh) {
            showLoading(loadsir)
            getFriendListByPage(true)
        }

        //初始化 recyclerview
        mDatabind.includeList.includeRecyclerview.recyclerView.init(
            LinearLayoutManager(context),
            imGroupInviteAdapter
        ).run {
            addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(8f)))
            //初始化加载更多与 FloatingActionButton
            footView = initFooter(this) {
                // Load-more appends the next 20-item slice of the cached list.
                getFriendListByPage(false)
            }
            initFloatBtn(this, mDatabind.includeList.floatbtn)
        }
        //初始化 SwipeRefreshLayout
        mDatabind.includeList.includeRecyclerview.swipeRefresh.init {
            // Pull-to-refresh fetches the friend list from the SDK again.
            getFriendList()
        }
        eventViewModel.checkFriendInviteEvent.observeInFragment(this) {
            if (!inviteList.contains(it.userID)) {
                inviteList.add(it.userID)
            }
        }

        eventViewModel.unCheckFriendInviteEvent.observeInFragment(this) {
            if (inviteList.contains(it.userID)) {
                inviteList.remove(it.userID)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化沉浸式
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        //请求好友数据
        getFriendList()
    }

    fun getFriendList() {
        // Cleared first so that, if the request fails, nothing stale is paged later.
        firendList.clear()
        V2TIMManager.getFriendshipManager().getFriendList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(p0: List<V2TIMFriendInfo>?) {
                // Replaces the cache with the SDK result, then shows the first page.
                firendList = p0 as ArrayList<V2TIMFriendInfo>
                getFriendListByPage(true)
            }

            override fun onError(p0: Int, p1: String?) {
                ToastUtils.showShort("获取好友失败")
                // A failure is reported as a refresh with no data, so the list shows its error
                // state.
                loadListData(
                    ListDataUiState(
                        isSuccess = false,
                        isRefresh = true,
                        isEmpty = false,
                        hasMore = false,
                        isFirstEmpty = false,
                        listData = arrayListOf<V2TIMFriendInfo>()
                    ), imGroupInviteAdapter, loadsir,
                    mDatabind.includeList.includeRecyclerview.recyclerView,
                    mDatabind.includeList.includeRecyclerview.swipeRefresh
                )
            }

        })
    }

    private fun getFriendListByPage(isRefresh: Boolean = false) {

        val dataMembers = arrayListOf<V2TIMFriendInfo>()

        //是否是刷新
        if (isRefresh) {
            friendPage = 0
        }
        // Example with 45 friends: on the second call friendPage is 1, so showCount is 40 and
        // items 20 to 39 are shown with hasMore true. On the third call showCount is 60, which
        // reaches 45, so items 40 to 44 are shown and load-more ends.
        val showCount = (friendPage + 1) * 20

        val showSize = if (showCount >= firendList.size) firendList.size else showCount

        var isRefreshEnable = false
        var isLoadMoreEnable = true
        if (showCount >= firendList.size) {
            isLoadMoreEnable = false
            isRefreshEnable = true
        }

        for (i in (friendPage * 20) until showSize) {
            dataMembers.add(firendList[i])
        }
        // Advanced only after slicing, so the next call starts where this one stopped.
        friendPage += 1
        //封装数据
        val listDataUiState = ListDataUiState(
            isSuccess = true,
            isRefresh = isRefresh,
            isEmpty = dataMembers.isEmpty(),
            hasMore = isLoadMoreEnable,
            isFirstEmpty = isRefresh && dataMembers.isEmpty(),
            listData = dataMembers
        )

        //处理界面 UI 相关
        loadListData(
            listDataUiState, imGroupInviteAdapter, loadsir,
            mDatabind.includeList.includeRecyclerview.recyclerView,
            mDatabind.includeList.includeRecyclerview.swipeRefresh
        )
    }

    inner class ProxyClick {
        //邀请按钮事件
        fun invite() {
            // Publishes the accumulated IDs for the previous screen to observe, then leaves.
            eventViewModel.inviteToGroupEvent.value = inviteList
            nav().navigateUp()
        }

    }
}
