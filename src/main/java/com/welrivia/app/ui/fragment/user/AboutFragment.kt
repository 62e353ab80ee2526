/*
 * Shows an About screen with the current and latest app version, plus links to the user agreement,
 * privacy policy and feedback pages. Version labels are filled from two sources: the request view
 * model's checkVersion result, observed in createObserver, and the update client callback started
 * in lazyLoadData. Whichever reports last overwrites the labels. ProxyClick is bound to the
 * layout, and its checkVersion reads versionInfo, which only that callback sets.
 */
package com.welrivia.app.ui.fragment.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.version.CheckVersionBean
import com.welrivia.app.databinding.FragmentUserAboutBinding
import com.welrivia.app.ui.activity.WebViewActivity
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.viewmodel.request.RequestAboutViewModel
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class AboutFragment : BaseFragment<BaseViewModel, FragmentUserAboutBinding>() {

    /**
     * Stays null until the update callback delivers upgrade info, so before that
     * ProxyClick.checkVersion only shows the "already latest" toast.
     */
    private var versionInfo: ApkUpgradeInfo? = null
    private val requestAboutViewModel by viewModels<RequestAboutViewModel>()
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(ProxyClick())
        mDatabind.includeToolbar?.toolbar?.initClose("关于我们") {
            nav().navigateUp()
        }
        mDatabind.companyName.text = "Example Company"
        MobclickAgent.onEvent(context, "aboutus")
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Both checks start together and either may finish first, so the final label text depends
        // on which result arrives last.
        requestAboutViewModel.checkVersion()
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, object : CheckUpdateCallBack {
            override fun onUpdateInfo(intent: Intent?) {
                // A null intent leaves the labels untouched, keeping whatever the view model
                // observer already wrote.
                if (intent != null) {
                    val info = intent.getSerializableExtra("updatesdk_update_info")
                    if (info != null) {
                        versionInfo = info as ApkUpgradeInfo
                        mDatabind.updateVersion.text = "V ${versionInfo!!.version_}"
                        mDatabind.currentVersion.text = "V 1.0.3.8"
                        // A store versionCode_ above 38 shows updateTips, so 39 reveals the tip
                        // while 38 or lower leaves its visibility as it was.
                        if (38 < versionInfo!!.versionCode_) {
                            mDatabind.updateTips.visibility = View.VISIBLE
                        }
                    } else {
                        mDatabind.updateVersion.text = "V 1.0.3.8"
                        mDatabind.currentVersion.text = "V 1.0.3.8"
                    }
                }
            }

            // Store and install errors are ignored, so versionInfo stays null and the labels keep
            // their earlier text.
            override fun onMarketInstallInfo(p0: Intent?) {
            }

            override fun onMarketStoreError(p0: Int) {
            }

            override fun onUpdateStoreError(p0: Int) {
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        //版本号VersionCode更新
        requestAboutViewModel.getVersionCodeResult.observe(viewLifecycleOwner) { state: UpdateUiState<CheckVersionBean> ->
            if (state.isSuccess) {
                // The !! assumes a successful state always carries data; a success with null data
                // would throw here.
                mDatabind.updateVersion.text = "V ${state.data!!.versionName}"
                mDatabind.currentVersion.text = "V 1.0.3.8"
                // Same threshold as the update callback: a server versionCode of 39 shows the tip,
                // while 38 does not.
                if (38 < state.data!!.versionCode) {
                    mDatabind.updateTips.visibility = View.VISIBLE
                }
            } else {
                mDatabind.updateVersion.text = "V 1.0.3.8"
                mDatabind.currentVersion.text = "V 1.0.3.8"
                // Re-lays out the root after falling back to the fixed version text.
                mDatabind.root.requestLayout()
            }
        }
    }

    /**
     * Bound to the layout through setClick in initView, so these methods run from view click
     * bindings.
     */
    inner class ProxyClick() {
        fun toProtocol() {
            var intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title","用户协议")
            intent.putExtra("url", Global.protocolUrl)
            startActivity(intent)
        }

        fun toPrivacy() {
            var intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title","隐私协议")
            intent.putExtra("url", Global.privacyUrl)
            startActivity(intent)
        }

        fun checkVersion(){
            if (versionInfo != null) {
                // Only an exact match with 38 counts as latest; any other code, higher or lower,
                // opens the update dialog.
                if (38 == versionInfo!!.versionCode_) {
                    ToastUtils.showShort("当前已经是最新版本")
                } else {
                    JosApps.getAppUpdateClient(context).showUpdateDialog(
                        context, versionInfo, true
                    )
                }
            } else {
                ToastUtils.showShort("当前已经是最新版本")
            }
        }

        fun toResponse(){
            // An empty token means no login, so a login dialog opens in place of navigating to
            // feedback.
            if(CacheUtil.token== ""){
                val loginFragment = LoginFragment()
                loginFragment.show(childFragmentManager, "LOGIN_FRAGMENT")
            }else{
                nav().navigateAction(R.id.action_to_txFeedBackFragment, bundleOf("url" to Global.feedbackUrl))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the view exists, so the status bar color and window fitting are
        // set before initView.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }
}
