package com.welrivia.app.ui.fragment.home

import com.blankj.utilcode.util.ToastUtils

internal object RecordGpsOffToast : Function0<Unit> {
    /**
     * Only shows a short toast saying location is off, so the service can't be used.
     */
    override fun invoke() {
        ToastUtils.showShort("未开启位置信息，无法使用该服务。")
    }
}
