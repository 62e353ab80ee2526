/*
 * Shows friend requests from the Tencent IM friendship manager in a flexbox list, and accepts or
 * refuses them when events arrive on the shared event view model. On first lazy load the list is
 * fetched and requests are marked read. After a successful accept or refuse, the list is fetched
 * again with reset set, which posts friendApplicationListEvent for other observers. When there is
 * nothing to show, noList clears the adapter and shows the no-data view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welrivia.app.ui.fragment.im

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.databinding.FragmentFriendApplicationBinding
import com.welrivia.app.ui.adapter.FriendApplicationAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class FriendApplicationFragment :
    BaseFragment<BaseViewModel, FragmentFriendApplicationBinding>() {

    /**
     * Starts empty; its data list is replaced as a whole on each fetch or clear rather than edited
     * in place.
     */
    private val friendApplicationAdapter by lazy {
        FriendApplicationAdapter(arrayListOf())
    }

    override fun initView(savedInstanceState: Bundle?) {
        // ProxyClick has no members, but an instance must be bound because the layout declares the
        // click variable.
        mDatabind.click = ProxyClick()

        mDatabind.includeToolbar.toolbar.initClose("好友申请") {
            nav().navigateUp()
        }

        val manager = FlexboxLayoutManager(context)
        //设置主轴排列方式
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.FLEX_START

        mDatabind.groupApplicationList.init(manager, friendApplicationAdapter, false)

        // The event value is the application to accept; a failure only shows a toast with the SDK
        // description and leaves the list as it is.
        eventViewModel.imFriendAcceptEvent.observeInFragment(this) {
            V2TIMManager.getFriendshipManager()
                .acceptFriendApplication(
                    it,
                    1,
                    object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                        override fun onSuccess(result: V2TIMFriendOperationResult?) {
                            ToastUtils.showLong("已同意好友申请")
                            // The list is fetched again only after the SDK confirms, so the
                            // accepted entry drops out and listeners are told through reset.
                            getApplicationList(reset = true)
                        }

                        override fun onError(code: Int, desc: String?) {
                            ToastUtils.showLong("同意好友申请失败${desc}")
                        }

                    })
        }

        // Mirrors the accept handler: refuse, toast, then fetch with reset on success, or toast
        // only on error.
        eventViewModel.imFriendRefuseEvent.observeInFragment(this) {
            V2TIMManager.getFriendshipManager()
                .refuseFriendApplication(it, object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                    override fun onSuccess(result: V2TIMFriendOperationResult?) {
                        ToastUtils.showLong("已拒绝好友申请")
                        getApplicationList(reset = true)
                    }

                    override fun onError(code: Int, desc: String?) {
                        ToastUtils.showLong("拒绝好友申请失败${desc}")
                    }

                })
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
     * The first fetch passes no reset, so loading the screen does not post
     * friendApplicationListEvent; the result of marking requests read is ignored.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        getApplicationList()
        V2TIMManager.getFriendshipManager().setFriendApplicationRead(object : V2TIMCallback {
            override fun onSuccess() {

            }

            override fun onError(code: Int, desc: String?) {

            }

        });

    }

    /**
     * Each call fetches the full list from the SDK and replaces the adapter contents; reset
     * controls only whether listeners are told afterwards.
     */
    fun getApplicationList(reset: Boolean = false) {
        V2TIMManager.getFriendshipManager()
            .getFriendApplicationList(object : V2TIMValueCallback<V2TIMFriendApplicationResult> {
                override fun onSuccess(result: V2TIMFriendApplicationResult?) {
                    val ids = arrayListOf<String>()
                    val list = arrayListOf<V2TIMFriendApplication>()
                    // A null result or a null list both end in noList, the same as an empty list.
                    result?.friendApplicationList?.let {
                        if (it.isNullOrEmpty()) {
                            noList()
                        } else {
                            for (i in it) {
                                // Only entries whose type is 1 are shown; for example, entries
                                // with types 1, 2, 1 leave two rows.
                                if (i.type == 1) {
                                    ids.add(i.userID)
                                    list.add(i)
                                }
                            }
                            friendApplicationAdapter.data = list
                            friendApplicationAdapter.notifyDataSetChanged()
                            // If every entry was filtered out, the adapter is already empty, and
                            // the no-data view still has to be shown.
                            if (list.isEmpty()) {
                                noList()
                            }
                        }
                    } ?: run {
                        noList()
                    }
                    // Posted after both success and error so that observers always hear back after
                    // an accept or refuse reload.
                    if (reset) {
                        eventViewModel.friendApplicationListEvent.value = true
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    noList()
                    if (reset) {
                        eventViewModel.friendApplicationListEvent.value = true
                    }
                }

            })
    }

    /**
     * Shared by the empty, null and error paths so that each leaves the same state: no rows and
     * the no-data view showing.
     */
    private fun noList() {
        friendApplicationAdapter.data = arrayListOf()
        friendApplicationAdapter.notifyDataSetChanged()
        mDatabind.noData.root.visibility = View.VISIBLE
    }

    inner class ProxyClick

}
