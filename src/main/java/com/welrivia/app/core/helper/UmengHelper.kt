package com.welrivia.app.core.helper

import android.content.Context
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.ConfigConst
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent

/**
 * Umeng analytics and push: pre-initialised at start, initialised once the user has accepted the
 * agreement, push switched on or off from the settings.
 */
object UmengHelper {

    private const val CHANNEL = "Umeng"

    fun preInt(context: Context) {
        UMConfigure.preInit(context, ConfigConst.UMENG_APP_KEY, CHANNEL)
    }

    fun init(context: Context) {
        UMConfigure.init(context, ConfigConst.UMENG_APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, ConfigConst.MESSAGE_SECRET)
        if (!CacheUtil.getPushStatus()) {
            disablePush(context)
        }
    }

    fun enablePush(context: Context) {
        PushAgent.getInstance(context).enable(pushCallback)
    }

    fun disablePush(context: Context) {
        PushAgent.getInstance(context).disable(pushCallback)
    }

    private val pushCallback = object : IUmengCallback {
        override fun onSuccess() {}
        override fun onFailure(code: String?, message: String?) {}
    }
}
