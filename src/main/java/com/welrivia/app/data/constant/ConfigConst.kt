/*
 * Holds fixed identifiers and keys for the messaging, analytics, crash reporting, one-tap login,
 * QQ, WeChat and phone-vendor push integrations in one object. Every entry except IMSDKAppID is a
 * compile-time constant, and IMSDKAppID is a plain val. Other code reads them directly, with no
 * setup or call order.
 */
package com.welrivia.app.data.constant

/**
 * 配置常量类
 */
object ConfigConst {

    //腾讯云通信appid
    val IMSDKAppID = 0

    //友盟
    const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"

    //Bugly的id
    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

    //易盟V2一键登录SDK=================
    const val ONE_KEY_LOGIN_SECRET =
        "YOUR_ONE_KEY_LOGIN_SECRET"
    /**
     * Sits in the same one-tap login group as ONE_KEY_LOGIN_SECRET above.
     */
    const val MESSAGE_SECRET = "YOUR_MESSAGE_SECRET"

    //QQ开放平台
    const val QQ_APP_ID = "YOUR_QQ_APP_ID"
    const val QQ_APP_KEY = "YOUR_QQ_APP_KEY"

    //微信开放平台
    const val WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID"
    const val WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET"
    const val WEIXIN_COOR_ID = "YOUR_WEIXIN_COOR_ID" //企业微信

    //Oppo
    const val OPPO_APPKEY = "YOUR_OPPO_APPKEY"
    const val OPPO_APPSECRET = "YOUR_OPPO_APPSECRET"

    //Meizu================
    const val MEIZU_APPID = "YOUR_MEIZU_APPID"
    const val MEIZU_APPKEY = "YOUR_MEIZU_APPKEY"

    //Xiaomi===================
    const val XIAOMI_ID = "YOUR_XIAOMI_ID"
    const val XIAOMI_KEY = "YOUR_XIAOMI_KEY"
}
