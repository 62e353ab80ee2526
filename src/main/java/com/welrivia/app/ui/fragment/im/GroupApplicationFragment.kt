/*
 * Shows pending requests to join teams from the Tencent IM group manager and lets the user accept
 * or refuse them. When the page first loads it fetches the application list and marks applications
 * as read. It keeps only unhandled applications, fetches group info for their group IDs and pairs
 * each application with its group into ImGroupApplicationBean rows. If that yields nothing, it
 * shows the empty view instead. Accept and refuse requests arrive as eventViewModel events, and
 * each success reloads the list with reset set, so groupApplicationListEvent is set to true.
 */
package com.welrivia.app.ui.fragment.im

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.data.model.bean.im.ImGroupApplicationBean
import com.welrivia.app.databinding.FragmentGroupApplicationBinding
import com.welrivia.app.ui.adapter.GroupApplicationAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class GroupApplicationFragment : BaseFragment<BaseViewModel, FragmentGroupApplicationBinding>() {

    // 加入小队申请列表
    private val groupApplicationAdapter by lazy { GroupApplicationAdapter(arrayListOf()) }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        // 标题
        mDatabind.includeToolbar.toolbar.initClose("小队通知") {
            // 返回
            nav().navigateUp()
        }
        // 申请列表
        val manager = FlexboxLayoutManager(context)
        // Items are placed in a row from the start edge.
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.FLEX_START
        mDatabind.groupApplicationList.init(manager, groupApplicationAdapter, false)
        // 接受加入小队邀请
        eventViewModel.imGroupAcceptEvent.observeInFragment(this, {
            // The event value goes straight to the SDK as the application to accept. On success
            // the list is reloaded with reset, which also fires groupApplicationListEvent.
            V2TIMManager.getGroupManager().acceptGroupApplication(it, "", object : V2TIMCallback{
                override fun onSuccess() {
                    ToastUtils.showLong("已同意加入小队申请")
                    getApplicationList(true)
                }

                // A failure only shows a toast with the SDK message, and the list is left as it
                // was.
                override fun onError(p0: Int, p1: String?) {
                    ToastUtils.showLong("同意加入小队申请失败$p1")
                }
            })
        })
        // 拒绝加入小队邀请
        eventViewModel.imGroupRefuseEvent.observeInFragment(this, {
            V2TIMManager.getGroupManager().refuseGroupApplication(it, "", object : V2TIMCallback{
                override fun onSuccess() {
                    ToastUtils.showLong("已拒绝加入小队申请")
                    getApplicationList(true)
                }

                override fun onError(p0: Int, p1: String?) {
                    ToastUtils.showLong("拒绝加入小队申请失败$p1")
                }
            })
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式标题栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)//顶部状态栏颜色
            .fitsSystemWindows(true)
            .init()
    }

    inner class ProxyClick {

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // 获取加入小队申请列表
        getApplicationList()
        // 标记小队申请已读
        V2TIMManager.getGroupManager().setGroupApplicationRead(object : V2TIMCallback{
            override fun onSuccess() {}
            override fun onError(p0: Int, p1: String?) {}
        })
    }

    /**
     * 获取加入小队申请列表
     * @param reset true 时通知小队申请列表已更新
     */
    fun getApplicationList(reset: Boolean = false){
        V2TIMManager.getGroupManager().getGroupApplicationList(object : V2TIMValueCallback<V2TIMGroupApplicationResult>{
            override fun onSuccess(result: V2TIMGroupApplicationResult?) {
                val ids = arrayListOf<String>()
                val applies = arrayListOf<V2TIMGroupApplication>()
                val data = result?.groupApplicationList
                // A null result, a null list or an empty list all go to noList.
                if (data != null && data.isNotEmpty()){
                    // 只保留未同意且未处理的申请
                    data.forEach {
                        // An application is kept only when handleResult is not 1 and handleStatus
                        // is 0. ids and applies are filled together, so index i in both refers to
                        // the same application.
                        if (it.handleResult != 1
                            && it.handleStatus == 0){
                            ids.add(it.groupID)
                            applies.add(it)
                        }
                    }
                    // 组装数据
                    if (applies.size > 0){
                        // This lookup is asynchronous, so the reset event below is set before this
                        // callback runs.
                        V2TIMManager.getGroupManager().getGroupsInfo(ids, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>>{
                            override fun onSuccess(p0: List<V2TIMGroupInfoResult>?) {
                                // A null info list leaves the adapter unchanged rather than
                                // calling noList.
                                p0?.let { groupInfoList ->
                                    val list = arrayListOf<ImGroupApplicationBean>()
                                    // Each application is matched to group info by group ID. With
                                    // ids [A, B] and info for B only, one row results: B paired
                                    // with applies[1]. An application whose group is missing from
                                    // the info list is dropped, and two applications for the same
                                    // group each get a row.
                                    for (i in ids.indices){
                                        for (j in groupInfoList.indices){
                                            if (ids[i] == groupInfoList[j].groupInfo.groupID){
                                                list.add(ImGroupApplicationBean(groupInfoList[j], applies[i]))
                                            }
                                        }
                                    }
                                    // The empty view is hidden even if no IDs matched and list is
                                    // empty.
                                    mDatabind.noData.root.visibility = View.GONE
                                    groupApplicationAdapter.data = list
                                    groupApplicationAdapter.notifyDataSetChanged()
                                }
                            }

                            override fun onError(p0: Int, p1: String?) {
                                noList()
                            }
                        })
                    } else {
                        noList()
                    }

                } else {
                    noList()
                }
                // This runs right after the group info request is sent, not after the adapter is
                // updated.
                if (reset){
                    eventViewModel.groupApplicationListEvent.value = true
                }
            }

            // A failed list fetch still clears the rows and signals the update when reset is true.
            override fun onError(p0: Int, p1: String?) {
                noList()
                if (reset){
                    eventViewModel.groupApplicationListEvent.value = true
                }
            }
        })
    }

    /**
     * Every empty or failed path ends here: it clears the adapter data and shows the no-data view.
     */
    private fun noList(){
        groupApplicationAdapter.data = arrayListOf()
        groupApplicationAdapter.notifyDataSetChanged()
        mDatabind.noData.root.visibility = View.VISIBLE
    }
}
