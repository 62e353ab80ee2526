/*
 * Hosts the navigation graph and decides what the system back key does, based on shared flags in
 * Global. At the main destination, back either returns to the discovery list or search page when
 * the map was opened from there, or shows an exit dialog. In location-selection mode it ends the
 * selection, signals endSendLocation and navigates up. The activity also sets up WeChat sharing
 * and the HMS app client, and forwards activity results to Umeng and to track-record image
 * handling. It mirrors network state into Global, and on destroy tears down the map controllers
 * and resets the location and track-recording globals.
 */
package com.welrivia.app.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.welrivia.app.R
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.App
import com.welrivia.app.core.base.BaseActivity
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.LocationBean
import com.welrivia.app.databinding.ActivityMainBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.viewmodel.state.MainViewModel
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.jos.AppParams
import com.huawei.hms.jos.JosApps
import com.huawei.hms.support.account.request.AccountAuthParams
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.manager.NetState
import me.jessyan.autosize.internal.CancelAdapt

/**
 * 主页面
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), CancelAdapt {
    /**
     * Set by registerWx and kept for the activity's lifetime.
     */
    private var api: IWXAPI? = null

    public override fun initView(savedInstanceState: Bundle?) {

        setKeepScreenOn() //保持屏幕常亮

        //返回键处理
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    //获取首页导航控制器
                    var mainNavController:NavController = Navigation.findNavController(this@MainActivity, R.id.host_fragment)

                    // A null destination is treated the same as the main page.
                    if(mainNavController.currentDestination == null || mainNavController.currentDestination?.id == R.id.mainfragment){
                        //首页弹出退出提示
                        if (!Global.isSendLocate){
                            if(Global.openDiscoveryData != null){ //从发现地打开地图时，返回发现地列表或搜索页面
                                // Cleared before navigating, so the next back on the main page
                                // shows the exit dialog instead of repeating this jump.
                                Global.openDiscoveryData = null
                                // This flag records where the discovery item was opened: the
                                // search page if true, the discovery list otherwise.
                                if(Global.isOpenDiscoveryBySearchFragment){
                                    mainNavController.navigateAction(R.id.action_to_homeSearchFragment)
                                }else{
                                    mainNavController.navigateAction(R.id.action_to_discoveryListFragment)
                                }
                                return
                            }
                            showAlertDialog()
                            return
                        }
                    }
                    //选点状态下返回
                    if(Global.isSendLocate){
                        // On the search page selection mode stays on, so the flag is cleared only
                        // when leaving from elsewhere; the end event is sent in both cases.
                        if(mainNavController.currentDestination?.id != R.id.homeSearchFragment){
                            //不在搜索页面时结束选点状态
                            Global.isSendLocate = false
                        }
                        //通知结束选点
                        eventViewModel.endSendLocation.value = true
                    }
                    //返回导航控制Fragment
                    mainNavController.navigateUp()
                }
            })

        //将当前Activity加入App的Activity列表
        val app = application as App
        app.addActivity(this)
        ImmersionBar.with(this).transparentNavigationBar().init()



        //微信分享 相关注册
        registerWx()
        //初始化华为SDK
        initHuaWei()
    }

    //微信分享 相关注册
    private fun registerWx() {
        //IWXAPI中包含了用于微信通信的接口
        //通过WXAPIFactory工厂，来得到实现类的对象
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        //注册到微信
        if (api != null) {
            // Registration tells WeChat which app id this client uses, and it must happen before
            // api can share anything.
            api!!.registerApp("YOUR_WX_APP_ID")
        }
    }

    /**
     * 初始化华为SDK检测
     */
    private fun initHuaWei() {
        // The Jos apps client is initialized with the default account auth parameters; initView
        // does not wait for the task.
        val params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM
        val client = JosApps.getJosAppsClient(this)
        val initTask = client.init(AppParams(params))
        initTask.addOnSuccessListener {
        }.addOnFailureListener {
        }
    }

    /**
     * 保持屏幕常亮
     */
    private fun setKeepScreenOn() {
        // The setting is read once in initView, so a change to the cached value takes effect the
        // next time this activity is created.
        if (CacheUtil.isKeepScreenOn) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    //友盟三方登录回调
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to Umeng first so its third-party login can finish, whatever the
        // request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // A resultCode of -1 is RESULT_OK. Request 7777 returns a list of strings under result,
        // while request 9999 below returns one string, which is wrapped in a one-item list so both
        // reach addTrackRecordImg the same way.
        if(requestCode == 7777 && resultCode == -1 && data != null){
            val result = data.getStringArrayListExtra("result")
            if(result != null){
                MapTrackRecordController.addTrackRecordImg(result)
            }
        }
        if(requestCode == 9999 && resultCode == -1 && data != null){
            val result = data.getStringExtra("result")
            if(!result.isNullOrEmpty()){
                MapTrackRecordController.addTrackRecordImg(arrayListOf(result))
            }
        }
    }

    /**
     * 退出弹窗
     */
    private fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("温馨提示")                        //标题


        builder.setMessage(R.string.quit_tips)//内容
        // Not cancelable, so the dialog can only be closed through one of its three buttons.
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.accept) { dialog, which ->
            //点击按钮事件
            finish()

            System.exit(0)
        }
        builder.setNegativeButton(R.string.cancel) { dialog, which -> }
        builder.setNeutralButton("来,吐个槽~~") { dialog, which ->

            if(CacheUtil.getToken() == ""){
                val mLoginFragment = LoginFragment()
                mLoginFragment.show(supportFragmentManager,  "LOGIN_FRAGMENT")
            }else{
                val context = this
                val intent = Intent(context, FeedbackActivity::class.java)
                intent.putExtra("url",Global.feedbackUrl)
                intent.putExtra("title","吐个槽")
                context.startActivity(intent)
                MobclickAgent.onEvent(context,"tucao")
            }

        }

        val dialog = builder.create()
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * 网络状态变化时更新全局状态并提示
     */
    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)

        // Both the flag and the toast follow every change, so each reconnect or drop is shown to
        // the user.
        if (netState.isSuccess) {
            Global.isNetConnected = true
            Toast.makeText(applicationContext, "网络已连接!", Toast.LENGTH_SHORT).show()
        } else {
            Global.isNetConnected = false
            Toast.makeText(applicationContext, "网络已断开!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {

        //销毁协程
        CoroutineScope(Dispatchers.IO).cancel()
        //销毁各种全局对象
        MapCollectionController.destroy()
        // The map controllers are called by type name rather than through this activity, so they
        // are torn down explicitly when it goes away.
        MapController.destroy()
        Map3dController.destroy()

        MapDataController.destroy()

        // Location type returns to 0 and the location to a freshly constructed LocationBean, so a
        // new MainActivity does not start from the old position.
        Global.locationType = 0
        Global.location = LocationBean()

        //重置轨迹记录全局变量
        Global.trackRecordStart = false
        Global.trackRecordPause = false

        super.onDestroy()
    }
}
