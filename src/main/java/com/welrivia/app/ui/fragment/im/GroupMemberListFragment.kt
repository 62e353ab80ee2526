/*
 * Shows the members of one IM group in a paged, refreshable list and lets the group owner invite
 * or remove members. Loading starts in lazyLoadData, which puts the member count in the toolbar
 * and fetches the owner's member record. Only once that record is stored in ownerInfo does
 * getMemberList page through the SDK member list, using nextSeq as the cursor. Each refresh puts
 * the owner at the head of both groupList and the adapter data, and removes the owner from every
 * fetched page, so the owner appears once on screen. Invites go through RequestIMViewModel and
 * kicks go straight to the group manager; a success on either refreshes the list.
 */
package com.welrivia.app.ui.fragment.im

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initFloatBtn
import com.welrivia.app.core.ext.initFooter
import com.welrivia.app.core.ext.loadListData
import com.welrivia.app.core.ext.loadServiceInit
import com.welrivia.app.core.ext.showLoading
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.weight.recyclerview.DefineLoadMoreView
import com.welrivia.app.data.model.bean.im.ImInviteBean
import com.welrivia.app.data.model.bean.im.ImInviteItemBean
import com.welrivia.app.databinding.FragmentGroupMemberListBinding
import com.welrivia.app.ui.adapter.GroupMemberListAdapter
import com.welrivia.app.viewmodel.request.RequestIMViewModel
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.demo.app.weight.recyclerview.SpaceItemDecoration
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class GroupMemberListFragment : BaseFragment<BaseViewModel, FragmentGroupMemberListBinding>() {

    /**
     * Created in initView; its retry action shows the loading state and starts a full refresh.
     */
    private lateinit var loadsir: LoadService<Any>

    private var footView: DefineLoadMoreView? = null
    /**
     * Every member loaded so far, kept in step with the adapter data so that click handling can
     * look a member up by position.
     */
    private var groupList = arrayListOf<V2TIMGroupMemberFullInfo>()
    /**
     * Paging cursor taken from each page result. A value of 0 requests the first page, and when a
     * result returns 0 the code treats it as the last page.
     */
    private var nextSeq: Long = 0
    /**
     * Together with hasMore, this is set from the latest page but is only passed into the next
     * page's ListDataUiState, not into the page that set it.
     */
    var isEmpty: Boolean = false
    var hasMore: Boolean = true

    private var owner = ""
    var groupId = ""

    /**
     * Stays null until the owner lookup succeeds, and a refresh cannot build the list without it.
     */
    private var ownerInfo: V2TIMGroupMemberFullInfo? = null

    private val requestIMViewModel: RequestIMViewModel by viewModels()

    private val groupMemberListAdapter: GroupMemberListAdapter by lazy { GroupMemberListAdapter(arrayListOf()) }

    /**
     * User ids received from the invite event; invite() sends them as one request.
     */
    private var inviteList = arrayListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // A string template turns a missing argument into the text "null" rather than a null
            // value.
            groupId = "${it.getString("groupID")}"
            owner = "${it.getString("owner")}"
            // The owner id is compared with the cached user's id as text. For example, owner "42"
            // and a cached user with id 42 unlock owner mode; with no cached user the comparison
            // is against "null".
            if (owner == "${CacheUtil.getUser()?.id}") {
                groupMemberListAdapter.isOwner = true
                setOwnerMenu()
            } else {
                mDatabind.includeToolbar.toolbar.initClose("小队成员") {
                    nav().navigateUp()
                }
            }
        }

        loadsir = mDatabind.includeList.includeRecyclerview.swipeRefresh.loadServiceInit {
            loadsir.showLoading()
            getMemberList(true)
        }

        mDatabind.includeList.includeRecyclerview.recyclerView.init(
            LinearLayoutManager(context),
            groupMemberListAdapter
        ).apply {
            addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(8f)))
        }.also {
            // The footer's load-more action calls getMemberList without refresh, so it continues
            // from the current nextSeq.
            footView = it.initFooter {
                getMemberList()
            }
        }.initFloatBtn(mDatabind.includeList.floatbtn)

        // The first adapter item is the owner; group list holds the owner twice at its head
        groupMemberListAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 1) {
                // Worked case: adapter data [owner, A, B] and groupList [owner, owner, A, B];
                // tapping position 1 reads groupList[2], which is A.
                groupList[position+1].apply {
                    nav().navigateAction(
                        R.id.action_to_imUserDetailFragment,
                        bundleOf("userID" to userID)
                    )
                }
            } else {
                groupList[0].apply {
                    nav().navigateAction(
                        R.id.action_to_imUserDetailFragment,
                        bundleOf("userID" to userID)
                    )
                }
            }
        }

        mDatabind.includeList.includeRecyclerview.swipeRefresh.init {
            getMemberList(true)
        }
        //邀请成员
        eventViewModel.inviteToGroupEvent.observeInFragment(this) {
            // Replaces the previous selection entirely; the event value is cast to ArrayList
            // without a type check.
            inviteList = it as ArrayList<String>

            invite()
        }

        // The event carries a member whose userID is kicked only after the user confirms. The kick
        // is sent with an empty reason, and the list refreshes on success.
        eventViewModel.kickGroupMemberEvent.observeInFragment(this) {
            showMessage(
                "确定将该成员踢出小队吗？",
                positiveButtonText = "确认",
                positiveAction = {
                    V2TIMManager.getGroupManager()
                        .kickGroupMember(groupId, listOf(it.userID), "", object :
                            V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
                            override fun onSuccess(t: List<V2TIMGroupMemberOperationResult>?) {
                                ToastUtils.showLong("操作成功")
                                getMemberList(true)
                            }

                            override fun onError(code: Int, desc: String?) {
                                ToastUtils.showLong("操作失败")
                            }

                        })
                },
                negativeButtonText = "取消"
            )
        }
    }

    private fun setOwnerMenu() {
        // Only the owner branch of initView reaches this method, so only the owner gets the
        // add-member menu.
        setHasOptionsMenu(true)
        mDatabind.includeToolbar.toolbar.apply {
            initClose("小队成员") {
                nav().navigateUp()
            }
            inflateMenu(R.menu.menu_im_group_memberlist_add)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.add_memberlist -> {
                        // The invite screen reports its picks back through inviteToGroupEvent,
                        // which triggers invite().
                        nav().navigateAction(R.id.action_to_groupInviteFragment)
                    }
                }
                true
            }
        }
    }

    /**
     * Wraps each invited id in an ImInviteItemBean and sends the group id and items as one Gson
     * JSON body, with the cached token. The reply arrives in createObserver.
     */
    private fun invite() {
        val memberList = arrayListOf<ImInviteItemBean>()
        inviteList.forEach {
            memberList.add(ImInviteItemBean(it))
        }
        ImInviteBean(groupId, memberList).let {
            requestIMViewModel.inviteGroupMember(
                CacheUtil.getToken(),
                Gson().toJson(it)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Runs two independent SDK requests. The group info only sets the toolbar title, while the
     * owner lookup is what starts the list.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        V2TIMManager.getGroupManager().getGroupsInfo(
            listOf(groupId),
            object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                override fun onSuccess(data: List<V2TIMGroupInfoResult>?) {
                    data?.get(0)?.let {
                        // Reads only the first result, since exactly one group id was requested.
                        mDatabind.includeToolbar.toolbar.init("小队成员（${it.groupInfo.memberCount}人）")
                    }
                }

                override fun onError(code: Int, desc: String?) {
                }

            })

        V2TIMManager.getGroupManager().getGroupMembersInfo(
            groupId, listOf(owner),
            object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                override fun onSuccess(data: List<V2TIMGroupMemberFullInfo>?) {
                    data?.let {
                        // If the owner lookup returns no entries, no list fetch starts.
                        if (data.size > 0) {
                            ownerInfo = data[0]
                            getMemberList(true)
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    // An owner lookup failure ends loading as a refresh that is not empty.
                    showLoadError(desc, true, false)
                }

            })
    }

    fun getMemberList(isRefresh: Boolean = false) {
        // A refresh with no owner record goes back through lazyLoadData, which calls this method
        // again with isRefresh true once ownerInfo is set.
        if (isRefresh && ownerInfo == null) {
            lazyLoadData()
            return
        }
        if (isRefresh) {
            groupList.clear()
            // Seeds the extra owner copy that keeps groupList one index ahead of the adapter. A
            // refresh before ownerInfo is set fetches the owner first.
            groupList.add(ownerInfo!!)
            isEmpty = false
            hasMore = true
            nextSeq = 0
        }
        // Filter 0 is passed with the current cursor, so a refresh starts over from the first
        // page.
        V2TIMManager.getGroupManager().getGroupMemberList(
            groupId, 0, nextSeq,
            object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                override fun onSuccess(data: V2TIMGroupMemberInfoResult?) {
                    // A null result throws here instead of leaving nextSeq unchanged.
                    nextSeq = data?.nextSeq!!
                    // The SDK's list is cast and then edited in place, both to remove the owner
                    // and to add the owner back on a refresh.
                    val users = data.memberInfoList as ArrayList<V2TIMGroupMemberFullInfo>
                    for (user in users) {
                        // The loop breaks right after removal, so the for-each iterator is never
                        // advanced over the modified list.
                        if (user.userID == ownerInfo!!.userID) {
                            users.remove(user)
                            break
                        }
                    }
                    if (isRefresh) {
                        // Only the first page gets the owner at its head, matching the second copy
                        // in groupList.
                        users.add(0, ownerInfo!!)
                    }

                    groupList.addAll(users)

                    // On a refresh users[0] is ownerInfo, so this grants owner rights when the
                    // owner record has role 400 and belongs to the cached user, even if the
                    // arguments did not match.
                    if (users.isNotEmpty()
                        && users[0].role == 400 && isRefresh
                    ) {
                        if (users[0].userID == "${CacheUtil.getUser()?.id}") {
                            groupMemberListAdapter.isOwner = true
                        }
                    }

                    // When the previous page reported no more data, this page is left in groupList
                    // but sent to the adapter as an empty list.
                    if (!hasMore) {
                        users.clear()
                    }

                    // The flags are read while the state object is being built, before apply runs,
                    // so this page uses the values from the previous call.
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = isEmpty,
                        hasMore = hasMore,
                        isFirstEmpty = isRefresh && !hasMore,
                        listData = users
                    ).apply {
                        // Example: a page returning nextSeq 0 sets isEmpty true and hasMore false,
                        // and the next load-more call will show those values.
                        if (nextSeq == 0L) {
                            this@GroupMemberListFragment.isEmpty = true
                            this@GroupMemberListFragment.hasMore = false
                        } else {
                            this@GroupMemberListFragment.isEmpty = false
                            this@GroupMemberListFragment.hasMore = true
                        }
                    }.loadListData(
                        groupMemberListAdapter,
                        loadsir,
                        mDatabind.includeList.includeRecyclerview.recyclerView,
                        mDatabind.includeList.includeRecyclerview.swipeRefresh
                    )
                }

                override fun onError(code: Int, desc: String?) {
                    // Keeps the isEmpty value from the last successful page so the list shows the
                    // same empty state as before.
                    showLoadError(desc, isRefresh, isEmpty)
                }

            })
    }

    /** A failed fetch shows its message and ends the list's loading with the given flags. */
    private fun showLoadError(desc: String?, isRefresh: Boolean, isEmpty: Boolean) {
        // Falls back to a fixed message when the SDK gives no description.
        ToastUtils.showLong(desc ?: "加载失败")
        ListDataUiState(
            isSuccess = false,
            isRefresh = isRefresh,
            isEmpty = isEmpty,
            hasMore = hasMore,
            isFirstEmpty = false,
            listData = arrayListOf<V2TIMGroupMemberFullInfo>()
        ).loadListData(
            groupMemberListAdapter,
            loadsir,
            mDatabind.includeList.includeRecyclerview.recyclerView,
            mDatabind.includeList.includeRecyclerview.swipeRefresh
        )
    }

    override fun createObserver() {
        // A successful invite refreshes the list; on failure the server's error text is shown and
        // the list is left as it is.
        requestIMViewModel.IMInviteResult.observe(viewLifecycleOwner, Observer { resultState ->
            if (resultState.isSuccess) {
                ToastUtils.showLong("邀请成功")
                getMemberList(true)
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })
    }
}
