/*
 * Application subclass that, on creation, sets up MMKV storage and publishes itself and two
 * application-scoped view models through its companion. It also installs multidex, pre-initializes
 * Umeng and registers LoadSir's loading, error and empty page callbacks, with success as the
 * default. Activities passed to addActivity are held weakly, and onTerminate finishes those still
 * alive before ending the process.
 */
package com.welrivia.app.core

import android.app.Activity
import android.os.StrictMode
import androidx.multidex.MultiDex
import com.welrivia.app.core.event.AppViewModel
import com.welrivia.app.core.event.EventViewModel
import com.welrivia.app.core.helper.UmengHelper
import com.welrivia.app.core.weight.loadCallBack.EmptyCallback
import com.welrivia.app.core.weight.loadCallBack.ErrorCallback
import com.welrivia.app.core.weight.loadCallBack.LoadingCallback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.tencent.mmkv.MMKV
import me.hgj.jetpackmvvm.base.BaseApp
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

open class App : BaseApp() {

    /**
     * These lateinit properties are set in onCreate; reading one any earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: App

        lateinit var eventViewModelInstance: EventViewModel

        lateinit var appViewModelInstance: AppViewModel
    }

    // Weak, so that a finished activity can still be collected.
    private val activities = mutableListOf<WeakReference<Activity>>()

    /**
     * Entries are never removed; a reference whose activity has been collected simply resolves to
     * null later.
     */
    fun addActivity(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    override fun onTerminate() {
        super.onTerminate()
        activities.forEach { it.get()?.finish() }
        // Exits with status 0 once the live activities are finished, so nothing after this runs.
        exitProcess(0)
    }

    override fun onCreate() {
        super.onCreate()
        // MMKV's root directory is the mmkv folder inside the app's files directory, and it is set
        // up before the view models are created.
        MMKV.initialize("${filesDir.absolutePath}/mmkv")
        instance = this
        //App级别的ViewModel
        eventViewModelInstance = getAppViewModelProvider()[EventViewModel::class.java]
        appViewModelInstance = getAppViewModelProvider()[AppViewModel::class.java]
        MultiDex.install(this)
        UmengHelper.preInt(this)

        // commit installs this configuration as LoadSir's global default.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())//加载
            .addCallback(ErrorCallback())//错误
            .addCallback(EmptyCallback())//空
            .setDefaultCallback(SuccessCallback::class.java)//设置默认加载状态页
            .commit()
        // A VmPolicy built from a fresh builder is installed as the process's VM policy.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

}
