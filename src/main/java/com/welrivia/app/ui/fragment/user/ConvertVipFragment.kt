/*
 * Lets the user look up membership records on another map service and move that membership into
 * this app. The search runs on lazy load, and each successful result refills the list and the
 * count. A shared event opens a confirmation dialog. Confirming shows a loader and sends the
 * event's payload as the conversion request. The conversion result hides the loader, shows a
 * toast, and on success runs the search again so the list shows the change.
 */
package com.welrivia.app.ui.fragment.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.databinding.FragmentConvertVipBinding
import com.welrivia.app.ui.adapter.Query17dituAdapter
import com.welrivia.app.viewmodel.request.RequestUserCenterViewModel
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class ConvertVipFragment : BaseFragment<BaseViewModel, FragmentConvertVipBinding>() {

    /**
     * Scoped to this fragment, so the search and conversion LiveData live as long as the fragment
     * instance.
     */
    private val requestUserCenterViewModel: RequestUserCenterViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.initClose("转入一起看地图会员") {
            nav().navigateUp()
        }
        MobclickAgent.onEvent(context, "import17map")
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first search runs here rather than in initView. It runs again after each successful
        // conversion.
        requestUserCenterViewModel.search17dituUser()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // The same status bar setup as onCreate is repeated so it is applied again each time the
        // screen comes back into view.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun createObserver() {
        super.createObserver()

        requestUserCenterViewModel.search17dituUserInfo.observe(viewLifecycleOwner){state ->
            if (state.isSuccess) {
                if (state.data!!.size > 0) {
                    mDatabind.noResultTips.visibility = View.GONE
                    mDatabind.counts.text = state.data!!.size.toString()
                    // A new adapter and layout manager are built for every non-empty result; three
                    // records shows "3" in counts.
                    val adapter = Query17dituAdapter(state.data!!)
                    val layoutManager = LinearLayoutManager(context)
                    layoutManager.orientation = LinearLayoutManager.VERTICAL
                    mDatabind.resultList.layoutManager = layoutManager
                    mDatabind.resultList.adapter = adapter
                    adapter.notifyDataSetChanged()
                } else {
                    // An empty result shows zero and the no-result tip. A failed search changes
                    // nothing on screen.
                    mDatabind.counts.text = "0"
                    mDatabind.noResultTips.visibility = View.VISIBLE
                }
            }
        }

        requestUserCenterViewModel.convert17dituUserInfoResult.observe(viewLifecycleOwner) { state ->
            if (state.isSuccess) {
                // Both branches hide the loader and toast errorMsg; only success refreshes the
                // list.
                dismissLoading()
                ToastUtils.showShort(state.errorMsg)
                requestUserCenterViewModel.search17dituUser()
            } else {
                dismissLoading()
                ToastUtils.showShort(state.errorMsg)
            }
        }

        eventViewModel.convert17dituVipEvent.observeInFragment(this) {
           showMessage(
               "请再次确认是否将一起看地图会员转移到及思地图中，转移成功后，一起看地图的会员时间和积分将会清零。", "温馨提示！！！",
               "确认转入", {
                   showLoading("正在处理中...")
                   // The event payload goes unchanged to the request; the cancel button does
                   // nothing.
                   requestUserCenterViewModel.addUserVipAndScore(it)
               }, "取消", {

               }
           )
        }
    }
}
