/*
 * Singleton callback showing a short toast that location services are off.
 */
package com.welrivia.app.ui.fragment.home

import com.blankj.utilcode.util.ToastUtils

object LocationUnopenedToast : () -> Unit {
    override fun invoke() {
        ToastUtils.showShort("未开启位置信息，无法使用该服务。")
    }
}
