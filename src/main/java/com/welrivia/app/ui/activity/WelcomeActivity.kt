/*
 * Shows the agreement layout until the user accepts it, then runs one-time startup setup and moves
 * on to MainActivity. initView keeps any launch URI in Global. If the activity was only brought to
 * the front, it hands off to MapController.importDataFromUri and closes instead. Once consent
 * exists, either stored by CacheUtil or just given, initMain sets up crash reporting, analytics,
 * folders, database, OSS and IM in that order. It then posts the switch to MainActivity 200 ms
 * later. initFilePath must come before initDatabase, because the database folder is made under
 * Global.baseFilePath, which initFilePath sets.
 */
package com.welrivia.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.base.BaseActivity
import com.welrivia.app.core.ext.getProcessName
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.core.helper.UmengHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.data.constant.ConfigConst
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.ActivityWelcomeBinding
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.osmdroid.config.Configuration
import java.io.File

/**
 * 欢迎页面
 */
class WelcomeActivity : BaseActivity<BaseViewModel, ActivityWelcomeBinding>() {

    //协议布局，用于延迟跳转主页
    private lateinit var mViewPager: View

    //协议、隐私文字跳转
    inner class ProxyClick {
        /**
         * Hides the prompt and stores consent, so later launches skip it through the
         * isSetAgreement check in initView; setup then runs at once.
         */
        fun toMain() {
            mDatabind.agreementView.invisible()
            CacheUtil.setAgreement(true)
            initPermission()
        }

        fun quit() {
            finish()
        }

        //去协议页面
        fun toProtocol() {
            // Opens WebViewActivity, passing the page title and Global.protocolUrl as the "title"
            // and "url" extras.
            val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("url", Global.protocolUrl)
            startActivity(intent)
        }

        //去隐私政策页面
        fun toPrivacy() {
            val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
            intent.putExtra("title", "隐私协议")
            intent.putExtra("url", Global.privacyUrl)
            startActivity(intent)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The URI is stored before the brought-to-front check, so it is kept on both the closing
        // path and the normal path.
        if (intent.data != null) {
            Global.intentUri = intent.data
        }
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT set, an existing task was only reordered, so the
        // agreement and all setup are skipped and this activity finishes right after starting the
        // import.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            MapController.importDataFromUri()
            finish()
            return
        }
        // Sets the binding's click variable, which lets the layout's buttons reach the ProxyClick
        // methods.
        mDatabind.click = ProxyClick()
        // The agreement view is kept only so initMain can post its delayed navigation on it.
        mViewPager = findViewById(R.id.agreement_view)
        if (CacheUtil.isSetAgreement()) {
            mDatabind.agreementView.invisible()
            initPermission()
        } else {
            mDatabind.agreementView.visible()
        }
    }

    private fun initPermission() {
        initMain()
    }

    /**
     * A database failure is caught and shown as a toast, so startup still reaches MainActivity;
     * failures in the other setup steps are not caught here.
     */
    private fun initMain() {
        initBugly()
        initUmeng()
        initFilePath()
        try {
            initDatabase()
        } catch (e: Exception) {
            ToastUtils.showLong("本地数据库初始化失败!")
        }
        initOss()
        initIM()
        // After 200 ms the activity starts MainActivity, finishes itself, and swaps the default
        // animation for a fade.
        mViewPager.postDelayed({
            startActivity(Intent(this,MainActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }, 200)
    }

    private fun initOss() {
        OssUtil.initOss(appContext)
    }

    private fun initIM() {
        // Uses a default config; the listener only logs connection events and takes no other
        // action.
        val config = V2TIMSDKConfig()
        V2TIMManager.getInstance().initSDK(appContext,ConfigConst.IMSDKAppID,config,object :
        V2TIMSDKListener(){
            override fun onConnecting() {
                super.onConnecting()
                Log.e("tag","正在连接腾讯云服务器")
            }

            override fun onConnectSuccess() {
                super.onConnectSuccess()
                Log.e("tag","成功连接腾讯云服务器")
            }

            override fun onConnectFailed(code: Int, error: String?) {
                super.onConnectFailed(code, error)
                Log.e("tag","连接腾讯云服务器失败")
            }

            override fun onUserSigExpired() {
                super.onUserSigExpired()
                Log.e("tag","登录票据过期，需要新的UserSig")
            }
        })
    }

    private fun initDatabase() {
        // mkdir creates a single level, so this step needs baseFilePath to exist already.
        val dbPath = File(Global.baseFilePath, "database")
        if (!dbPath.exists()) {
            dbPath.mkdir()
        }
        DataBaseHelper.init()
    }


    private fun initBugly() {
        val strategy = CrashReport.UserStrategy(applicationContext)
        val appContext = applicationContext
        val packageName = packageName
        val processName = getProcessName(android.os.Process.myPid())
        // Crash upload is on only when the current process name equals the package name, which is
        // the main process, or when the name can't be read (null).
        strategy.setUploadProcess(processName == null || processName == packageName)
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    private fun initUmeng() {
        // Consent is reported before init; in the main process init runs on a new thread, while
        // other processes run it inline.
        UMConfigure.submitPolicyGrantResult(applicationContext, true)
        if (!UMUtils.isMainProgress(applicationContext)) {
            UmengHelper.init(applicationContext)
        } else {
            Thread {
                UmengHelper.init(applicationContext)
            }.start()
        }
    }

    private fun initFilePath() {
        // Prefers app-specific external storage and falls back to internal filesDir when
        // getExternalFilesDir returns null; the cache folder follows the same rule below.
        appContext.getExternalFilesDir("")?.absolutePath?.let {
            Global.baseFilePath = it
        } ?: run {
            Global.baseFilePath = appContext.filesDir.absolutePath
        }
        appContext.externalCacheDir?.path?.let {
            Global.baseCacheDir = it
        } ?: run {
            Global.baseCacheDir = appContext.cacheDir.absolutePath
        }
        // Each folder is made with a single-level mkdir, so parents are created first: map before
        // map/cache, and data before data/import.
        val mapPath = File(Global.baseFilePath, "map")
        if (!mapPath.exists()) {
            mapPath.mkdir()
        }
        val cacheFile = File(mapPath, "cache")
        if (!cacheFile.exists()) {
            cacheFile.mkdir()
        }

        Configuration.getInstance().osmdroidBasePath = mapPath
        Configuration.getInstance().osmdroidTileCache = cacheFile
        // 5000L * 1024 * 1024 = 5,242,880,000 bytes. The Long literal avoids Int overflow, since
        // the result is above 2,147,483,647. The max and trim limits are set to the same value.
        Configuration.getInstance().tileFileSystemCacheMaxBytes = 5000L * 1024 * 1024
        Configuration.getInstance().tileFileSystemCacheTrimBytes = 5000L * 1024 * 1024

        val dataPath = File(Global.baseFilePath, "data")
        if (!dataPath.exists()) {
            dataPath.mkdir()
        }
        val importPath = File(dataPath.absolutePath, "import")
        if (!importPath.exists()) {
            importPath.mkdir()
        }
        val exportPath = File(dataPath.absolutePath, "export")
        if (!exportPath.exists()) {
            exportPath.mkdir()
        }
        val downloadSharePath = File(dataPath.absolutePath, "download")
        if (!downloadSharePath.exists()) {
            downloadSharePath.mkdir()
        }
        val snapshotPath = File(dataPath.absolutePath, "snapshot")
        if (!snapshotPath.exists()) {
            snapshotPath.mkdir()
        }
        // This download folder sits under map, while downloadSharePath sits under data.
        val downloadDataPath = File(mapPath.absolutePath, "download")
        if (!downloadDataPath.exists()) {
            downloadDataPath.mkdir()
        }
        // The Global paths are set only after every folder has been made.
        Global.dataDir = dataPath.absolutePath
        Global.importDataDir = importPath.absolutePath
        Global.exportDataDir = exportPath.absolutePath
        Global.snapShortDir = snapshotPath.absolutePath
        Global.downloadDataDir = downloadDataPath.absolutePath
        Global.downloadShareDataDir = downloadSharePath.absolutePath
    }


    override fun onResume() {
        super.onResume()

    }


}
