package com.welrivia.app.core.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.welrivia.app.R
import com.tencent.mmkv.MMKV

/**
 * Theme colour and list animation mode, kept in the "app" store.
 */
object SettingUtil {

    private val kv_app = MMKV.mmkvWithID("app")

    //主题颜色（未设置时为 colorPrimary）
    fun getColor(context: Context): Int {
        return kv_app.decodeInt("color", ContextCompat.getColor(context, R.color.colorPrimary))
    }

    //列表动画（BaseQuickAdapter 的动画类型，默认 1 渐显）
    fun getListMode(): Int {
        return kv_app.decodeInt("mode", 1)
    }
}
